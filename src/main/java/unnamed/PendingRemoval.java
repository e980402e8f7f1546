/*
 * Message payload that carries the collect items RemoveRecordHandler deletes.
 */
package unnamed;

import java.util.List;

final class PendingRemoval {
    List entries;
}
