/*
 * Playback actions the bottom bar drives: reading the play state, seeking with pause and preview,
 * stepping between tracks, and toggling fullscreen.
 */
package unnamed;

public abstract interface PlayerControl
{
  public abstract boolean isPlaying();

  public abstract void pauseForSeek();

  public abstract void playNext();

  public abstract void playPrevious();

  public abstract void previewSeek(int paramInt);

  public abstract void seekTo(int paramInt);

  public abstract boolean toggleFullScreen();
}
