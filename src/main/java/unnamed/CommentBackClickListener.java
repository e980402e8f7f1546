/*
 * Handles the back button in the user comment title bar. It finishes the host activity with a
 * slide-to-the-right exit.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class CommentBackClickListener implements View.OnClickListener {
	final UserCommentFragment fragment;
	
	CommentBackClickListener(UserCommentFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
    public final void onClick(View v) {
        switch (((Integer) v.getTag()).intValue()) {
            case R.id.titlebar_back:
                // The activity check covers a click that arrives after the fragment is detached;
                // the animation is set after finish so it applies to this exit.
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().finish();
                    this.fragment.getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
                break;
            default:
                break;
        }
    }
}
