package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection;

import java.util.ArrayList;

/**
 * The radar's list tab: one row per hotspot with its address, its number of videos and its
 * distance from the position the hotspots were found around.
 */
final class HotspotAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList hotspots = new ArrayList();
    private BDLocation location;

    HotspotAdapter(Context context) {
        this.context = context;
    }

    void clear() {
        hotspots.clear();
        notifyDataSetChanged();
    }

    void setHotspots(ArrayList list) {
        hotspots.clear();
        hotspots.addAll(list);
        notifyDataSetChanged();
    }

    void setLocation(BDLocation location) {
        this.location = location;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotspots.size();
    }

    @Override
    public Object getItem(int position) {
        return hotspots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.nearby_hotspot_item, parent, false);
        NearbyHotspotCollection.HotspotInfo hotspot = (NearbyHotspotCollection.HotspotInfo) hotspots.get(position);
        ((TextView) row.findViewById(R.id.hotspot_address)).setText(hotspot.mAddress);
        ((TextView) row.findViewById(R.id.hotspot_video_count)).setText(
                context.getString(R.string.nearby_video_count, hotspot.mVideoNumber));
        TextView distanceView = (TextView) row.findViewById(R.id.hotspot_distance);
        if (location != null) {
            double metres = DistanceUtil.getDistance(location, hotspot);
            distanceView.setText(metres < 1000 ? context.getString(R.string.distance_m, metres)
                    : context.getString(R.string.distance_km, metres / 1000));
        } else {
            distanceView.setText("");
        }
        return row;
    }
}
