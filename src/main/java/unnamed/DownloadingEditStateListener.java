package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import com.baidu.movie.R;

final class DownloadingEditStateListener implements EditStateListener {
	final DownloadingFragment fragment;

	DownloadingEditStateListener(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onHasItemsChanged(boolean hasItem) {
		// An empty list forces edit mode off before the edit UI is refreshed.
		if (!hasItem) {
			fragment.editMode = false;
		}
		fragment.emptyTips.setVisibility(hasItem ? View.GONE : View.VISIBLE);
		fragment.updateEditUi(fragment.editMode);
	}

	@Override
	public final void onSelectionStateChanged(int selectState) {
		fragment.selectState = selectState;
		// State 2 shows the "select reverse" label, and any other state shows "select all".
		if (fragment.selectState != 2) {
			fragment.selectAllButton.setText(R.string.select_all);
		} else {
			fragment.selectAllButton.setText(R.string.select_reverse);
		}
	}

	@Override
	public final void onActionsVisibilityChanged(boolean visible) {
		// Delete is enabled only in edit mode with actions visible, while the text color follows
		// visible alone.
		fragment.deleteButton.setEnabled(fragment.editMode && visible);
		ColorStateList enabledColorList = fragment.getResources()
				.getColorStateList(R.drawable.button_delete_white_text);
		ColorStateList disabledColorList = fragment.getResources()
				.getColorStateList(R.drawable.button_normal_white_text);
		fragment.deleteButton.setTextColor(visible ? enabledColorList
				: disabledColorList);
		fragment.updateEditUi(fragment.editMode);
	}
}
