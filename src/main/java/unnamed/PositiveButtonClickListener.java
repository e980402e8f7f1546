/*
 * Forwards a click on the dialog's positive button to the builder's positive listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.baidu.movie.R;

public final class PositiveButtonClickListener implements android.view.View.OnClickListener {
    final DialogBuilder builder;

    public PositiveButtonClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        DialogInterface dialog = builder.dialog;
        // The view id R.id.positiveButton is passed as the which argument, as the negative button
        // does with its own id.
        builder.positiveListener.onClick(dialog, (R.id.positiveButton));
    }

}
