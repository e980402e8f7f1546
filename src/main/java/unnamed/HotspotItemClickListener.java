/*
 * Opens the user detail screen for a tapped hotspot list row, first recording a radar statistics
 * event and then passing the fragment's hotspot list and the row index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class HotspotItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        StatsReporter.getInstance();
        StatsReporter.trackRadarEvent(fragment.context, 10068);
        // The list has a header row, so positions are shifted by one.
        fragment.videoActivity.openUserDetail(fragment.hotspotCollection.hotspots, i - 1);
    }

    final NearbyFragment fragment;

    HotspotItemClickListener(NearbyFragment nearbyfragment)
    {
        fragment = nearbyfragment;
    }
}
