package com.baidu.video.ui.movie.schedules;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

import unnamed.DistrictAdapter;

/**
 * The district drawer's list: one row per district name; a tap goes to the item click listener.
 */
public class DistrictMenu extends ListView {

    public DistrictMenu(Context context) {
        super(context);
    }

    public DistrictMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List names) {
        setAdapter(new DistrictAdapter(this, getContext(), names));
    }
}
