package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.MovieDetail;

/**
 * The movie detail's brief: directors, types and the introduction, one text each.
 */
public class MovieBriefView extends LinearLayout {
    private final TextView directorsView;
    private final TextView typesView;
    private final TextView introView;

    public MovieBriefView(Context context) {
        this(context, null);
    }

    public MovieBriefView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        directorsView = addText(context);
        typesView = addText(context);
        introView = addText(context);
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xFF555555);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the detail's brief; the category does not change what a movie shows. */
    public void setDetail(MovieDetail detail, int category) {
        if (detail == null) {
            return;
        }
        directorsView.setText(detail.getDirectorNames());
        typesView.setText(detail.getTypeNames());
        introView.setText(detail.getIntro());
    }
}
