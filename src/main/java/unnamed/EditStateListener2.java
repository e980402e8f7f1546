/*
 * Passes edit and cancel button state from the page currently shown in PersonalDownloadFragment to
 * whichever of its two title bars is active.
 */
package unnamed;

final class EditStateListener2 implements PageEventListener {
	final PersonalDownloadFragment host;
	
	EditStateListener2(PersonalDownloadFragment host) {
		this.host = host;
	}
	
	public final void onEvent(
			ObservablePage currentFragment, ActionEvent actionEvent) {
		// Events from any page other than the current one are ignored, so a page in the background
		// cannot change the title bar.
		if (currentFragment == host.currentFragment) {
			boolean z = actionEvent.extras.getBoolean("enable");
			String text = actionEvent.extras.getString("text");
			// Type 1 updates the edit button and type 2 the cancel button. Any other type is
			// ignored, although the enable flag and text have already been read.
			switch (actionEvent.type) {
			case 1:
				if (host.personalTitleMode) {
					host.personalTitleBar.setEditButton(z, text);
				} else {
					host.downloadTitleBar.setEditButton(z, text);
				}
				break;
			case 2:
				if (host.personalTitleMode) {
					host.personalTitleBar.setCancelButton(z, text);
				} else {
					host.downloadTitleBar.setCancelButton(z, text);
				}
				break;
			}
		}
	}
}
