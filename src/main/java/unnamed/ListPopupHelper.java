/*
 * Shows an adapter-backed list in a PopupWindow under an anchor view, optionally with a header
 * above or below it. Callers fill the package-visible fields, at least anchorView, then call
 * show(): the first call after construction or dismiss() builds the list and content, and later
 * calls while showing recompute the height and update the window. The helper listeners and
 * runnables share popup, dropDownList, handler and resizeRunnable with this class; a held press or
 * a drag re-runs show() through ResizeRunnable.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public final class ListPopupHelper {

    /**
     * Applied to the list only when show() creates it; later changes take effect after a
     * dismiss().
     */
    int dividerHeight = 2;
    /**
     * When false the list is built with forceFocus, and show() hides the selection and posts a
     * second clear after showing.
     */
    boolean modal;
    PopupWindow popup;
    ListAdapter adapter;
    DropDownListView dropDownList;
    Drawable listSelector;
    Drawable divider;
    int anchorWidth;
    View anchorView;
    DataSetObserver adapterObserver;
    AdapterView.OnItemClickListener itemClickListener;
    /* Values passed into {@link PopupWindow}*/
    private int horizontalOffset;
    private int verticalOffset;
    private boolean verticalOffsetSet;
    private View headerView;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    /**
     * popupHeight and popupWidth each hold MATCH_PARENT, WRAP_CONTENT or a size in pixels; show()
     * branches on these three cases.
     */
    private int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * ResizeRunnable re-shows only while the list's child count is at most this; the default never
     * limits it.
     */
    int maxPopupHeight = Integer.MAX_VALUE;
    // 0: header above the list, 1: header below the list
    private int headerPosition = 0;
    /* Runnables ****************************/
    final ResizeRunnable resizeRunnable = new ResizeRunnable(this, (byte) 0);
    private final DropDownTouchListener touchModalInterceptor = new DropDownTouchListener(this, (byte) 0);
    private final DropDownScrollListener scrollListener = new DropDownScrollListener(this, (byte) 0);
    private final ClearSelectionRunnable showRunnable = new ClearSelectionRunnable(this, (byte) 0);
    /**
     * Created on the constructing thread, which therefore needs a Looper; all posted runnables run
     * there.
     */
    Handler handler = new Handler();
    Rect tempRect = new Rect();
    /************************************/
    private Context context;

    public ListPopupHelper(Context context) {
        this.context = context;
        popup = new PopupWindow(context, null, 0);
        // The popup starts in INPUT_METHOD_NEEDED mode; ResizeRunnable and callers may switch it
        // to NOT_NEEDED, which makes show() measure against the full screen height.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * Sets the vertical offset used when the popup is shown or updated.
     */
    public final void setVerticalOffset(int offset) {
        verticalOffset = offset;
        verticalOffsetSet = true;
    }

    public final void show() {
        int height;
        int paddingHeight;
        // dropDownList is null on the first call and after dismiss(); otherwise the existing
        // content is kept and only the header padding is read back from its last measurement.
        if (dropDownList == null) {
            Context context = this.context;
            dropDownList = new DropDownListView(context, !modal);
            if (listSelector != null) {
                dropDownList.setSelector(listSelector);
            }
            if (divider != null) {
                dropDownList.setDivider(divider);
            }
            dropDownList.setDividerHeight(dividerHeight);

            dropDownList.setAdapter(adapter);
            dropDownList.setOnItemClickListener(itemClickListener);
            dropDownList.setLongClickable(false);
            dropDownList.setFocusable(true);
            dropDownList.setFocusableInTouchMode(true);
            dropDownList.setClipChildren(false);
            // A ListView keeps one selection listener, so a custom itemSelectedListener set below
            // replaces this default.
            dropDownList.setOnItemSelectedListener(new DropDownSelectionListener(this));
            dropDownList.setOnScrollListener(scrollListener);
            if (itemSelectedListener != null) {
                dropDownList.setOnItemSelectedListener(itemSelectedListener);
            }
            DropDownListView view = dropDownList;
            View otherView = headerView;
            ViewGroup viewgroup;
            if (otherView != null) {
                viewgroup = new LinearLayout(context);
                ((LinearLayout) viewgroup).setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutparams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0F);
                switch (headerPosition) {
                    case 0:
                        viewgroup.addView(otherView);
                        viewgroup.addView(view, layoutparams);
                        break;

                    case 1:
                        viewgroup.addView(view, layoutparams);
                        viewgroup.addView(otherView);
                        break;
                }
                // The header is measured with popupWidth as an upper bound, and its height plus
                // vertical margins becomes paddingHeight, the space taken from the list's maximum
                // height.
                otherView
                        .measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.AT_MOST),
                                0);
                layoutparams = (LinearLayout.LayoutParams) otherView.getLayoutParams();
                paddingHeight = (otherView.getMeasuredHeight() + layoutparams.topMargin)
                        + layoutparams.bottomMargin;
            } else {
                viewgroup = view;
                paddingHeight = 0;
            }
            popup.setContentView(viewgroup);
        } else {
            popup.getContentView();
            View view = headerView;
            if (view != null) {
                LinearLayout.LayoutParams layoutparams1 =
                        (LinearLayout.LayoutParams) view.getLayoutParams();
                paddingHeight = (view.getMeasuredHeight() + layoutparams1.topMargin)
                        + layoutparams1.bottomMargin;
            } else {
                paddingHeight = 0;
            }
        }
        Drawable drawable = popup.getBackground();
        // counts paddings
        int backgroundPrecedingPadding = 0;
        if (drawable != null) {
            drawable.getPadding(tempRect);
            backgroundPrecedingPadding = tempRect.top + tempRect.bottom;
            // Without an explicit offset the popup is raised by the background's top padding, e.g.
            // padding 6 gives offset -6, so that padding overlaps the anchor.
            if (!verticalOffsetSet) {
                verticalOffset = -tempRect.top;
            }
        }
        boolean onTop = popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
        // counts offsets
        View anchorView = this.anchorView;
        int popupVerticalOffset = verticalOffset;
        Rect displayFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(displayFrame);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // bottom edge available to the popup; the screen height when no input method is needed
        int displayFrameHeight = displayFrame.bottom;
        if (onTop) {
            displayFrameHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        // counts maxHeight of showing list (excluding the background of PopupWindow)
        int maxHeight =
                Math.max(displayFrameHeight - (location[1] + anchorView.getHeight()) - popupVerticalOffset,
                        location[1] - displayFrame.top + popupVerticalOffset);
        // maxHeight is the larger room below or above the anchor: frame bottom 1800, frame top 50,
        // anchor at 400 and 100 tall, offset -6 give 1306 below and 344 above, so 1306, less
        // background padding.
        if (popup.getBackground() != null) {
            popup.getBackground().getPadding(tempRect);
            maxHeight -= tempRect.top + tempRect.bottom;
        }
        // counts popupHeight
        int popupHeight = this.popupHeight;
        // MATCH_PARENT fills all of maxHeight and adds the background padding back.
        if (popupHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            popupHeight = maxHeight + backgroundPrecedingPadding;
        } else {
            // WRAP_CONTENT and fixed heights measure the items up to the room the header leaves;
            // background padding is added only when that list height is positive.
            int listHeight = measureContentHeight(maxHeight - paddingHeight);
            height = paddingHeight;
            if (listHeight > 0) {
                height = paddingHeight + backgroundPrecedingPadding;
            }
            popupHeight = height + listHeight;
        }
        boolean flag2 = isInputMethodNotNeeded();

        if (popup.isShowing()) {
            // means to update
            int popupWidth = this.popupWidth;
            // For update(), -1 leaves the window width unchanged; WRAP_CONTENT becomes the
            // anchor's width and a fixed width passes through.
            if (popupWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                popupWidth = -1;
            } else if (popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                popupWidth = anchorView.getWidth();
            }
            // For a MATCH_PARENT height, the computed height and height layout mode 0 are used
            // when no input method is needed; otherwise -1 keeps the height and the height layout
            // mode is MATCH_PARENT.
            if (this.popupHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = flag2 ? popupHeight : -1;
                if (flag2) {
                    popup.setWindowLayoutMode(
                            this.popupWidth == ViewGroup.LayoutParams.MATCH_PARENT ?
                                            ViewGroup.LayoutParams.MATCH_PARENT : 0,
                            0
                    );
                } else {
                    popup.setWindowLayoutMode(
                            this.popupWidth == ViewGroup.LayoutParams.MATCH_PARENT ?
                                    ViewGroup.LayoutParams.MATCH_PARENT : 0,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                }
            } else {
                height = this.popupHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? popupHeight : this.popupHeight;
            }
            popup.setOutsideTouchable(true);
            popup.update(this.anchorView, horizontalOffset, verticalOffset, popupWidth, height);
        } else {
            // means to show
            int width;
            // A MATCH_PARENT dimension goes through setWindowLayoutMode(); other sizes are set
            // explicitly and get layout mode 0, which leaves the explicit size in force.
            if (this.popupWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (this.popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    popup.setWidth(anchorView.getWidth());
                } else {
                    popup.setWidth(this.popupWidth);
                }
                width = 0;
            }
            // width and height are setting down, is showing now
            if (this.popupHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                if (this.popupHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    popup.setHeight(popupHeight);
                } else {
                    popup.setHeight(this.popupHeight);
                }
                height = 0;
            }

            popup.setWindowLayoutMode(width, height);
            popup.setOutsideTouchable(true);
            // The interceptor posts and cancels resizeRunnable around presses inside the window.
            popup.setTouchInterceptor(touchModalInterceptor);
            popup.showAsDropDown(anchorView, horizontalOffset, verticalOffset);

            dropDownList.setSelection(-1);
            // Non-modal lists, and modal ones in touch mode, start with the selector hidden.
            if (!modal || dropDownList.isInTouchMode()) {
                clearListSelection();
            }
            if (!modal) {
                // The posted ClearSelectionRunnable hides it again on a later handler turn, after
                // these showing steps have run.
                handler.post(showRunnable);
            }
        }
    }

    public final void dismiss() {
        popup.dismiss();
        // The header is detached from its LinearLayout so the next show() can add it to a new
        // container; a view that still has a parent cannot be added again.
        if (headerView != null) {
            ViewParent viewparent = headerView.getParent();
            if (viewparent instanceof ViewGroup) {
                ((ViewGroup) viewparent).removeView(headerView);
            }
        }
        popup.setContentView(null);
        // Forces the next show() to rebuild the list and content.
        dropDownList = null;
        handler.removeCallbacks(resizeRunnable);
    }

    /**
     * Sets selectionHidden and lays the list out again; with forceFocus set the list then reports
     * touch mode, which hides the selector. Does nothing before the list exists.
     */
    public final void clearListSelection() {
        DropDownListView dropdownlistview = dropDownList;
        if (dropdownlistview != null) {
            dropdownlistview.selectionHidden = true;
            dropdownlistview.requestLayout();
        }
    }

    /**
     * Used by DropDownScrollListener to skip a resize once the mode is already NOT_NEEDED.
     */
    final boolean isInputMethodNotNeeded() {
        return popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
    }

    /**
     * Sums list padding, each item's measured height and a divider between items, returning
     * maxPocketHeight once the sum reaches it; e.g. three 48-pixel items with 2-pixel dividers and
     * no padding sum 48, 98, then 148, so a cap of 120 returns 120. Needs dropDownList to exist.
     */
    private int measureContentHeight(int maxPocketHeight) {
        ListAdapter listadapter = adapter;
        if (listadapter != null) {
            int totalHeight = dropDownList.getListPaddingTop() + dropDownList.getListPaddingBottom();
            int dividerHeight = 0;
            if (dropDownList.getDividerHeight() > 0 && dropDownList.getDivider() != null) {
                dividerHeight = dropDownList.getDividerHeight();
            }
            int i = listadapter.getCount() - 1;
            for (int j = 0; j <= i; j++) {
                View view;
                view = listadapter.getView(j, null, dropDownList);
                int cacheColorHint = dropDownList.getCacheColorHint();
                if (cacheColorHint != 0) {
                    view.setDrawingCacheBackgroundColor(cacheColorHint);
                }
                AbsListView.LayoutParams layoutparams =
                        (AbsListView.LayoutParams) view.getLayoutParams();
                // Views without layout params are measured as full width with wrap-content height.
                if (layoutparams == null) {
                    layoutparams = new AbsListView
                            .LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            0
                    );
                    view.setLayoutParams(layoutparams);
                }
                int k = 0;
                // Width comes from an unspecified zero-size parent spec less horizontal padding;
                // height is exact only for a positive layout height, otherwise unspecified.
                int l =
                        ViewGroup.getChildMeasureSpec(
                                k,
                                dropDownList.getPaddingLeft() + dropDownList.getPaddingRight(),
                                layoutparams.width
                        );
                if (layoutparams.height > 0) {
                    k = View.MeasureSpec.makeMeasureSpec(layoutparams.height, View.MeasureSpec.EXACTLY);
                } else {
                    k = View.MeasureSpec.makeMeasureSpec(k, View.MeasureSpec.UNSPECIFIED);
                }
                view.measure(l, k);
                if (j > 0) {
                    k = totalHeight + dividerHeight;
                } else {
                    k = totalHeight;
                }
                totalHeight = k + view.getMeasuredHeight();
                if (totalHeight >= maxPocketHeight) {
                    return maxPocketHeight;
                }
            }
            return totalHeight;
        } else {
            return dropDownList.getListPaddingTop() + dropDownList.getListPaddingBottom();
        }
    }
}
