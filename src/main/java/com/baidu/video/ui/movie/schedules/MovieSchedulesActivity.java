package com.baidu.video.ui.movie.schedules;

import unnamed.VideoNavigationActivity;

/**
 * Host shell, written early by helper "base" only so that VideoNavigationActivity (which opens
 * this screen) compiles; its owner (cinema) gives it its page and manifest entry.
 */
public class MovieSchedulesActivity extends VideoNavigationActivity {
}
