package com.baidu.video.browser;

import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.VideoNavigationActivity;

/**
 * The video browser (extras "video_url", or "searchKey" with "from_video_detail", or "searchUrl" with "from_video_search").
 * Its page goes into the frame container; back closes the screen.
 */
public class BrowserHomeActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        // pending: add BrowserHomeFragment (issue 11) with the intent's extras, into R.id.frame_container
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
