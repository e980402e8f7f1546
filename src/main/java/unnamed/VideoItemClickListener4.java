/*
 * Forwards a grid card click to the adapter's itemClickListener, if there is one. It passes the
 * adapter, the card view and the absolute item index captured when the card was bound.
 */
package unnamed;

import android.view.View;

final class VideoItemClickListener4 implements View.OnClickListener {
	final VideoGridAdapter2 adapter;
	private final VideoItemHolder holder;
	private final int position;

	VideoItemClickListener4(VideoGridAdapter2 adapter, VideoItemHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	public final void onClick(View view) {
		if (this.adapter.itemClickListener != null) {
			this.adapter.itemClickListener.onItemClick(this.adapter, this.holder.itemView,
					this.position);
		}

	}
}
