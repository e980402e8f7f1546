package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed on the account screens.
 */
public final class InputValidator {
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

	/** Shortest and longest password the account service takes. */
	static final int PASSWORD_MIN = 6;
	static final int PASSWORD_MAX = 14;

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/** A value that holds more than blanks. */
	public static boolean isValid(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean isValidEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}

	public static boolean isValidPassword(String s) {
		return s != null && s.length() >= PASSWORD_MIN && s.length() <= PASSWORD_MAX;
	}

	/** Opens the page in the browser. */
	public static void openWebPage(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
