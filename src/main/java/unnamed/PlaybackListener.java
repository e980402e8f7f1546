/*
 * Callbacks for playback starting, pausing and stopping.
 */
package unnamed;

public interface PlaybackListener {

    void onStart();

    void onPause();

    void onStop();

}
