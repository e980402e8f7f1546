/*
 * Forwards a click on part of a grid cell to the adapter's item click listener, with the data
 * index fixed at creation; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

final class VideoItemClickListener3 implements View.OnClickListener {
	final VideoGridAdapter adapter;
	private final int position;

	VideoItemClickListener3(VideoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {

		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(adapter, view,
					position);
		}
	}
}
