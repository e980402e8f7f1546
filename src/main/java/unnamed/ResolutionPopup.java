/*
 * Holds the state of the definition popup: the host, an adapter built from the host's activity,
 * the listener told when the window closes, and the window itself, which is null while nothing is
 * shown.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 分辨率类型弹出框类.
 */
public final class ResolutionPopup {

    /** 托管框架. */
    ActivityHost host = null;

    /** 回调对象. */
    public DismissListener listener = null;

    /** 界面适配器. */
    ResolutionAdapter adapter = null;

    /** 容器. */
    LinearLayout container = null;

    /** 分辨率界面. */
    PopupWindow popup = null;

    /**
     *  构造方法.
     * @param frameworkHost 框架
     */
    public ResolutionPopup(final ActivityHost frameworkHost) {
        super();
        host = frameworkHost;
        adapter = new ResolutionAdapter(host.getActivity());
    }

    /**
     * 关闭弹出框.
     */
    public final void dismiss() {
        // Clearing popup after closing it makes repeated calls, such as from the back key and the
        // close button, do nothing.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

}
