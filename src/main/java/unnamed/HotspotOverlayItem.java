/*
 * Map overlay item that also carries its hotspot and bubble title; HotspotOverlay sets these after
 * construction, and either may stay null.
 */
package unnamed;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;
import com.baidu.video.model.NearbyHotspotCollection.HotspotInfo;

final class HotspotOverlayItem extends OverlayItem {
	public HotspotInfo hotspotInfo;
	public String title;
	final NearbyFragment fragment;

	public HotspotOverlayItem(NearbyFragment fragment, GeoPoint point, String label, String snippet) {
		super(point, label, snippet);
		this.fragment = fragment;
	}
}
