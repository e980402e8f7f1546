/*
 * Forwards a tap on a row's first episode button to the adapter's item listener, with the bound
 * position.
 */
package unnamed;

import android.view.View;

final class Series1ClickListener implements View.OnClickListener {

	Series1ClickListener(SearchResultAdapter adapter, ResultViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens until the adapter has an item listener.
		if (adapter.itemListener != null)
			adapter.itemListener.onItemClicked(holder.series1, position);
	}

	final SearchResultAdapter adapter;
	private final ResultViewHolder holder;
	private final int position;
}
