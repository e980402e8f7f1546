/*
 * Button click handler that calls the builder's negative listener, passing the builder's dialog
 * and the negative button id as the which value.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

public final class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;

    public NegativeClickListener(DialogBuilder paramDialogBuilder) {
        this.builder = paramDialogBuilder;
    }

    @Override
    public final void onClick(View paramView) {
        this.builder.negativeListener.onClick(this.builder.dialog, R.id.negativeButton);
    }
}
