package unnamed;

/**
 * Two shared time marks (System.currentTimeMillis()): set when a request starts and when its
 * answer has been read, and by the splash screen for its shortest showing time.
 */
public final class Counters {
    public static long rxBytes;
    public static long txBytes;

    private Counters() {
    }
}
