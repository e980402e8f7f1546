/*
 * Key listener that closes the popup when the back key is released. It returns false, so the event
 * is not consumed and other handlers still receive it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * 处理返回键的回调.
 */
final class ResolutionKeyListener implements View.OnKeyListener {

    /** 关联的分辨率弹出框. */
    final ResolutionPopup popup;

    ResolutionKeyListener(final ResolutionPopup resPopup) {
        super();
        popup = resPopup;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {
            popup.dismiss();
        }
        return false;
    }

}
