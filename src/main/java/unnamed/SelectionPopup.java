/*
 * Holds the host, a playlist adapter built from the host's activity, and the popup window shown
 * for picking items; listener classes in this package read and clear these fields.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

public final class SelectionPopup {
    PlayerHost host = null;
    LinearLayout container = null;
    public PopupDismissCallback dismissCallback = null;
    PopupWindow popupWindow = null;
    PlaylistAdapter adapter = null;

    public SelectionPopup(PlayerHost host) {
        this.host = host;
        this.adapter = new PlaylistAdapter(this.host.getActivity());
    }

    /**
     * Clearing popupWindow makes repeated calls do nothing.
     */
    public final void dismiss() {
        if(this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }

    }
}
