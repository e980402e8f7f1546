package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.ArrayList;

import unnamed.IndexSelectListener;
import unnamed.OnExpandStateChangeListener;
import unnamed.OrderViewListener;

/**
 * The sort bar: one tab per order, the first selected, and at the end a toggle that opens or
 * closes the filter panel. A picked order goes to the item listener, a tap on the toggle to the
 * expand listener; setExpanded only redraws the toggle.
 */
public class OrderView extends LinearLayout implements View.OnClickListener {
    private final TabMenuView tabs;
    private final TextView ctrlView;
    private IndexSelectListener orderListener;
    private OnExpandStateChangeListener expandListener;
    private int selectedIndex;
    private boolean expanded;

    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        tabs = new TabMenuView(context);
        tabs.setOnMenuClickListener(new OrderViewListener(this));
        addView(tabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ctrlView = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        ctrlView.setPadding(pad, pad, pad, pad);
        ctrlView.setTextColor(0xFF333333);
        ctrlView.setOnClickListener(this);
        addView(ctrlView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setExpanded(false);
    }

    public void setOrders(ArrayList titles) {
        tabs.setMenuList(titles);
        tabs.setSelected(titles.isEmpty() ? -1 : selectedIndex);
    }

    public void setOnItemClickListener(IndexSelectListener listener) {
        orderListener = listener;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        ctrlView.setText(getResources().getString(R.string.order_view_filter) + (expanded ? " \u25b2" : " \u25bc"));
    }

    public void setCtrlViewVisibility(int visibility) {
        ctrlView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        setExpanded(!expanded);
        if (expandListener != null) {
            expandListener.onExpandStateChanged(expanded);
        }
    }

    public static IndexSelectListener getOrderListener(OrderView view) {
        return view.orderListener;
    }

    public static void setSelectedIndex(OrderView view, int index) {
        view.selectedIndex = index;
    }
}
