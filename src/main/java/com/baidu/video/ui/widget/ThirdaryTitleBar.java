package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * Title bar of the pages below the top level: back, title, an edit/cancel slot and an action
 * button that shows once it has a text.
 */
public class ThirdaryTitleBar extends BaseTitleBar {
    private final TextView editButton;
    private final TextView cancelButton;
    private final TextView actionButton;

    public ThirdaryTitleBar(Context context) {
        this(context, null);
    }

    public ThirdaryTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(R.id.titlebar_back, R.string.base_back);
        addTitle();
        editButton = addButton(R.id.titlebar_edit, R.string.edit);
        cancelButton = addButton(R.id.titlebar_cancel, R.string.cancel);
        actionButton = addButton(R.id.titlebar_action, R.string.go2download);
        editButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        actionButton.setVisibility(GONE);
    }

    public void setActionText(String text) {
        actionButton.setText(text);
        actionButton.setVisibility(VISIBLE);
    }

    /** Shows the edit button with this label, in place of cancel. */
    public void setEditText(String text) {
        editButton.setText(text);
        editButton.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
    }

    /** Editing shows cancel in place of edit; leaving it hides cancel. */
    public void setEditing(boolean editing) {
        cancelButton.setVisibility(editing ? VISIBLE : GONE);
        if (editing) {
            editButton.setVisibility(GONE);
        }
    }

    public void resetEditButton() {
        editButton.setVisibility(GONE);
    }
}
