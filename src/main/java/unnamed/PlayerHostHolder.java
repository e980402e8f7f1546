/*
 * A mutable holder for one PlayerHost reference.
 */
package unnamed;

public final class PlayerHostHolder
{
  public PlayerHost host;
}
