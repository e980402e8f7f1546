/*
 * Opens a cinema's schedule screen from intent extras. The cinema id and name, plus the movie id
 * and name, are handed to CinemaDetailFragment2 before it is attached, so the fragment has its
 * data when it first runs.
 */
package com.baidu.video.ui.cinema.detail;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.CinemaDetailFragment2;
import unnamed.VideoNavigationActivity;

public class CinemaMovieSchedulesActivity extends VideoNavigationActivity {
    private static final String tag = CinemaMovieSchedulesActivity.class.getSimpleName();
    private CinemaDetailFragment2 schedulesFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the activity closes before any fragment
        // is created.
        if (intent == null) {
            finish();
            return;
        }

        String cinemaId = intent.getStringExtra("cinema_id");
        String cinemaName = intent.getStringExtra("cinema_name");
        // These locals hold the "movie_id" and "movie_name" extras; they are passed as the third
        // and fourth arguments of setCinemaData.
        String location = intent.getStringExtra("movie_id");
        String locationName = intent.getStringExtra("movie_name");

        schedulesFragment = new CinemaDetailFragment2();
        schedulesFragment.setCinemaData(cinemaId, cinemaName, location, locationName);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, schedulesFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // handleBackKey returns true when the fragment consumed back; only otherwise does the
        // activity finish, with a left-to-right slide.
        if (!schedulesFragment.handleBackKey()) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
