package com.baidu.video.ui;

import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.VideoNavigationActivity;

/**
 * The search page.
 * Its page goes into the frame container; back closes the screen.
 */
public class SearchActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        // pending: add SearchFragment (issue 11), into R.id.frame_container
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
