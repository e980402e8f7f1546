/*
 * Actions that error-view buttons trigger on the player.
 */
package unnamed;

public interface PlaybackActions {
    void reload();

    void goBack();

    void playWebVideo();

    void playNormal();
}
