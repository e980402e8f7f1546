/*
 * Stand-in for the housekeeping of the player core (com.baidu.cyberplayer, which cannot be had).
 * The real core keeps its own temporary files; the stand-in player keeps none, so clearGarbage()
 * has nothing of the core's to remove (the settings' cache clear empties the app's cache folders
 * itself).
 */
package unnamed;

public final class VideoCore {
    public void clearGarbage() {
    }
}
