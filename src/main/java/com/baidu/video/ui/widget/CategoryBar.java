package com.baidu.video.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CategoryBarPageListener;
import unnamed.CategoryBarTouchListener;
import unnamed.CategoryClickListener;
import unnamed.ScrollCallback;
import unnamed.ScrollLeftClickListener;
import unnamed.ScrollRightClickListener;
import unnamed.SiteSelectListener2;

/**
 * One horizontally scrolling row of choices, with arrows at either end while more of the row lies
 * that way. The picked choice is drawn selected and reported to the listener.
 */
public class CategoryBar extends RelativeLayout {
    /** Bit 1 lets the left arrow show, bit 16 the right one. */
    public int indicatorFlags = 1 | 16;
    public ObservableScrollView scrollView;
    public LinearLayout contentView;
    public SiteSelectListener2 selectListener;
    private final TextView leftIndicator;
    private final TextView rightIndicator;
    private final ScrollCallback scrollCallback = new CategoryBarPageListener(this);

    public CategoryBar(Context context) {
        this(context, null);
    }

    public CategoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ObservableScrollView(context, this);
        scrollView.setId(generateViewId());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOnTouchListener(new CategoryBarTouchListener(this));
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftIndicator = arrow(context, "\u2039", ALIGN_PARENT_LEFT);
        leftIndicator.setOnClickListener(new ScrollLeftClickListener(this));
        rightIndicator = arrow(context, "\u203a", ALIGN_PARENT_RIGHT);
        rightIndicator.setOnClickListener(new ScrollRightClickListener(this));
    }

    private TextView arrow(Context context, String text, int rule) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xAA333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(6), 0, dp(6), 0);
        view.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(ALIGN_TOP, scrollView.getId());
        params.addRule(ALIGN_BOTTOM, scrollView.getId());
        addView(view, params);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Replaces the choices with the given names (Strings); none is selected afterwards. */
    public void setCategories(ArrayList names) {
        contentView.removeAllViews();
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xFFFF7A00, 0xFF333333});
        for (int i = 0; i < names.size(); i++) {
            String name = String.valueOf(names.get(i));
            TextView item = new TextView(getContext());
            item.setText(name);
            item.setTextColor(colors);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(10), dp(8), dp(10), dp(8));
            item.setOnClickListener(new CategoryClickListener(this, i, name));
            contentView.addView(item);
        }
        scrollView.scrollTo(0, 0);
        post(new Runnable() {
            public void run() {
                scrollCallback.onScrolled(scrollView.getScrollX());
            }
        });
    }

    public void setSelection(int position) {
        for (int i = 0; i < contentView.getChildCount(); i++) {
            contentView.getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnItemClickListener(SiteSelectListener2 listener) {
        selectListener = listener;
    }

    public void showLeftIndicator(boolean show) {
        leftIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRightIndicator(boolean show) {
        rightIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    /** The bar's scroller: reports each scroll to the bar's ScrollCallback. */
    public static class ObservableScrollView extends HorizontalScrollView {
        private final CategoryBar bar;

        ObservableScrollView(Context context, CategoryBar bar) {
            super(context);
            this.bar = bar;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            bar.scrollCallback.onScrolled(l);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            bar.post(new Runnable() {
                public void run() {
                    bar.scrollCallback.onScrolled(getScrollX());
                }
            });
        }
    }
}
