/*
 * Handles a tap on a city. It stores that city as the selected location, together with a matching
 * coordinate. It then swaps back to the cinema list, flagged to reload, and logs the click.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.baidu.movie.R;

final class CitySelectListener implements OnCityClickListener {
    final CityListFragment fragment;

    CitySelectListener(CityListFragment paramCityListFragment) {
        this.fragment = paramCityListFragment;
    }

    @Override
    public final void onCityClick(int paramInt1, int paramInt2) {
        CityEntry localCityEntry = this.fragment.adapter.getCity(paramInt1, paramInt2);
        this.fragment.settings.setSelectLocation(localCityEntry.name);
        // Three cases: the current located city reuses its stored current coordinate; a city whose
        // latitude and longitude are both 0 stores a null coordinate; any other city stores its
        // own coordinates.
        if (localCityEntry.name.equals(this.fragment.settings.getCurrentLocation(""))) {
            this.fragment.settings.setSelectCoord(this.fragment.settings.getCurrentCoord(""));
        } else if ((localCityEntry.latitude == 0.0D) && (localCityEntry.longitude == 0.0D)) {
            this.fragment.settings.setSelectCoord((LatLng) null);
        } else {
            LatLng localLatLng = new LatLng(localCityEntry.latitude, localCityEntry.longitude);
            this.fragment.settings.setSelectCoord(localLatLng);
        }
        FragmentTransaction localFragmentTransaction = this.fragment.videoActivity.getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        CinemaListFragment localCinemaListFragment = this.fragment.videoActivity.getCinemaListFragment();
        // The cinema list is flagged before it is shown again, so it picks up the new selection.
        localCinemaListFragment.markNeedsReload();
        localFragmentTransaction.replace(R.id.content_frame, localCinemaListFragment);
        localFragmentTransaction.commitAllowingStateLoss();
        StatLogManager.getInstance(this.fragment.context).reportClick(this.fragment.context, "影院", "切换城市排行", localCityEntry.name);
    }
}
