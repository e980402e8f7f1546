package unnamed;

/**
 * A favourite in the favourites list, with its selection in edit mode.
 */
public final class TaskItem {
	public Album album;
	private boolean selected;

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
