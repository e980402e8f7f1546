/*
 * Shows PersonalDownloadFragment full-screen inside the shared frame container. The back key goes
 * to the fragment first, and only falls through to the activity when the fragment does not consume
 * it.
 */
package com.baidu.video.ui;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.movie.R;

import unnamed.PersonalDownloadFragment;
import unnamed.VideoNavigationActivity;

public class PersonalDownloadActivity extends VideoNavigationActivity {

    private static final String tag = PersonalDownloadActivity.class.getSimpleName();
    private PersonalDownloadFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_frame_container);

        Log.d(tag, "onCreate");
        fragment = new PersonalDownloadFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost of losing the transaction if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result means the fragment handled back itself, so the activity neither closes
            // nor passes the key on.
            if (fragment != null && fragment.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Log.d(tag, "onBackPressed");
        finish();
        // Plays a left-to-right slide as the activity closes.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != fragment) {
            // Lets the fragment free its views once the host is gone.
            fragment.releaseViews();
        }
    }
}
