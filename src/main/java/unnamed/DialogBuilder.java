/*
 * Holds the title, message, content view, button texts, button listeners and cancel flag for a
 * custom dialog. The fields are public and set directly; the constructor sets only context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框构造器
 */
public final class DialogBuilder {
    public View contentView;
    public Context context;
    public String title;
    public String message;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * A dialog is cancelable unless a caller turns this off.
     */
    public boolean cancelable = true;
    public String cancelText;
    /**
     * PositiveClickListener and NegativeClickListener pass this to the button listeners as the
     * dialog argument.
     */
    public CustomDialog dialog;


    public DialogBuilder(Context context) {this.context = context;
    }





}
