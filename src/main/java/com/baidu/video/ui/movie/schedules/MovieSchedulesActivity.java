package com.baidu.video.ui.movie.schedules;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baidu.movie.R;

import unnamed.MovieScheduleFragment;
import unnamed.VideoNavigationActivity;

/**
 * Hosts the schedules of one movie by day (extras "movie_id" and "movie_name").
 */
public class MovieSchedulesActivity extends VideoNavigationActivity {
    private MovieScheduleFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        fragment = new MovieScheduleFragment();
        fragment.setMovieInfo(intent.getStringExtra("movie_id"), intent.getStringExtra("movie_name"));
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
