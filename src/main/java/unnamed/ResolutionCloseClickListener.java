/*
 * Click listener that closes the popup's window if one is open and clears the reference, so a
 * second click does nothing.
 */
package unnamed;

import android.view.View;

/**
 * 关闭分辨率弹出框的单击事件.
 */
final class ResolutionCloseClickListener implements View.OnClickListener {

    /** 关联的分辨率弹出框. */
    final ResolutionPopup popup;

    ResolutionCloseClickListener(final ResolutionPopup resPopup) {
        super();
        popup = resPopup;
    }

    @Override
    public final void onClick(final View v) {
        if (popup.popup != null) {
            popup.popup.dismiss();
            popup.popup = null;
        }
    }

}
