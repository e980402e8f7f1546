package unnamed;

import com.squareup.otto.Bus;

/**
 * The one event bus of the schedules pages (Otto, main thread).
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
