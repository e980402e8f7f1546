package unnamed;

import android.os.Bundle;

import java.io.File;

/**
 * A video file on this device, as the local video list shows it and as a play record (url and
 * position) of the watch history. Sorted by file name.
 */
public final class CollectItem extends MediaItem implements Comparable {
	private String url = "";
	private long size;

	CollectItem() {
	}

	public CollectItem(String path, long size) {
		setUrl(path);
		this.size = size;
	}

	/**
	 * The file's path; the name becomes the file name.
	 */
	public final void setUrl(String url) {
		this.url = url;
		this.name = getFileName();
	}

	public final String getUrl() {
		return url;
	}

	public final String getPath() {
		return url;
	}

	public final String getDirPath() {
		return new File(url).getParent();
	}

	public final String getFileName() {
		return new File(url).getName();
	}

	public final long getSize() {
		return size;
	}

	public final boolean isLocal() {
		return true;
	}

	public final CollectItem getSource() {
		return this;
	}

	public final VideoItem2 asVideo() {
		return null;
	}

	public final boolean isSameAs(MediaItem item) {
		return item.isLocal() && url.equals(item.getSource().url);
	}

	public final int compareTo(Object another) {
		return getFileName().compareToIgnoreCase(((CollectItem) another).getFileName());
	}

	public final Bundle toBundle() {
		Bundle bundle = super.toBundle();
		bundle.putString("url", url);
		bundle.putLong("size", size);
		return bundle;
	}

	protected final void restore(Bundle bundle) {
		String name = this.name;
		setUrl(bundle.getString("url"));
		this.name = name;
		this.size = bundle.getLong("size");
	}
}
