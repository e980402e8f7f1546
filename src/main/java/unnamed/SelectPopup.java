/*
 * Holds the state of the option popup: the anchor view, a definition adapter built from the
 * anchor's context, the selection callback, and the window, which is null while nothing is shown.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 选项弹出框.
 */
public final class SelectPopup {

    /** Popupwindow的适配器. */
    public ResolutionAdapter adapter = null;

    /** Popupwindow显示的布局. */
    public LinearLayout container = null;

    /** 点击选项的回调对象. */
    public SelectListener callback = null;

    /** 界面创建的根视图. */
    public View anchor = null;

    /** 弹出框. */
    public PopupWindow popup = null;

    /**
     * Popupwindow的构造方法.
     * @param rootView 根视图
     */
    public SelectPopup(final View rootView) {
        super();
        anchor = rootView;
        adapter = new ResolutionAdapter(anchor.getContext());
    }

    /**
     * 关闭弹出框.
     */
    final void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }

        // The reference is cleared even when it is already null, so dismiss can be called any
        // number of times.
        popup = null;
    }

}
