/*
 * Forwards a click to the owning fragment by passing the clicked view to its onViewCreated.
 */
package unnamed;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {
    final BaseFragment owner1;

    ClickDelegate(BaseFragment fragment) {
        owner1 = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner1.onViewCreated(view);
    }
}
