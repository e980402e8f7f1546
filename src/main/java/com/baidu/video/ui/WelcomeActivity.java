package com.baidu.video.ui;

import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.VideoNavigationActivity;
import unnamed.WelcomeFragment;

/**
 * The launcher: shows the splash page, which runs the start-up work and then opens the main
 * screen and finishes this activity.
 */
public class WelcomeActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, new WelcomeFragment()).commit();
        }
    }
}
