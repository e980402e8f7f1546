/*
 * Maps the bottom bar's callbacks onto the ticket WebView: start reloads the page, while pause and
 * stop go forward and back when history allows.
 */
package unnamed;

final class WebPageNavigator implements PlaybackListener {
	final TicketWebFragment owner;

	WebPageNavigator(final TicketWebFragment realfragment) {
		owner = realfragment;
	}

	@Override
	public final void onStart() {
		owner.webView.reload();
	}

	@Override
	public final void onPause() {
		if (owner.webView.canGoForward()) {
			owner.webView.goForward();
		}
	}

	@Override
	public final void onStop() {
		if (owner.webView.canGoBack()) {
			owner.webView.goBack();
		}
	}
}
