/*
 * Plain dialog shown with the app's R.style.Dialog theme.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.baidu.movie.R;

public final class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

}
