/*
 * Callbacks the player status view sends for back, local play, web play and retry.
 */
package unnamed;

public abstract interface PlayerStatusListener
{
  public abstract void onBack();

  public abstract void onPlayLocal();

  public abstract void onPlayWeb();

  public abstract void onRetry();
}
