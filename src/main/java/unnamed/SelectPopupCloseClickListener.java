/*
 * Click listener that closes the option popup through its dismiss, which does nothing more when
 * the popup is already closed.
 */
package unnamed;

import android.view.View;

/**
 * 单击时关闭弹出框.
 */
public final class SelectPopupCloseClickListener implements View.OnClickListener {

    /** 关联的弹出框对象. */
    final SelectPopup popup;

    /**
     * 单击事件监听器的构造方法.
     * @param selectPopup 弹出框
     */
    public SelectPopupCloseClickListener(final SelectPopup selectPopup) {
        super();
        popup = selectPopup;
    }

    @Override
    public final void onClick(final View v) {
        popup.dismiss();
    }

}
