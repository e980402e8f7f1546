package unnamed;

/**
 * Global transmit and receive byte totals, held as plain statics with no synchronization.
 */
public final class Counters {
    public static long txBytes;
    public static long rxBytes;
}
