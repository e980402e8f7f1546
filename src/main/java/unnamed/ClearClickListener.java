/*
 * Empties the URL field, and the resulting text change lets UrlTextWatcher hide the clear button.
 */
package unnamed;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final SuggestFragment owner;

    ClearClickListener(SuggestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.urlEditText.setText("");
    }
}
