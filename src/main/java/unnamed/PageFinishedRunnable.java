/*
 * Runnable posted by AppWebViewClient that hides the fragment's loading view after a page
 * finishes.
 */
package unnamed;

final class PageFinishedRunnable
  implements Runnable
{
  final AppWebViewClient owner;

  PageFinishedRunnable(AppWebViewClient paramAppWebViewClient)
  {
    this.owner = paramAppWebViewClient;
  }

  @Override
  public final void run()
  {
    this.owner.owner.dismissLoading();
  }
}
