package unnamed;

/**
 * One row of the watch history: either a local play record (CollectItem) or an album from
 * AlbumManager's history. Rows sort by their label, ignoring case.
 */
public final class HistoryItem implements Comparable {
	private boolean collect;
	private CollectItem collectItem;
	private Album album;
	private boolean checked;

	public final void initAsCollect() {
		collect = true;
	}

	public final boolean isCollectItem() {
		return collect;
	}

	public final boolean isLocal() {
		return collect;
	}

	public final void setCollectItem(CollectItem item) {
		collectItem = item;
	}

	public final CollectItem getCollectItem() {
		return collectItem;
	}

	public final void setAlbum(Album album) {
		this.album = album;
	}

	public final Album getAlbum() {
		return album;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * The record's file name, or the album's title.
	 */
	public final String getLabel() {
		return collect ? collectItem.getName() : album.title;
	}

	public final String getSortKey() {
		String label = getLabel();
		return label == null ? "" : label.toLowerCase();
	}

	public final int compareTo(Object another) {
		return getSortKey().compareTo(((HistoryItem) another).getSortKey());
	}
}
