/*
 * Handles a tap on the cinema list's change-city button. It records a stats event, then replaces
 * the main content frame with the city picker, sliding in from the right.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.view.View;

import com.baidu.movie.R;

final class ChangeCityClickListener implements View.OnClickListener {
	final CinemaListFragment fragment;
	
	ChangeCityClickListener(CinemaListFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onClick(View view) {
        StatsReporter.getInstance();
        StatsReporter.trackStringEvent(this.fragment.context, this.fragment.title + "_切换城市按钮点击");
        FragmentTransaction transaction = this.fragment.videoActivity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
        // A city fragment that holds no cities is swapped for a new CityListFragment before it is
        // shown, and the new one is stored back on the fragment for later taps.
        if (this.fragment.cityFragment.countCities() == 0) {
        	this.fragment.cityFragment = new CityListFragment();
        }
        transaction.replace(R.id.content_frame, this.fragment.cityFragment);
        // Allowing state loss lets the replace go through even after the activity has saved its
        // state; the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
