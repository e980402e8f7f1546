/*
 * When the option popup's window closes, asks the popup's callback, if one is set, to show its
 * controls; with no callback nothing happens.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * 选项弹出框的关闭监听器.
 */
public final class SelectPopupDismissListener implements PopupWindow.OnDismissListener {

    /** 关联的弹出框对象. */
    final SelectPopup popup;

    /**
     * OnDismiss回调方法的构造方法.
     * @param selectPopup 弹出框
     */
    public SelectPopupDismissListener(final SelectPopup selectPopup) {
        super();
        popup = selectPopup;
    }

    @Override
    public final void onDismiss() {
        if (popup.callback != null) {
            popup.callback.showControls();
        }
    }

}
