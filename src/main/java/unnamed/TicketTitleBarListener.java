/*
 * Click handler for the ticket page's title bar; a click goes to the host activity's back
 * handling.
 */
package unnamed;

import android.view.View;

final class TicketTitleBarListener implements View.OnClickListener {
	final TicketWebFragment owner;

	TicketTitleBarListener(TicketWebFragment ticketWebFragment) {
		owner = ticketWebFragment;
	}

	@Override
	public final void onClick(final View view) {
		owner.getActivity().onBackPressed();
	}
}
