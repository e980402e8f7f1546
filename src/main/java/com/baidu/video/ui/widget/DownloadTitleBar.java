package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * Title bar of the download manager opened as its own screen: back, title, and one slot that
 * shows either the edit button or the cancel button.
 */
public class DownloadTitleBar extends BaseTitleBar {
    private final TextView editButton;
    private final TextView cancelButton;

    public DownloadTitleBar(Context context) {
        this(context, null);
    }

    public DownloadTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(R.id.titlebar_back, R.string.base_back);
        addTitle();
        editButton = addButton(R.id.titlebar_edit, R.string.edit);
        cancelButton = addButton(R.id.titlebar_cancel, R.string.cancel);
        init();
    }

    /** First state: neither edit nor cancel shown, edit labelled "edit". */
    public void init() {
        editButton.setText(R.string.edit);
        editButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
    }

    /** Shows or hides the edit button (showing it hides cancel); a non-null text relabels it. */
    public void setEditButton(boolean show, String text) {
        if (text != null) {
            editButton.setText(text);
        }
        editButton.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            cancelButton.setVisibility(GONE);
        }
    }

    /** Shows or hides the cancel button (showing it hides edit); a non-null text relabels it. */
    public void setCancelButton(boolean show, String text) {
        if (text != null) {
            cancelButton.setText(text);
        }
        cancelButton.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            editButton.setVisibility(GONE);
        }
    }

    public String getEditText() {
        return editButton.getText().toString();
    }
}
