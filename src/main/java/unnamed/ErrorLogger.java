package unnamed;

import android.util.Log;

/**
 * Writes an exception the account code caught to the log.
 */
public final class ErrorLogger {
	public static void log(Throwable throwable) {
		Log.e("sapi", String.valueOf(throwable), throwable);
	}
}
