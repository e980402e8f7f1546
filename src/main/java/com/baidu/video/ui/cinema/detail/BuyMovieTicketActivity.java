package com.baidu.video.ui.cinema.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baidu.movie.R;
import com.baidu.video.model.movie.TicketPickData;

import unnamed.TicketWebFragment;
import unnamed.VideoNavigationActivity;

/**
 * Hosts the ticket web page for the show picked in a cinema's detail (extra "movie_ticket_req_info").
 */
public class BuyMovieTicketActivity extends VideoNavigationActivity {
    private TicketWebFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        Intent intent = getIntent();
        TicketPickData ticketData = intent == null ? null
                : (TicketPickData) intent.getParcelableExtra("movie_ticket_req_info");
        if (ticketData == null) {
            finish();
            return;
        }
        fragment = new TicketWebFragment();
        fragment.setTicketData(ticketData);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.commitAllowingStateLoss();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
