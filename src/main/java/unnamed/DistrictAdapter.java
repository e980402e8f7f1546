/*
 * Lists district names for the drawer menu, inflating its own rows and highlighting the row whose
 * position equals selectedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.movie.schedules.DistrictMenu;

import java.util.List;

/**
 * 片区Adapter
 */
public final class DistrictAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	final DistrictMenu menu;
	/**
	 * -1 matches no row, since list positions start at 0.
	 */
	private int selectedPosition = -1;

	public DistrictAdapter(DistrictMenu menu, Context context, List values) {
		// Resource id 0 is passed because getView inflates the row layout itself instead of
		// relying on ArrayAdapter.
		super(context, 0, values);
		this.menu = menu;
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DistrictViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new DistrictViewHolder(this);
			convertView = this.inflater.inflate(R.layout.district_menu_list_item,
					null);
			viewHolder.title = ((TextView) convertView.findViewById(R.id.title));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DistrictViewHolder) convertView.getTag();
		}
		String item = (String) getItem(position);
		// Both branches set the selected state, because a recycled row keeps whatever state its
		// previous position left.
		if (position == this.selectedPosition) {
			viewHolder.title.setSelected(true);

		} else {
			viewHolder.title.setSelected(false);
		}
		viewHolder.title.setText(item);
		return convertView;
	}
}
