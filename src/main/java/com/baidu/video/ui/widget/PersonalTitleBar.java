package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * Title bar of the personal pages: navigation, title, search, and one slot that shows either
 * the edit button or the cancel button.
 */
public class PersonalTitleBar extends BaseTitleBar {
    private final TextView editButton;
    private final TextView cancelButton;

    public PersonalTitleBar(Context context) {
        this(context, null);
    }

    public PersonalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(R.id.titlebar_navigation, R.string.base_menu);
        addTitle();
        editButton = addButton(R.id.titlebar_edit, R.string.edit);
        cancelButton = addButton(R.id.titlebar_cancel, R.string.cancel);
        addButton(R.id.titlebar_search, R.string.base_search);
        init();
    }

    /** First state: neither edit nor cancel shown, edit labelled "edit". */
    public void init() {
        editButton.setText(R.string.edit);
        editButton.setSelected(false);
        editButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
    }

    public void showEditButton(boolean show) {
        editButton.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            cancelButton.setVisibility(GONE);
        }
    }

    public void showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            editButton.setVisibility(GONE);
        }
    }

    /** Shows or hides the edit button; a non-null text relabels it. */
    public void setEditButton(boolean show, String text) {
        if (text != null) {
            editButton.setText(text);
        }
        showEditButton(show);
    }

    /** The edit button stays shown as a toggle: selected or not, with its label and background. */
    public void setEditButton(boolean selected, String text, int backgroundRes) {
        editButton.setText(text);
        editButton.setBackgroundResource(backgroundRes);
        editButton.setSelected(selected);
        showEditButton(true);
    }

    public void setCancelButton(boolean show, String text) {
        if (text != null) {
            cancelButton.setText(text);
        }
        showCancelButton(show);
    }

    public String getEditText() {
        return editButton.getText().toString();
    }
}
