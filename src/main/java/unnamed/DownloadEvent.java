/*
 * Bundles a task, the event id of the operation and its error code for the UI handler.
 */
package unnamed;

public final class DownloadEvent {
    DownloadItem task = null;
    int eventId = 0;
    int errorCode = 0;

    DownloadEvent(DownloadItem task, int eventId, int errorCode) {
        this.task = task;
        this.eventId = eventId;
        this.errorCode = errorCode;
    }
}
