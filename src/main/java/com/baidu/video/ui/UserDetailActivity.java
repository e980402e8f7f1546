package com.baidu.video.ui;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.movie.R;

import java.util.ArrayList;

import unnamed.NearbyVideoFragment2;
import unnamed.UserDetailGestureListener;
import unnamed.VideoNavigationActivity;

/**
 * The videos of the nearby hotspots (extras "user_info_list": the hotspots, "user_index": the one
 * to show). Its page (NearbyVideoFragment2) goes into the frame container; a sideways swipe
 * steps to the previous or next hotspot; back closes the screen.
 */
public class UserDetailActivity extends VideoNavigationActivity {
    /** The shortest sideways swipe (pixels) and the most vertical drift it may have. */
    private static final int MIN_SWIPE_X = 120;
    private static final int MAX_SWIPE_Y = 100;

    private NearbyVideoFragment2 page;
    private GestureDetector gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        // The hotspots come from the intent, so the page is made anew also after a restart.
        page = new NearbyVideoFragment2();
        page.setHotspotList((ArrayList) getIntent().getSerializableExtra("user_info_list"),
                getIntent().getIntExtra("user_index", 0));
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, page).commit();
        gestureDetector = new GestureDetector(this, new UserDetailGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public static int getMinSwipeX() {
        return MIN_SWIPE_X;
    }

    public static int getMaxSwipeY() {
        return MAX_SWIPE_Y;
    }

    /** The page whose hotspot a swipe steps through. */
    public static NearbyVideoFragment2 getPagerController(UserDetailActivity activity) {
        return activity.page;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
