/*
 * Handles the call button. One number opens the dialer at once, and several are listed in a popup
 * whose item clicks go to the view's phoneItemClickListener. With none, nothing opens. A
 * statistics event is tracked on every click.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.movie.R;

final class PhoneCallClickListener implements View.OnClickListener {
	final CinemaContactView owner;

	PhoneCallClickListener(final CinemaContactView view) {
		this.owner = view;
	}

	@Override
	public final void onClick(View clickedView) {
		if (owner.phones.size() == 1) {
			// only digits are kept for the dial URI
			String number = ((String) owner.phones.get(0)).replaceAll("[^0-9]", "");
			Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
			// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
			localIntent.setFlags(0x10000000);
			owner.getContext().startActivity(localIntent);
		} else if (owner.phones.size() > 1) {
			PhoneListAdapter adapter = new PhoneListAdapter(owner, owner.getContext(), owner.phones);
			PopupMenuHelper menu = new PopupMenuHelper(owner.getContext(), clickedView);
			menu.setSelector(R.drawable.cinema_detail_time_table_bg_selector);
			menu.setOnItemClickListener(owner.phoneItemClickListener);
			menu.setAdapter(adapter);
			menu.show();
		}

		StatsReporter.getInstance();
		StatsReporter.trackStringEvent(owner.context, "影院详情_拨打电话点击");
	}
}
