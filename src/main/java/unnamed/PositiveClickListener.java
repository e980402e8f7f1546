/*
 * Button click handler that calls the builder's positive listener, passing the builder's dialog
 * and the positive button id as the which value.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

public final class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;

    public PositiveClickListener(DialogBuilder paramDialogBuilder) {
        this.builder = paramDialogBuilder;
    }

    @Override
    public final void onClick(View paramView) {
        this.builder.positiveListener.onClick(this.builder.dialog, R.id.positiveButton);
    }
}
