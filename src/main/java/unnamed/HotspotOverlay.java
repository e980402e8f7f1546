/*
 * Keeps the list of map markers for nearby hotspots and a selected point, and serves them to the
 * map library's itemized overlay through createItem and size. Every change to the list is followed
 * by populate so the overlay rebuilds. addHotspot adds a marker with the video count drawn on it.
 * addSelectedPoint adds the selected point, takes over any hotspot within 100 m, and shows a text
 * bubble above the point. Tapping a marker opens the user detail for that hotspot's index in the
 * fragment's collection, and tapping elsewhere hides the bubble.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection.HotspotInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class HotspotOverlay extends ItemizedOverlay {

	/**
	 * Item created by the latest addSelectedPoint; null before the first call and after clear.
	 */
	private HotspotOverlayItem selectedItem;
	private TextView bubbleView;
	/**
	 * True when the selected point took over a nearby hotspot, so tapping the point also opens
	 * that hotspot's detail; only clear resets it.
	 */
	private boolean isNearby;
	private List items = new ArrayList();
	final NearbyFragment fragment;
	private Context context = null;
	private MapView mapView;

	public HotspotOverlay(NearbyFragment fragment, MapView mapView, Context context) {
		// No default marker goes to the base overlay; both adding methods give each item its own
		// marker before adding it.
		super(null);
		this.fragment = fragment;
		this.context = context;
		this.mapView = mapView;
	}

	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);

		// After the base draws, each marker's bounds are re-anchored so the image's bottom centre
		// sits on its point.
		for (int i = size() - 1; i >= 0; i--) {
			OverlayItem overlayItem = getItem(i);
			boundCenterBottom(overlayItem.getMarker(0));
		}
	}

	protected final OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	public final int size() {
		return items.size();
	}

	protected final boolean onTap(int i) {
		// Tapping the selected point removes any attached bubble first, because showBubble
		// inflates and adds a new one each time.
		if (items.get(i) == selectedItem) {

			if (bubbleView != null && bubbleView.getParent() != null) {
				mapView.removeView(bubbleView);
			}

			showBubble(selectedItem);


			// Only a point that took over a hotspot has hotspotInfo to open; otherwise the tap
			// just re-shows the bubble.
			if (isNearby) {
				HotspotInfo hotspotInfo = selectedItem.hotspotInfo;
				StatsReporter.getInstance();
				StatsReporter.trackRadarEvent(context, 10069);
				// The detail screen receives the whole hotspot list plus this hotspot's index in
				// it.
				fragment.videoActivity.openUserDetail(fragment.hotspotCollection.hotspots, fragment.hotspotCollection
						.indexOf(hotspotInfo));
			}
		} else {
			HotspotInfo hotspotInfo = ((HotspotOverlayItem) items.get(i)).hotspotInfo;
			StatsReporter.getInstance();
			StatsReporter.trackRadarEvent(context, 10069);
			fragment.videoActivity.openUserDetail(fragment.hotspotCollection.hotspots, fragment.hotspotCollection
					.indexOf(hotspotInfo));
		}

		return false;
	}

	/**
	 * The bubble is only hidden here and stays attached to the map, which is why onTap(int) and
	 * clear remove it explicitly.
	 */
	public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
		if (bubbleView != null) {
			bubbleView.setVisibility(View.GONE);
		}

		super.onTap(geoPoint, mapView);
		return false;
	}

	/**
	 * Does nothing when the title is empty. Both dimensions use -2 (wrap content), and the bubble
	 * is anchored at the item's point and raised by the marker height plus 5 pixels so it sits
	 * above the marker.
	 */
	private void showBubble(HotspotOverlayItem item) {
		if (!TextUtils.isEmpty(item.title)) {

			bubbleView = (TextView) fragment.videoActivity.getLayoutInflater()
					.inflate(R.layout.nearby_center_view, null);
			bubbleView.setText(item.title);
			bubbleView.setTextSize(16.0f);
			bubbleView.setOnClickListener(new BubbleClickListener(this));
			// The marker must already be a BitmapDrawable on selectedItem; addSelectedPoint calls
			// setMarker before showBubble for this reason.
			Bitmap bubbleBitmap = ((BitmapDrawable) selectedItem.getMarker(0)).getBitmap();

			MapView.LayoutParams params = new MapView.LayoutParams(
					-2,
					-2,
					item.getPoint(),
					0,
					-bubbleBitmap.getHeight() - 5,
					81);

			params.mode = 0;
			mapView.addView(bubbleView, params);
		}
	}

	/**
	 * Each call appends one new item. A previously selected point stays in the list unless it is
	 * the first item found within 100 m.
	 */
	public final void addSelectedPoint(GeoPoint geoPoint, String title) {
		Drawable marker;
		HotspotOverlayItem item = new HotspotOverlayItem(fragment, geoPoint, "", "");
		item.title = title;
		selectedItem = item;
		Iterator iterator = items.iterator();
		HotspotOverlayItem overlayItem;

		// An existing marker closer than 100 m is replaced by the selected point.
		while (true) {
			if (iterator.hasNext()) {
				overlayItem = (HotspotOverlayItem) iterator.next();
			} else {
				overlayItem = null;
				break;
			}

			GeoPoint point = overlayItem.getPoint();
			GeoPoint point2 = selectedItem.getPoint();
			// E6 coordinates are turned back into degrees for the distance, e.g. 39915000 becomes
			// 39.915.
			double distance = DistanceUtil.getDistance(point.getLatitudeE6() / 1E6, point
					.getLongitudeE6() / 1E6, point2.getLatitudeE6() / 1E6, point2
					.getLongitudeE6() / 1E6);

			// Only the first match within 100 is removed, and the loop stops there; every farther
			// item is logged with its distance.
			if (distance < 100.0) {
				items.remove(overlayItem);
				populate();
				break;
			}

			Log.e(NearbyFragment.TAG, new StringBuilder("distance:").append(distance).toString());
		}

		// The new point inherits the replaced hotspot's info and gets a count marker on the
		// special drawable. Without a match it gets the plain group marker with no count.
		if (overlayItem != null) {
			isNearby = true;
			item.hotspotInfo = overlayItem.hotspotInfo;
			Bitmap countMarker = drawCountMarker(fragment.getResources()
					.getDrawable(R.drawable.special_map_group_point), new StringBuilder(
					String.valueOf((int) overlayItem.hotspotInfo.mVideoNumber)).toString());
			marker = new BitmapDrawable(context.getResources(), countMarker);
		} else {
			marker = context.getResources().getDrawable(R.drawable.map_group_point);
		}

		item.setMarker(marker);
		boundCenterBottom(marker);
		showBubble(selectedItem);
		items.add(item);
		populate();
	}

	public final void addHotspot(HotspotInfo info) {
		HotspotOverlayItem item = new HotspotOverlayItem(fragment, new GeoPoint(
				(int) (info.mLatitude * 1E6), (int) (info.mLongitude * 1E6)), "", "");

		BitmapDrawable drawable;

		drawable = new BitmapDrawable(context.getResources(), drawCountMarker(context.getResources()
				.getDrawable(R.drawable.map_source_point), new StringBuilder(
				String.valueOf((int) info.mVideoNumber)).toString()));

		item.setMarker(drawable);
		boundCenterBottom(drawable);
		item.hotspotInfo = info;
		items.add(item);
		populate();
	}

	public final void clear() {
		selectedItem = null;
		isNearby = false;
		items.clear();
		
		if (bubbleView != null) {
			bubbleView.setVisibility(View.GONE);
			// The bubble is detached and its reference dropped, so a later showBubble starts
			// fresh.
			mapView.removeView(bubbleView);
			bubbleView = null;
		}

		populate();
	}

	/**
	 * Copies the marker bitmap into a new ARGB_8888 bitmap of the same size (the scale is 1.0) and
	 * writes the count over it. The drawable must be a BitmapDrawable.
	 */
	private Bitmap drawCountMarker(Drawable drawable, String countText) {
		Bitmap markerBitmap = ((BitmapDrawable) drawable).getBitmap();
		float counenScale = 1.0F;
		
		Bitmap countMarkerBitmap = Bitmap.createBitmap((int) (counenScale * markerBitmap.getWidth()),
				(int) (markerBitmap.getHeight() * counenScale), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(countMarkerBitmap);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3.0f);
		// -1 is opaque white in ARGB.
		paint.setColor(-1);
		// The text is 16 dp converted to pixels and rounded, e.g. density 2.0 gives 32.5, stored
		// as 32.
		int textSize = (int) (16.0F * fragment.getContext().getResources()
				.getDisplayMetrics().density + 0.5F);
		
		paint.setTextSize(textSize);
		
		canvas.drawBitmap(
				markerBitmap,
				new Rect(0, 0, markerBitmap.getWidth(), markerBitmap.getHeight()),
				new Rect(0, 0, countMarkerBitmap.getWidth(), countMarkerBitmap
						.getHeight()), paint);
		
		float countTextWidth = paint.measureText(countText);
		// The text is centred horizontally, and the given y is the baseline, so the glyphs sit
		// just above the vertical middle.
		canvas.drawText(
				countText,
				countMarkerBitmap.getWidth() / 2 - countTextWidth / 2.0F,
				countMarkerBitmap.getHeight() / 2, paint
				);
		return countMarkerBitmap;
	}
}
