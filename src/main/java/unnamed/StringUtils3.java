package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Log tags, toasts and the blank check.
 */
public final class StringUtils3 {
    private StringUtils3() {
    }

    public static String getTag(Class cls) {
        return cls.getSimpleName();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String formatSize(long bytes) {
        return StringUtils.formatSize(bytes);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
