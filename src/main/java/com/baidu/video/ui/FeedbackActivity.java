package com.baidu.video.ui;

import unnamed.VideoNavigationActivity;

/**
 * Host shell, written early by helper "base" only so that VideoNavigationActivity (which opens
 * this screen) compiles; its owner (settings) gives it its page and manifest entry.
 */
public class FeedbackActivity extends VideoNavigationActivity {
}
