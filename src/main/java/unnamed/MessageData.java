package unnamed;

/**
 * The payload of the session's message 5 (replay at another definition): the item and its album.
 */
final class MessageData {
    final MediaItem item;
    final Album options;

    MessageData(MediaItem item, Album options) {
        this.item = item;
        this.options = options;
    }
}
