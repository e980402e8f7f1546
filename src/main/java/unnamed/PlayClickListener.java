/*
 * Forwards a tap on a row's play button to the adapter's item listener, with the row position.
 */
package unnamed;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

	/**
	 * The holder and position are fixed when the row is bound, and getView makes a new listener on
	 * every bind.
	 */
	PlayClickListener(SearchResultAdapter adapter, ResultViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// A tap does nothing until setItemListener has been called.
		if (adapter.itemListener != null)
			adapter.itemListener.onItemClicked(holder.playButton, position);
	}

	final SearchResultAdapter adapter;
	private final ResultViewHolder holder;
	private final int position;
}
