package com.baidu.video.ui.movie.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baidu.movie.R;

import unnamed.MovieDetailFragment;
import unnamed.VideoNavigationActivity;

/**
 * Hosts a movie's detail page for the extras "videoid" and "movie_show_type" (2 now showing,
 * 3 coming soon).
 */
public class MovieDetailActivity extends VideoNavigationActivity {
    private MovieDetailFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        fragment = new MovieDetailFragment();
        fragment.setVideoSource(intent.getStringExtra("videoid"), intent.getIntExtra("movie_show_type", 2));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.handleBackKey()) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
