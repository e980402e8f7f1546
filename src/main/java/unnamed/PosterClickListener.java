/*
 * Click handler for one poster cell: it passes the adapter, the cell's item view and the item's
 * list index to the adapter's item click listener, if one is set.
 */
package unnamed;

import android.view.View;

final class PosterClickListener implements View.OnClickListener {
	final VideoGridAdapter3 adapter;
	private final VideoItemHolder2 holder;
	private final int position;

	PosterClickListener(VideoGridAdapter3 adapter, VideoItemHolder2 holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(adapter, holder.itemView, position);
		}
	}
}
