/*
 * Forwards a tap on a row's more-episodes icon to the adapter's item listener, with the bound
 * position.
 */
package unnamed;

import android.view.View;

final class SeriesMoreClickListener implements View.OnClickListener {

	SeriesMoreClickListener(SearchResultAdapter adapter, ResultViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens until setItemListener has been called.
		if (adapter.itemListener != null)
			adapter.itemListener.onItemClicked(holder.seriesMore, position);
	}

	final SearchResultAdapter adapter;
	private final ResultViewHolder holder;
	private final int position;
}
