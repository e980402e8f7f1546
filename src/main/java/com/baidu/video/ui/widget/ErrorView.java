package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * The error overlay a page shows when a load fails. The whole view is the full-retry button: it
 * carries the tag R.id.btn_full_retry, which the pages' click handlers switch on.
 */
public class ErrorView extends LinearLayout {
    public enum ErrorType {
        NetError, OtherError
    }

    private final TextView messageView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.base_overlay_bg));
        setTag(Integer.valueOf(R.id.btn_full_retry));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(getResources().getColor(R.color.base_overlay_text));
        addView(messageView);
        TextView retryView = new TextView(context);
        retryView.setText(R.string.base_retry_tip);
        retryView.setGravity(Gravity.CENTER);
        retryView.setTextColor(getResources().getColor(R.color.normal_textcolor_blue));
        addView(retryView);
    }

    /** Shows the given message, or without one the type's own. */
    public void show(ErrorType type, String message) {
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText(type == ErrorType.NetError ? R.string.net_error : R.string.no_data_tips);
        }
        setVisibility(VISIBLE);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        setVisibility(VISIBLE);
    }
}
