package com.baidu.video.ui.movie.detail;

import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.VideoNavigationActivity;

/**
 * One movie's detail page (extras "videoid", "movie_show_type").
 * Its page goes into the frame container; back closes the screen.
 */
public class MovieDetailActivity extends VideoNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        // pending: add MovieDetailFragment (issue 10): setVideoSource(videoid, movie_show_type), into R.id.frame_container
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
