/*
 * Forwards the window's dismissal to the popup's listener, which must be set before the window can
 * close.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * 清晰度弹出框的关闭监听器.
 */
final class ResolutionDismissListener implements PopupWindow.OnDismissListener {

    /** 关联的分辨率弹出框. */
    final ResolutionPopup popup;

    ResolutionDismissListener(final ResolutionPopup resPopup) {
        super();
        popup = resPopup;
    }

    @Override
    public final void onDismiss() {
        popup.listener.dismiss();
    }

}
