package com.baidu.video.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import unnamed.PopupDialogCancelListener;
import unnamed.PopupDialogCheckListener;
import unnamed.PopupDialogDismissListener;
import unnamed.PopupDialogOkListener;
import unnamed.PopupDialogResultListener;
import unnamed.PopupDialogTitle;

/**
 * A confirm dialog built step by step: title, message, OK and Cancel buttons. The result
 * listener hears which button ended it (back or touching outside counts as Cancel).
 */
public class PopupDialog {
    public enum ReturnType {
        OK, Cancel
    }

    private final Context context;
    public final PopupDialogResultListener resultListener;
    /** The check box state reported with OK and Cancel (PopupDialogCheckListener sets it). */
    public boolean checked;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private String checkText;

    public PopupDialog(Context context, PopupDialogResultListener listener) {
        this.context = context;
        this.resultListener = listener;
    }

    public String getString(int resId) {
        return new PopupDialogTitle(this, resId, context).getText();
    }

    public PopupDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopupDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PopupDialog setPositiveButton(String text) {
        this.positiveText = text;
        return this;
    }

    public PopupDialog setNegativeButton(String text) {
        this.negativeText = text;
        return this;
    }

    /** A check box under the message; its state is reported with the result. */
    public PopupDialog setCheckBox(String text) {
        this.checkText = text;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new PopupDialogOkListener(this));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new PopupDialogCancelListener(this));
        }
        if (checkText != null) {
            CheckBox box = new CheckBox(context);
            box.setText(checkText);
            box.setChecked(checked);
            box.setOnCheckedChangeListener(new PopupDialogCheckListener(this));
            builder.setView(box);
        }
        builder.setOnCancelListener(new PopupDialogDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
