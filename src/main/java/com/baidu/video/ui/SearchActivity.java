package com.baidu.video.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.movie.R;

import unnamed.SearchFragment;
import unnamed.VideoNavigationActivity;

/**
 * The search page: SearchFragment in the frame container. Back first goes to the page (it closes
 * the suggestions, then the results); then it closes the screen.
 */
public class SearchActivity extends VideoNavigationActivity {
    private SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, searchFragment, "search").commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (searchFragment.handleBackKey()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /** Tells the user that this title may not be played here (the server's play restriction). */
    public void showPlayRestriction(String title) {
        Toast.makeText(this, getString(R.string.play_restriction_tip, title), Toast.LENGTH_SHORT).show();
    }
}
