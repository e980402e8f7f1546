package com.baidu.video.ui;

import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.AppRecommendFragment;
import unnamed.VideoNavigationActivity;

/**
 * The recommended-apps page opened from the settings: AppRecommendFragment with its back title bar.
 */
public class ThirdAppsActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        if (savedInstanceState == null) {
            AppRecommendFragment page = new AppRecommendFragment();
            page.setTitle(getString(R.string.settings_label_third_apps));
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, page).commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
