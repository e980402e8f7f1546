package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * Title bar of the channel pages: navigation, title, yingyin, game box and search.
 */
public class ChannelTitleBar extends BaseTitleBar {
    private final TextView yingyinButton;

    public ChannelTitleBar(Context context) {
        this(context, null);
    }

    public ChannelTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(R.id.titlebar_navigation, R.string.base_menu);
        addTitle();
        yingyinButton = addButton(R.id.titlebar_yingyin, R.string.yingyin);
        addButton(R.id.titlebar_gmae, R.string.game_box);
        addButton(R.id.titlebar_search, R.string.base_search);
    }

    public void setYingyinVisibility(int visibility) {
        yingyinButton.setVisibility(visibility);
    }
}
