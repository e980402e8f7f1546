/*
 * Login listener passed to the login call when a showtime is tapped; it keeps the fragment and
 * adds no methods of its own.
 */
package unnamed;

final class LoginDoneCallback implements LoginListener {
	final CinemaDetailFragment owner;

	LoginDoneCallback(final CinemaDetailFragment f) {
		this.owner = f;
	}
}
