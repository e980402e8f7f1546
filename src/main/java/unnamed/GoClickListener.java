/*
 * On a go click, submits the URL field's text to the fragment's callback, or shows a short toast
 * asking for a URL when the field is empty. With no callback set, the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.movie.R;

final class GoClickListener implements View.OnClickListener {
    final SuggestFragment owner;

    GoClickListener(SuggestFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.callback != null) {
            if (owner.urlEditText.getText() != null
                    && !"".equals(owner.urlEditText.getText().toString())) {
                this.owner.callback.onUrlSubmitted(this.owner.urlEditText.getText().toString());
            } else {
                Toast.makeText(this.owner.getActivity(), this.owner.getString(R.string.please_input_url), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
