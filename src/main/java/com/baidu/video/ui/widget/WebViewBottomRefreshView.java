package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.movie.R;

import unnamed.PlaybackListener;

/**
 * The web page's bottom bar: back, reload and forward. Reload goes to the page listener's start,
 * forward to its pause and back to its stop.
 */
public class WebViewBottomRefreshView extends LinearLayout implements View.OnClickListener {
    private final Button backButton;
    private final Button refreshButton;
    private final Button forwardButton;
    private PlaybackListener pageListener;

    public WebViewBottomRefreshView(Context context) {
        this(context, null);
    }

    public WebViewBottomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFEEEEEE);
        backButton = addButton(context, R.string.web_page_back);
        refreshButton = addButton(context, R.string.web_page_refresh);
        forwardButton = addButton(context, R.string.web_page_forward);
    }

    private Button addButton(Context context, int text) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setPageListener(PlaybackListener listener) {
        pageListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (pageListener == null) {
            return;
        }
        if (v == refreshButton) {
            pageListener.onStart();
        } else if (v == forwardButton) {
            pageListener.onPause();
        } else if (v == backButton) {
            pageListener.onStop();
        }
    }
}
