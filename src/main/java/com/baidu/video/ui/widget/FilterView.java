package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterCondition;
import unnamed.FilterViewListener;
import unnamed.PairSelectListener;

/**
 * The channel's filter panel: one row per FilterCondition, its name and a CategoryBar of its
 * values, the first ("all") selected. A pick reports (row, value index) to the listener.
 */
public class FilterView extends LinearLayout {
    private PairSelectListener listener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
    }

    public void setFiltes(List conditions) {
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int row = 0; row < conditions.size(); row++) {
            FilterCondition condition = (FilterCondition) conditions.get(row);
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = new TextView(getContext());
            name.setText(condition.name);
            name.setTextColor(0xFF666666);
            name.setPadding(pad, 0, 0, 0);
            line.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            CategoryBar bar = new CategoryBar(getContext());
            ArrayList titles = new ArrayList();
            if (condition.values != null) {
                for (int i = 0; i < condition.values.length; i++) {
                    titles.add(condition.values[i].title);
                }
            }
            bar.setCategories(titles);
            bar.setSelection(0);
            bar.setOnItemClickListener(new FilterViewListener(this, row));
            line.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(PairSelectListener listener) {
        this.listener = listener;
    }

    public static PairSelectListener getFilterListener(FilterView view) {
        return view.listener;
    }
}
