/*
 * Feeds a pinned-header list with districts as groups and their matched cinemas as rows; each row
 * shows name, distance, price and showtimes. groups is a snapshot of the filter's filtered
 * districts, refreshed on every notifyDataSetChanged, so filter changes appear only after that
 * call. Header actions report onSelect(group, -1, true) and row clicks report onSelect(group,
 * child, false), both to the single listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.movie.schedules.MovieTimeTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedule listview adapter.
 */
public final class ScheduleListAdapter extends BaseExpandableAdapter {
	ItemSelectListener listener;
	private List groups = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	private CinemaFilter dataSource;

	

	public ScheduleListAdapter(Context context, CinemaFilter dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		// Fills groups from the filter at once, so dataSource must already be assigned above.
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Cleared and refilled so that groups holds only the filter's current result.
		this.groups.clear();
		this.groups.addAll(this.dataSource.getFilteredDistricts());
		super.notifyDataSetChanged();
	}

	public void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	public Cinema getChild(int groupPosition, int childPosition) {
		return (Cinema) ((District) this.groups.get(groupPosition))
				.getMatchedCinemas().get(childPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((District) this.groups.get(groupPosition)).getMatchedCinemas().size();
	}

	// Flat list position of a group's header: every earlier group takes its header plus its children.
	@Override
	public int getGlobalPosition(int groupPosition) {
		int result = 0;
		// Example: groups with 2 and 3 cinemas give group 0 → 0, group 1 → 3 and group 2 → 7. An
		// index outside the list returns 0.
		if (groupPosition >= 0) {
			if (groupPosition < this.groups.size()) {
				for (int i = 0;; i++) {
					if (i >= groupPosition) {
						break;
					}
					District district = (District) this.groups.get(i);
					result = result + (1 + district.getMatchedCinemas().size());
				}
			}
		}
		return result;
	}

	public Object getItem(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition);
	}

	@Override
	public boolean onHeaderTouch(View headerView, int groupPosition, MotionEvent event) {
		View action = headerView.findViewById(R.id.header_action);
		// Only ACTION_UP can fire onSelect, and only when the touch is at or right of the action
		// view's left edge and not above the header. Every event returns true, so the header
		// consumes all touches.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (action != null && this.listener != null
					&& event.getX() >= action.getLeft()
					&& event.getY() >= 0.0F) {
				this.listener.onSelect(groupPosition, -1, true);
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, View convertView) {
		District district = (District) groups.get(groupPosition);
		HeaderViewHolder3 holder;
		// The tag type is checked because the list may hand over a recycled child row; in that
		// case a new header is inflated instead.
		if (convertView != null && convertView.getTag() instanceof HeaderViewHolder3) {
			holder = (HeaderViewHolder3) convertView.getTag();
		} else {
			holder = new HeaderViewHolder3(this);
			convertView = inflater.inflate(R.layout.movie_schedules_list_header, null);
			holder.title = (TextView) convertView.findViewById(R.id.header_text);
			holder.action = (ViewGroup) convertView.findViewById(R.id.header_action);
			convertView.setTag(holder);
		}
		holder.title.setText(district.name);
		// A new listener on each bind keeps a recycled header pointed at its current group.
		holder.action.setOnClickListener(new HeaderClickListener2(this, groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, View convertView) {
		Cinema cinema = getChild(groupPosition, childPosition);
		ChildViewHolder holder;
		if (convertView != null && convertView.getTag() instanceof ChildViewHolder) {
			holder = (ChildViewHolder) convertView.getTag();
		} else {
			holder = new ChildViewHolder(this);
			convertView = inflater.inflate(R.layout.movie_schedules_list_item, null);
			holder.cinemaName = ((TextView) convertView.findViewById(R.id.cinema_name));
			holder.distance = ((TextView) convertView.findViewById(R.id.distance));
			holder.price = ((TextView) convertView.findViewById(R.id.price));

			holder.timeTable = ((MovieTimeTableView) convertView.findViewById(R.id.time_table));
			convertView.setTag(holder);
		}
		holder.cinemaName.setText(cinema.getCinemaName());
		
		double distance = cinema.getDistance();
		
		// A NaN distance hides the view. The text is still set either way.
		if (Double.isNaN(distance)) {
			holder.distance.setVisibility(View.GONE);

		} else {
			holder.distance.setVisibility(View.VISIBLE);
		}
		holder.distance.setText(DistanceFormatter.format(context, distance));
		String price = cinema.getPrice();
		// price_tip is a format string that takes the price string as its argument.
		String priceTip = String.format(context.getString(R.string.price_tip), price);
		holder.price.setText(priceTip);
		List times = cinema.getFilteredTimes();
		// A new adapter is built on each bind from the cinema's filtered times.
		FilmTimeAdapter timeAdapter = new FilmTimeAdapter(context, times);
		holder.timeTable.setAdapter(timeAdapter);
		// Rebound each time so that a recycled row reports its new positions.
		convertView.setOnClickListener(new ChildClickListener(this,groupPosition,childPosition));
		return convertView;
	}
}
