/*
 * Plain Dialog built with the app's Dialog style that keeps a reference to the GameBoxDialog it
 * serves. It adds no behaviour of its own.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.baidu.movie.R;
import com.baidu.video.ui.dialog.GameBoxDialog;

public final class GameBoxDialogImpl extends Dialog {
    final GameBoxDialog dialog;

    public GameBoxDialogImpl(GameBoxDialog paramGameBoxDialog, Context paramContext) {
        super(paramContext, R.style.Dialog);
        this.dialog = paramGameBoxDialog;
    }
}
