/*
 * Playback engine contract as the handlers use it: they call start() and then startWithUrl(url,
 * position), call stop() before reading getPosition(), and use getUrl() and getStartPosition() to
 * reopen a failed stream.
 */
package unnamed;

public interface PlayEngine {
    int getStatus();

    int getBitrate();

    String getUrl();

    int getPosition();

    boolean isPrepared();

    boolean isSeekable(int i, int i2);

    void pause();

    void prepareUi();

    void resume();

    void setPosition(int i);

    void start();

    void startWithUrl(String str, int i);

    void stop();

    int getStartPosition();
    int getDuration();

    boolean isPlaying();

    void seekTo(int position);
}
