/*
 * Finishes the activity when the clicked view's Integer tag equals R.id.titlebar_back. Other tags
 * do nothing, and a null or non-Integer tag throws.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener12 implements View.OnClickListener {
	final MovieScheduleFragment owner;
	TitleBarClickListener12(MovieScheduleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		switch (((Integer) view.getTag()).intValue()) {
		case R.id.titlebar_back:
			owner.getActivity().finish();
			break;
		}
	}
}
