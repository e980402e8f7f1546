/*
 * Callbacks for playback progress, duration, buffering, seeking, cache state and errors, plus a
 * back-press hook.
 */
package unnamed;

public interface PlayerCallback3 {
    void onProgress(int position, int total);
    void onDurationKnown(int duration);

    boolean isPlayable();

    void onLoading();
    void onBuffered();
    void onSeekComplete();

    void onBackPressed();
    void onCacheProgress(int progress);

    void onError(final int errcode);

    void onCacheSpeed(int i, int speed);
}
