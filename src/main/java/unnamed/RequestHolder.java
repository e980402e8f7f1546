/*
 * Pairs a media item with its album options for a PlayerController; both fields stay assignable
 * after construction.
 */
package unnamed;

final class RequestHolder
{
    public RequestHolder(PlayerController var1, MediaItem var2, Album album)
    {
        this.owner = var1;
        request = null;
        options = null;
        request = var2;
        this.options = album;
    }

    MediaItem request;
    Album options;
    final PlayerController owner;
}
