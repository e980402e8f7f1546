/*
 * Dials the number picked from the phone popup, with the same digit-only cleanup and new-task flag
 * as a single-number call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class PhoneItemClickListener implements AdapterView.OnItemClickListener {
	final CinemaContactView owner;

	PhoneItemClickListener(final CinemaContactView view) {
		this.owner = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		// The position indexes the view's phones list, which the popup adapter shows in the same
		// order, so it maps straight to the tapped entry.
		String number = ((String) owner.phones.get(position)).replaceAll("[^0-9]", "");
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
		intent.setFlags(0x10000000);
		owner.getContext().startActivity(intent);
	}
}
