package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * What the four title bars share: a row of word buttons around the title. Each button has its
 * R.id as id and as Integer tag, which the pages' click listeners switch on; setOnClickListener
 * hands the listener to every button.
 */
abstract class BaseTitleBar extends LinearLayout {
    protected final TextView titleView;

    BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.base_titlebar_bg));
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.base_titlebar_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
    }

    protected final void addTitle() {
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    protected final TextView addButton(int id, int textRes) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setTag(Integer.valueOf(id));
        button.setText(textRes);
        button.setTextColor(getResources().getColor(R.color.base_titlebar_text));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        button.setPadding(pad, pad, pad, pad);
        button.setClickable(true);
        addView(button);
        return button;
    }

    /** The title text. */
    public void setTag(String title) {
        titleView.setText(title);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != titleView) {
                child.setOnClickListener(listener);
            }
        }
    }
}
