package com.baidu.video.ui.cinema.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baidu.movie.R;

import unnamed.CinemaDetailFragment;
import unnamed.VideoNavigationActivity;

/**
 * Hosts a cinema's detail page for the cinema of the extras "cinema_id" and "cinema_name".
 */
public class CinemaDetailActivity extends VideoNavigationActivity {
    private CinemaDetailFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        fragment = new CinemaDetailFragment();
        fragment.onCinemaSelected(intent.getStringExtra("cinema_id"), intent.getStringExtra("cinema_name"));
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
