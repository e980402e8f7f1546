package com.baidu.video.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import unnamed.AppConfig;
import unnamed.SettingsBackClickListener;
import unnamed.VideoNavigationActivity;

/**
 * The settings' About page: the app's name and version; the title bar's back closes it.
 */
public class SettingsAboutActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_about_frame);
        ThirdaryTitleBar titleBar = (ThirdaryTitleBar) findViewById(R.id.titlebar);
        titleBar.setTag(getString(R.string.settings_label_about));
        titleBar.setOnClickListener(new SettingsBackClickListener(this));
        ((TextView) findViewById(R.id.about_version)).setText(
                getString(R.string.about_version, AppConfig.versionName));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
