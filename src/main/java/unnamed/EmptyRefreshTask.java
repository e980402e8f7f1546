/*
 * Runnable that calls its owner's fetch with an empty string each time it runs.
 */
package unnamed;

final class EmptyRefreshTask
  implements Runnable
{
  final HttpFetcher owner;
  
  EmptyRefreshTask(HttpFetcher owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    this.owner.fetch("");
  }
}
