/*
 * Caches a phone row's icon and title views in the row's tag so PhoneListAdapter can rebind the
 * row without finding them again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PhoneListViewHolder {
	ImageView icon;
	TextView title;
	final PhoneListAdapter adapter;

	PhoneListViewHolder(final PhoneListAdapter adapter) {
		this.adapter = adapter;
	}
}
