/*
 * Click listener that PopularMovieFragment attaches to its buy-ticket view; it keeps a reference
 * to that fragment.
 */
package unnamed;

import android.view.View;

final class BuyTicketClickListener implements View.OnClickListener {
	final PopularMovieFragment fragment;
	
	BuyTicketClickListener(PopularMovieFragment fragment) {
		this.fragment = fragment;

	}

	public final void onClick(View view) {
	}
}
