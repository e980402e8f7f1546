/*
 * Acts on the answer to the delete confirmation dialog; any result other than OK leaves the list
 * and the downloads unchanged.
 */
package unnamed;

import android.view.View;
import com.baidu.video.ui.widget.PopupDialog;

final class DeleteConfirmListener2 implements PopupDialogResultListener {
	final DownloadingFragment fragment;

	DeleteConfirmListener2(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(PopupDialog.ReturnType returnType, boolean movie) {
		if (returnType == PopupDialog.ReturnType.OK) {
			// Rows leave the adapter before clearSelection runs, so the deleted entries keep their
			// selected flag in the shared task list that DeleteSelectedTask scans.
			fragment.adapter.removeSelected();
			DownloadingController localDownloadingController = fragment.controller;
			new DeleteSelectedTask(localDownloadingController).start();
			fragment.clearSelection();
			fragment.updateEditUi(fragment.editMode);
			// With no rows left, edit mode is switched off and the empty hint is shown.
			if (fragment.adapter.getCount() == 0) {
				fragment.editMode = false;
				fragment.adapter.setEditMode(fragment.editMode);
				fragment.emptyTips.setVisibility(View.VISIBLE);
			}
		}
	}
}
