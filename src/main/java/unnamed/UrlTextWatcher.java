/*
 * Keeps SuggestFragment in step with the URL field. After each edit it hides the clear button when
 * the text is empty, shows it otherwise, and refilters the suggestion list by the new text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class UrlTextWatcher implements TextWatcher {
    final SuggestFragment owner;

    UrlTextWatcher(SuggestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.owner.clearButton.setVisibility(s.toString().equals("") ? View.GONE : View.VISIBLE);
        this.owner.adapter.setFilterText(s.toString());
        this.owner.adapter.notifyDataSetChanged();
    }
}
