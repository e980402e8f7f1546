package unnamed;

import java.util.TimerTask;

/***
 * 超时的Task
 *
 */
final class LocationTimeoutTask extends TimerTask {
	final LocationThread thread;

	LocationTimeoutTask(LocationThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public void run() {
		// Cancelling the timer means this task runs at most once.
		thread.reporter.timeoutTimer.cancel();

		if (thread.reporter.locationClient != null)
			thread.reporter.locationClient.stop();

		thread.reporter.locationClient = null;
		thread.looper.quit();
	}

}
