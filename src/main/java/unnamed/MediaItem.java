/*
 * Abstract base for playable items that can be written to and rebuilt from an Android Bundle.
 * toBundle stores position, name and the isLocal flag. fromBundle reads that flag back so
 * PlayItemFactory can create the matching subclass, then fills the shared fields and hands the
 * same bundle to the subclass's restore for its own keys.
 */
package unnamed;

import android.os.Bundle;

public abstract class MediaItem {
	public int position;
	public String name;
	public String subtitle = "";
	private int mediaType;

	MediaItem() {
		this.position = 0;
		this.name = "";
	}

	public abstract boolean isLocal();

	public abstract CollectItem getSource();

	public abstract VideoItem2 asVideo();

	public String getName() {
		return this.name;
	}

	public int getMediaType() {
		return this.mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("position", this.position);
		bundle.putString("name", this.name);
		bundle.putBoolean("islocal", isLocal());
		return bundle;
	}

	public static MediaItem fromBundle(Bundle bundle) {
		if (bundle == null)
			return null;
		MediaItem item = PlayItemFactory.createItem(bundle
				.getBoolean("islocal"));
		item.name = bundle.getString("name");
		item.position = bundle.getInt("position");
		// restore runs after name and position are set, so a subclass reading the same keys would
		// overwrite them.
		item.restore(bundle);
		return item;
	}

	protected abstract void restore(Bundle bundle);
}
