package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.baidu.movie.R;

/**
 * Empowers the dropdown menu actions
 */
public class PopupMenuHelper implements View.OnKeyListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        AdapterView.OnItemClickListener,
        PopupWindow.OnDismissListener {

    private static final String TAG = PopupMenuHelper.class.getSimpleName();
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener dismissListener;
    private BaseAdapter adapter;
    private ViewTreeObserver treeObserver;
    /* Values that Defaultly read in constructor */
    private Context context;
    private ListPopupHelper popup;
    private Drawable selector;
    private int dividerHeight = 2;
    private Drawable divider;
    private Drawable background;
    private int selectedPosition = -1;
    private View anchor;

    private int maxWidth;
    /* Values that calculated in constructor and updated in the show() method */
    private int screenWidth;
    private ViewGroup measureParent;

    /**
     * Creates a new {@link PopupMenuHelper} instance
     *
     * @param context Context object for resource acquirement
     * @param anchor Optional anchor view for the menu's relative position
     */
    public PopupMenuHelper(Context context, View anchor) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The menu width is capped at half the screen width. For example, 1080 px gives 540.
        maxWidth = screenWidth / 2;

        this.anchor = anchor;

        // Init drawable stuff
        background =
                context.getResources()
                        .getDrawable(R.drawable.popup_menu_bg);
        divider =
                context.getResources()
                        .getDrawable(
                                R.drawable.popup_menu_list_divider);
    }

    /**
     * Sets adapter providing the elements in menu
     *
     * @param adapter The adapter instance
     */
    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Sets the callback when any element is selected
     *
     * @param itemClickListener Callback to be registered
     */
    public final void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Sets on dismiss listener
     *
     * @param dismissListener Listener for the on dismiss event
     */
    public final void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Sets the selector drawable
     *
     * @param id Resource id of drawable to be use as selector
     */
    public final void setSelector(int id) {
        this.selector = context.getResources().getDrawable(id);
    }

    /**
     * Builds and displays the menu.
     *
     * @return True if the menu is shown, false if there is no anchor view
     */
    public final boolean show() {
        Log.d(TAG, "show...");
        // A fresh helper is built on each call, so the list and its sizing start over.
        popup = new ListPopupHelper(context);
        popup.popup.setOnDismissListener(this);
        popup.itemClickListener = this;
        popup.setVerticalOffset(StringUtils2.dipToPx(context, 1.5F));

        if (background != null) {
            popup.popup.setBackgroundDrawable(background);
        }
        popup.listSelector = selector;
        popup.divider = divider;
        popup.dividerHeight = dividerHeight;

        ListPopupHelper dropdownPopup = popup;
        ListAdapter listAdapter = adapter;
        DataSetObserver dataSetObserver = dropdownPopup.adapterObserver;
        // Registers the helper's observer, so adapter changes re-show or dismiss the popup.
        if (dropdownPopup.adapterObserver == null) {
            dropdownPopup.adapterObserver = new AdapterDataObserver(dropdownPopup, (byte) 0);
        } else if (dropdownPopup.adapter != null) {
            dropdownPopup.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        dropdownPopup.adapter = listAdapter;
        if (dropdownPopup.adapter != null) {
            listAdapter.registerDataSetObserver(dropdownPopup.adapterObserver);
        }
        if (dropdownPopup.dropDownList != null) {
            dropdownPopup.dropDownList.setAdapter(dropdownPopup.adapter);
        }
        // Modal and focusable, so key events reach the list and the MENU key can close it.
        popup.modal = true;
        popup.popup.setFocusable(true);
        if (anchor != null) {
            boolean flag1;
            // The layout listener is added only once; onDismiss removes it and clears
            // treeObserver.
            if (treeObserver == null) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            treeObserver = anchor.getViewTreeObserver();
            if (flag1) {
                treeObserver.addOnGlobalLayoutListener(this);
            }
            popup.anchorView = anchor;
            // in order to relate menu to anchorview
            popup.anchorWidth = anchor.getWidth();

            ListPopupHelper measureHelper = popup;
            ListAdapter listAdapter1 = adapter;
            // Both specs are UNSPECIFIED, so each item reports its natural width.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            // setAdapter must have been called before show() with an anchor, because getCount is
            // called directly.
            int count = listAdapter1.getCount();
            int maxWidth = 0;
            int previousViewType = 0;
            View previousChildView = null;

            for (int index = 0; index < count; index++) {
                // Only inflate a new view with different view type
                int viewType = listAdapter1.getItemViewType(index);
                // A view is reused only while the view type stays the same; a new type starts from
                // null.
                if (viewType != previousViewType) {
                    previousViewType = viewType;
                    previousChildView = null;
                }
                // The measuring parent is created once and kept across shows.
                if (measureParent == null) {
                    measureParent = new FrameLayout(context);
                }
                previousChildView = listAdapter1.getView(index, previousChildView, measureParent);
                previousChildView.measure(widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, previousChildView.getMeasuredWidth());
            }
            // For example, widest item 700 on a 1080 px screen is capped to 540. Background
            // padding of 10+10 gives 560. An anchor 600 wide lifts it to 600.
            maxWidth = Math.min(maxWidth, this.maxWidth);
            Drawable background1 = measureHelper.popup.getBackground();
            if (background1 != null) {
                background1.getPadding(measureHelper.tempRect);
                measureHelper.popupWidth = (measureHelper.tempRect.left + measureHelper.tempRect.right)
                        + maxWidth;
            } else {
                measureHelper.popupWidth = maxWidth;
            }
            // ensure the width is not below the anchorView's width
            measureHelper.popupWidth = Math.max(measureHelper.anchorWidth, measureHelper.popupWidth);

            // Turns the input method off so show() uses the full screen height.
            popup.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.setVerticalOffset(StringUtils2.dipToPx(context, 1.5F));
            popup.show();
            // Set after show(), because show() creates the list.
            popup.dropDownList.setOnKeyListener(this);

            ListPopupHelper listPopupHelper = popup;
            int position = selectedPosition;
            DropDownListView dropdownlistview = listPopupHelper.dropDownList;
            // Restores selectedPosition, and also checks it when the list has a choice mode.
            if (listPopupHelper.popup.isShowing() && dropdownlistview != null) {
                dropdownlistview.selectionHidden = false;
                dropdownlistview.setSelection(position);
                if (dropdownlistview.getChoiceMode() != 0) {
                    dropdownlistview.setItemChecked(position, true);
                }
            }
            return true;
        }
        return false;
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * implementation of {@link PopupWindow.OnDismissListener}
     */
    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (popup != null && popup.adapter != null) {
            popup.adapter.unregisterDataSetObserver(popup.adapterObserver);
        }
        // Cleared so isShowing() reports false after dismissal.
        popup = null;

        if (treeObserver != null) {
            // A dead observer is replaced by the anchor's current one, since removing a listener
            // from a dead observer throws.
            if (!treeObserver.isAlive()) {
                treeObserver = anchor.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(this);
            treeObserver = null;
        }
    }

    private boolean isShowing() {
        return popup != null && popup.popup.isShowing();
    }

    /**
     * Callback when any menu item is selected, dismiss this menu and pass along this event to the
     * attached listener
     *
     * @param parent {@link AdapterView}
     * @param view Selected item view
     * @param position Position
     * @param id Id
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.d(TAG, "onItemClick.position = " + position);
        // The menu closes before the click is passed on.
        dismissIfShowing();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * Trap menu key to dismiss this menu
     *
     * @param view View
     * @param keyCode KeyCode
     * @param event {@link KeyEvent}
     * @return True if the invocation is processed properly, false otherwise
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 1 is ACTION_UP. Releasing MENU closes the menu and consumes the key.
        if (event.getAction() == 1 && keyCode == KeyEvent.KEYCODE_MENU) {
            dismissIfShowing();
            return true;
        } else {
            return false;
        }
    }

    /**
     * implementation of {@link android.view.ViewTreeObserver.OnGlobalLayoutListener}
     */
    @Override
    public void onGlobalLayout() {
        // Dismiss when the anchor is gone or hidden; otherwise re-run show() to follow the
        // anchor's layout.
        if (isShowing()) {
            if (anchor == null || !anchor.isShown()) {
                dismissIfShowing();
            } else if (isShowing()) {
                popup.show();
            }
        }
    }
}
