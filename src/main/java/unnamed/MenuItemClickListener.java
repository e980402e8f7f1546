/*
 * Handles menu taps: the row is highlighted and its page is opened by group. The item is saved as
 * the selected navigation only when that page reports it was shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final VideoMenuFragment fragment;

    MenuItemClickListener(VideoMenuFragment videoMenuFragment) {
        this.fragment = videoMenuFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        NavigationItem item = (NavigationItem) this.fragment.items.get(position);
        this.fragment.menuAdapter.setSelectedPosition(position);
        if (this.fragment.dispatchNavigation(item.getType(), item.getName())) {
            this.fragment.provider.saveItem(item);
        }
    }
}
