/*
 * Holds the title and play icon views of one playlist row so PlaylistAdapter.getView reaches them
 * without searching the row again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for PlaylistAdapter
 */
final class PlaylistItemHolder {
	final PlaylistAdapter owner;
	
	private PlaylistItemHolder(PlaylistAdapter adapter) {
		owner = adapter;
	}
	
	PlaylistItemHolder(PlaylistAdapter adapter, byte marker) {
		this(adapter);
	}
	
	TextView title;
    ImageView playIcon;
}
