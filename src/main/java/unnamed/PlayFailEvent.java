/*
 * Event carrying the request that failed to play and its error code, posted by the handlers when
 * playback gives up.
 */
package unnamed;

public final class PlayFailEvent extends Event {
    public MediaItem videoInfo;
    public int errorCode;

    /**
     * Without a code, errorCode stays 0.
     */
    public PlayFailEvent(MediaItem videoinfo) {
        this.videoInfo = null;
        this.errorCode = 0;
        videoInfo = videoinfo;
    }

    public PlayFailEvent(MediaItem videoinfo, int errCode) {
        this.videoInfo = null;
        this.errorCode = 0;
        videoInfo = videoinfo;
        errorCode = errCode;
    }
}
