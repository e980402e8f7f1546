/*
 * Plays the tapped entry of the host's album: the list position indexes the album's videos, and
 * the chosen video takes the current video's type before becoming the play item. Nothing happens
 * when there is no album.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener2 implements AdapterView.OnItemClickListener {
    final SelectionPopup owner;

    PopupItemClickListener2(SelectionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.owner.host.getPlayTask() != null) {
        	VideoItem2 item = (VideoItem2)this.owner.host.getPlayTask().videos.get(position);
        	
        	item.videoType = this.owner.host.getPlayTask().currentVideo.videoType;
        	this.owner.host.setPlayItem(item);
        }

    }
}
