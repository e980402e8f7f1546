/*
 * Forwards a click on the dialog's negative button to the builder's negative listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.baidu.movie.R;

public final class NegativeButtonClickListener implements android.view.View.OnClickListener {
    final DialogBuilder builder;

    public NegativeButtonClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        DialogInterface dialog = (DialogInterface) builder.dialog;
        // The view id R.id.negativeButton is passed as the which argument, so the listener tells
        // the buttons apart by that id.
        builder.negativeListener.onClick(dialog, R.id.negativeButton);
    }

}
