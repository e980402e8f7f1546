package unnamed;

import java.util.List;

/**
 * Posted on the bus when a day's cinema list knows its show types; the schedules page shows them
 * in its day table.
 */
public class MovieTypeEvent {
    public final List typeList;

    public MovieTypeEvent(List typeList) {
        this.typeList = typeList;
    }
}
