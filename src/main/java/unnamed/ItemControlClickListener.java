/*
 * Forwards a control-area click to the adapter's item click listener, with the position bound in
 * getView; nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

final class ItemControlClickListener implements View.OnClickListener {
    final DownloadingAdapter adapter;

    private final int position;

    ItemControlClickListener(DownloadingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener2 != null) {
            adapter.itemClickListener2.onItemClick(view, position);
        }
    }
}
