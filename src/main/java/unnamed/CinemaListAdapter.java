/*
 * Feeds a pinned-header expandable list of cinemas grouped by district. Its groups list is a
 * snapshot of CinemaDistricts, refreshed only in notifyDataSetChanged. Header and row views are
 * recycled through tagged view holders, and taps on them go through new click listeners to the
 * single CinemaItemListener. That listener gets the group and child position, with -1 as the child
 * for headers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.RatingView;

import java.util.ArrayList;
import java.util.List;

public class CinemaListAdapter extends BaseExpandableAdapter {
	private static final String TAG = CinemaListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Holds District objects copied from cinemaData; changes to cinemaData appear only after the
     * next notifyDataSetChanged.
     */
    private List groups = new ArrayList();
    CinemaItemListener listener;
    private LayoutInflater inflater;
    private CinemaDistricts cinemaData;

    public CinemaListAdapter(Context context, CinemaDistricts cinemaData) {
        this.context = context;
        this.cinemaData = cinemaData;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        notifyDataSetChanged();
    }

    /**
     * The constructor calls this too, so groups is filled before the first layout; super is called
     * only after the copy so the list redraws from the new data.
     */
    @Override
    public void notifyDataSetChanged() {
        this.groups.clear();
        this.groups.addAll(this.cinemaData.getDistricts());
        super.notifyDataSetChanged();
    }

    public final void setListener(CinemaItemListener listener) {
        this.listener = listener;
    }

    public final Cinema getCinema(int groupPosition, int childPosition) {
        return (Cinema) ((District) this.groups.get(groupPosition)).getItems().get(childPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((District) this.groups.get(groupPosition)).getItems().size();
    }
    
    /**
     * Counts the rows that come before a group's header. For groups with 3 and 2 children, group 2
     * starts at (3+1)+(2+1) = 7. A position out of range gives 0, the same as group 0.
     */
    @Override
    public final int getGlobalPosition(int groupPosition) {
    	int pos = 0;
    	if(groupPosition >= 0 && groupPosition < groups.size()) {
    		// Each preceding group takes its children plus one header row
    		for(int i = 0; i < groupPosition; i++) {
    			pos += ((District)groups.get(i)).getItems().size()+1;
    		}
    		Log.d(TAG, "getGlobalPosition.pos = " + pos);
    		return pos;
    	}
    	return pos;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getCinema(groupPosition, childPosition);
    }

    /**
     * Always returns true, so the header consumes every touch.
     */
    @Override
    public final boolean onHeaderTouch(View header, int headerPosition, MotionEvent event) {
        View action = header.findViewById(R.id.header_action);
        switch (event.getAction()) {
            // Action 1 is MotionEvent.ACTION_UP. The header action fires only if the lift lands at
            // or right of the action view's left edge and not above the header (y >= 0), and only
            // if both the view and a listener exist.
            case 1:
                if (!(action == null || this.listener == null || event.getX() < ((float) action.getLeft()) || event.getY() < 0.0f)) {
                    this.listener.onItemAction(headerPosition, -1, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final View getGroupView(int groupPosition, View convertView) {
        HeaderViewHolder holder;
        District district = (District) this.groups.get(groupPosition);
        // The tag type is checked because a recycled view may be a cinema row rather than a
        // header; a mismatched view is dropped and a fresh header is inflated.
        if (convertView == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
            holder = new HeaderViewHolder(this);
            convertView = this.inflater.inflate(R.layout.cinema_list_header, null);
            holder.textView = (TextView) convertView.findViewById(R.id.header_text);
            holder.actionView = (ViewGroup) convertView.findViewById(R.id.header_action);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.textView.setText(district.name);
        // A new listener per bind keeps the group position correct when a header view is reused
        // for another district.
        holder.actionView.setOnClickListener(new HeaderClickListener(this, groupPosition));
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, View convertView) {
        CinemaItemViewHolder holder;
        Cinema cinema = getCinema(groupPosition, childPosition);
        if (convertView == null || !(convertView.getTag() instanceof CinemaItemViewHolder)) {
            holder = new CinemaItemViewHolder(this);
            convertView = this.inflater.inflate(R.layout.cinema_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.cinemaName);
            holder.distance = (TextView) convertView.findViewById(R.id.cinemaDistance);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.location = (TextView) convertView.findViewById(R.id.cinemaLocation);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.rating = (RatingView) convertView.findViewById(R.id.rating);
            convertView.setTag(holder);
        } else {
            holder = (CinemaItemViewHolder) convertView.getTag();
        }
        holder.name.setText(cinema.getCinemaName());
        holder.location.setText(Cinema.getDescription());
        // A NaN distance hides both the distance text and its icon. Visibility is set in both
        // branches because a recycled row may carry the other state.
        if (Double.isNaN(cinema.getDistance())) {
        	holder.distance.setVisibility(View.GONE);
        	holder.image.setVisibility(View.GONE);
        } else {
        	holder.distance.setVisibility(View.VISIBLE);
        	holder.image.setVisibility(View.VISIBLE);
            holder.distance.setText(DistanceFormatter.format(this.context, cinema.getDistance()));
        }
        if(TextUtils.isEmpty(cinema.getAddress())){
        	holder.location.setVisibility(View.GONE);
        }else{
        	holder.location.setVisibility(View.VISIBLE);
        	holder.location.setText(cinema.getAddress());
        }
        // An overall rating that is missing or not numeric falls back to a score of 0 rather than
        // failing the bind.
        float scord = 0;
        try {
			scord = Float.parseFloat(cinema.getOverallRating());
		} catch (Exception e) {
		}
        holder.rating.setScore(scord);
        String cinemaPrice = cinema.getPrice();
        // An empty price, or the literal string NULL, is shown as 0.
        if(TextUtils.isEmpty(cinemaPrice) || cinemaPrice.equals("NULL")){
        	cinemaPrice = "0";
        }
        holder.price.setText(this.context.getString(R.string.cinema_list_price, cinemaPrice));
        convertView.findViewById(R.id.section_list_item).setOnClickListener(new CinemaChildClickListener(this, groupPosition, childPosition));
        return convertView;
    }
}
