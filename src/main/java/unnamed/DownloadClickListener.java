/*
 * Forwards a tap on a row's download area to the adapter's item action listener, along with the
 * row position fixed when the row was bound.
 */
package unnamed;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final int position;

    DownloadClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // While no listener is set, the tap is ignored.
        if (adapter.onItemActionListener != null) adapter.onItemActionListener.onAction(v, position);
    }
}
