package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出框的点击事件监听器.
 */
public final class SelectPopupItemClickListener implements AdapterView.OnItemClickListener {

    /** 关联的弹出框. */
    final SelectPopup popup;

    /**
     * 单击事件监听器的构造方法.
     * @param selectPopup 弹出框
     */
    public SelectPopupItemClickListener(final SelectPopup selectPopup) {
        super();
        popup = selectPopup;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        if (popup.callback != null) {
            // The clicked row index goes to the callback as the picked definition. The popup closes
            // whether or not a callback is set.
            popup.callback.selectResolution(position);
        }
        popup.dismiss();
    }

}
