/*
 * Key listener that closes the option popup on release of the back key, not on press. It returns
 * false, so the event is not consumed here and other handlers still see it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * 处理返回键的回调.
 */
public final class SelectPopupKeyListener implements View.OnKeyListener {

    /** 关联的弹出框对象. */
    final SelectPopup popup;

    /**
     * 返回键监听器的构造方法.
     * @param selectPopup 弹出框
     */
    public SelectPopupKeyListener(final SelectPopup selectPopup) {
        super();
        popup = selectPopup;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            popup.dismiss();
        }

        return false;
    }

}
