package unnamed;

import java.util.Locale;

/**
 * Text helpers: empty checks and the size, speed and time formats shown in lists and players.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A byte count as B, KB, MB or GB with one decimal. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** A speed in bytes per second. */
    public static String formatSpeed(int bytesPerSecond) {
        return formatSize(bytesPerSecond) + "/s";
    }

    /** A play position in milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** The play_filter field: a number, 0 when it is missing or not a number. */
    public static int parsePlayFilter(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The file name of a URL's path, without query and extension. */
    public static String extractName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
