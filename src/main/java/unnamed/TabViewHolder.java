/*
 * Holds the two tab text views of one tab row for reuse.
 */
package unnamed;

import android.widget.TextView;

final class TabViewHolder {
	final SearchTabAdapter owner;

	TextView normalTab;
	TextView allTab;

	TabViewHolder(final SearchTabAdapter adapter) {
		owner = adapter;
	}
}
