package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.TabMenuClickListener;
import unnamed.TabMenuItemView;
import unnamed.TabSelectListener;

/**
 * A row of equal-width tabs; the selected one is underlined. A tap selects the tab and tells the
 * listener its index.
 */
public class TabMenuView extends LinearLayout {
    private int selected = -1;
    private TabSelectListener listener;

    public TabMenuView(Context context) {
        this(context, null);
    }

    public TabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per string resource id. */
    public void setMenuList(int[] labels) {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            addTab(i).setLabelRes(labels[i]);
        }
        setSelected(selected);
    }

    /** Builds one tab per label. */
    public void setMenuList(List labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            addTab(i).setLabel(String.valueOf(labels.get(i)));
        }
        setSelected(selected);
    }

    private TabMenuItemView addTab(int index) {
        TabMenuItemView item = new TabMenuItemView(this, getContext());
        item.setTag(Integer.valueOf(index));
        item.setOnClickListener(new TabMenuClickListener(this));
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    public void setSelected(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setOnMenuClickListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public static TabSelectListener getTabSelectListener(TabMenuView view) {
        return view.listener;
    }
}
