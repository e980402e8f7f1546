package com.baidu.video.ui;

import unnamed.VideoNavigationActivity;

/**
 * Host shell, written early by helper "base" only so that VideoNavigationActivity (which opens
 * this screen) compiles; its owner (search) gives it its page and manifest entry.
 */
public class SearchActivity extends VideoNavigationActivity {
}
