/*
 * Handles title bar clicks by reading the clicked view's tag as an Integer id. The back id calls
 * the activity's back action, and any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener10 implements
        View.OnClickListener {
    final CinemaDetailFragment2 fragment;

    TitleBarClickListener10(CinemaDetailFragment2 fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View paramView) {
        // The tag is cast to Integer, so each clicked view must carry an Integer tag.
        switch (((Integer) paramView.getTag()).intValue()) {
        case R.id.titlebar_back:
            this.fragment.getActivity().onBackPressed();
            break;
        }
    }
}
