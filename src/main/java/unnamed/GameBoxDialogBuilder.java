package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.video.ui.dialog.GameBoxDialog;

/**
 * Holds dialog settings. cancelable starts true, while the listeners and dialog stay null until
 * assigned, and the button click listeners need them set.
 */
public final class GameBoxDialogBuilder {
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public Context context;
    public final GameBoxDialog gameBoxDialog;
    public GameBoxDialogImpl dialog;
    public boolean cancelable;

    public GameBoxDialogBuilder(GameBoxDialog paramGameBoxDialog, Context paramContext) {
        this.gameBoxDialog = paramGameBoxDialog;
        this.cancelable = true;
        this.context = paramContext;
    }
}
