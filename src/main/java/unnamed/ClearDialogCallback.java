/*
 * On an OK dialog result, schedules MovieDetailFragment.startDownload with position 0 on the UI
 * thread; only the result type is checked.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class ClearDialogCallback implements PopupDialogResultListener {
	final MovieDetailFragment owner;
	private final int position;

	ClearDialogCallback(MovieDetailFragment owner) {
		this.owner = owner;
		this.position = 0;
	}

	@Override
	public void onResult(ReturnType type, boolean isClear) {
		if (type == ReturnType.OK) {
			this.owner.getActivity().runOnUiThread(new ClearDialogRunnable(this, position));
		}
	}
}
