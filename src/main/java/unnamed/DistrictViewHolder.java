/*
 * Holds the title view of one district menu row so DistrictAdapter can reuse it.
 */
package unnamed;

import android.widget.TextView;

final class DistrictViewHolder {
	TextView title;
	final DistrictAdapter adapter;

	DistrictViewHolder(DistrictAdapter adapter) {
		this.adapter = adapter;
	}
}
