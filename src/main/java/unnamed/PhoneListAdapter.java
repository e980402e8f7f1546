/*
 * Renders the cinema's phone numbers for the popup list, one row per string, with a phone icon and
 * the number as the title. Rows are recycled: a new row is inflated only when no convertView is
 * given. Its holder is stored in the view tag, so the child views need not be looked up again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.List;

final class PhoneListAdapter extends ArrayAdapter {
	final CinemaContactView owner;
	private LayoutInflater inflater;

	public PhoneListAdapter(final CinemaContactView view, final Context context, final List objects) {
		// Resource id 0 is passed because getView inflates its own row layout.
		super(context, 0, objects);
		owner = view;
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PhoneListViewHolder holder;
		View view = convertView;
		if (view == null) {
			// Inflated with a null parent, so the layout params on the item layout's XML root are
			// not applied.
			view = inflater.inflate(R.layout.default_menu_list_item, null);
			holder = new PhoneListViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (PhoneListViewHolder) view.getTag();
		}

		String item = (String) getItem(position);
		// The icon is set on every bind because rows are reused.
		holder.icon.setImageResource(R.drawable.cinema_phone_ico);
		holder.title.setText(item);
		return view;
	}
}
