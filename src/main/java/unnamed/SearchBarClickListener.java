/*
 * Routes title-bar clicks in PersonalDownloadFragment by the clicked view's Integer tag. Back,
 * navigation and search go to optional listeners on the host, while edit and cancel become an
 * ActionEvent for the current page.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class SearchBarClickListener implements View.OnClickListener {
	final PersonalDownloadFragment host;
	
	SearchBarClickListener(PersonalDownloadFragment host) {
		this.host = host;
	}
	
	public final void onClick(View view) {
		switch ((Integer)view.getTag()) {
			case R.id.titlebar_back:
				if (host.backListener != null)
					host.backListener.onClick(view);
				break;
			case R.id.titlebar_edit:
			case R.id.titlebar_cancel:
				// Edit and cancel both send event type 0 carrying the active title bar's current
				// edit text. The page receives the event only if it is active.
				ActionEvent actionEvent = new ActionEvent(0);
				if (host.personalTitleMode)
					actionEvent.putString("text", host.personalTitleBar.getEditText());
				else
					actionEvent.putString("text", host.downloadTitleBar.getEditText());
				if (host.currentFragment.isActive())
					host.currentFragment.onEvent(actionEvent);
				// The edit text is read again after the event is dispatched. A stat event is
				// logged only when that text equals the edit string resource.
				if (host.personalTitleMode) {
					if (host.personalTitleBar.getEditText()
							.equals(host.context.getString(R.string.edit))) {
						StatsReporter.getInstance()
								.trackStringEvent(host.context, "离线列表_编辑按钮点击");
					}
				} else {
					if (host.downloadTitleBar.getEditText()
							.equals(host.context.getString(R.string.edit))) {
						StatsReporter.getInstance()
								.trackStringEvent(host.context, "离线列表_编辑按钮点击");
					}
				}
				break;
			case R.id.titlebar_navigation:
				if (host.titleClickListener != null)
					host.titleClickListener.onClick(view);
				break;
			case R.id.titlebar_search:
				if (host.actionClickListener != null)
					host.actionClickListener.onClick(view);
				break;
		}
	}
}
