package com.baidu.video.ui.movie.schedules;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.video.ui.widget.ExpandGridView;

/**
 * A cinema's show times in a schedule row: a grid of four columns that shows all its rows.
 */
public class MovieTimeTableView extends ExpandGridView {

    public MovieTimeTableView(Context context) {
        this(context, null);
    }

    public MovieTimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setFocusable(false);
        setClickable(false);
    }
}
