/*
 * Opens the tapped history entry in the player, or toggles its selection while
 * PersonalHistoryFragment is in edit mode; position indexes straight into the adapter's data list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalHistoryFragment owner;

    AdapterItemClickListener(PersonalHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View view, int position, long id) {
        HistoryItem localHistoryItem = (HistoryItem) owner.adapter.getDataList().get(position);
        if (!owner.editMode) {
            if (localHistoryItem.isLocal()) {
                // Local entries have no album, so the player gets null plus the stored collect
                // item; other entries play the album's current video.
                PlayerLauncher.launchPlayer(owner.getActivity(), null, localHistoryItem.getCollectItem());
            } else {
                Album localAlbum = localHistoryItem.getAlbum();
                PlayerLauncher.launchPlayer(owner.getActivity(), localAlbum, localAlbum.currentVideo);
            }
        } else {
            // in edit mode a click toggles the item's selection
            owner.adapter.toggleSelection(position);
        }
    }
}
