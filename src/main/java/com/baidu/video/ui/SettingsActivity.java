package com.baidu.video.ui;

import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.SettingsFragment;
import unnamed.VideoNavigationActivity;

/**
 * The settings page.
 * Its page goes into the frame container; back closes the screen.
 */
public class SettingsActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new SettingsFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
