/*
 * Acts as a system back press when the tapped title bar view's tag is the back id; other ids are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener9 implements View.OnClickListener {
	final CinemaDetailFragment owner;

	TitleBarClickListener9(final CinemaDetailFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View view) {
		// The view tag must hold an Integer id.
		switch (((Integer) view.getTag()).intValue()) {
			case R.id.titlebar_back:
				owner.getActivity().onBackPressed();
				break;
		}
	}
}
