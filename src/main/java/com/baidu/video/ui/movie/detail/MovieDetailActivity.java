package com.baidu.video.ui.movie.detail;

import unnamed.VideoNavigationActivity;

/**
 * Host shell, written early by helper "base" only so that VideoNavigationActivity (which opens
 * this screen) compiles; its owner (cinema) gives it its page and manifest entry.
 */
public class MovieDetailActivity extends VideoNavigationActivity {
}
