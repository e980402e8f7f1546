package com.baidu.video.ui;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.VideoDetailFragment;
import unnamed.VideoNavigationActivity;

/**
 * The video detail screen: hosts VideoDetailFragment for the title the intent names ("videoid",
 * its category "videoType", and "videoTopic" for the statistics).
 */
public class VideoDetailActivity extends VideoNavigationActivity {
    private VideoDetailFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            fragment = new VideoDetailFragment();
            fragment.setSource(intent.getStringExtra("videoid"), intent.getIntExtra("videoType", 1));
            fragment.setTitle(intent.getStringExtra("videoTopic"));
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commit();
        }
    }

    /** Back closes the download page if it is open, else the screen (as the title bar's back). */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.hideLoading();
        } else {
            super.onBackPressed();
        }
    }
}
