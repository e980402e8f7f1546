/*
 * Hosts UserCommentFragment for one cinema, identified by the "cinema_id" and "cinema_name" intent
 * extras. The activity slides in from the right when it opens and slides out to the right when
 * back is pressed.
 */
package com.baidu.video.ui.cinema.detail;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.UserCommentFragment;
import unnamed.VideoNavigationActivity;

public class UserCommentsActivity extends VideoNavigationActivity {
    private UserCommentFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        Intent intent = getIntent();
        // Without an intent there is no cinema to show comments for, so the activity closes at
        // once.
        if (intent == null) {
            finish();
            return;
        }
        String locationId = intent.getStringExtra("cinema_id");
        String locationName = intent.getStringExtra("cinema_name");
        fragment = new UserCommentFragment();
        // The location is set before the fragment is attached, so it is available when the
        // fragment starts.
        fragment.setLocation(locationId, locationName);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.commitAllowingStateLoss();
        // The enter animation is set after the fragment transaction has been committed.
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
