/*
 * Retry-button handler that forwards the click to the status listener's onRetry; the listener must
 * already be set.
 */
package unnamed;

import android.view.View;

final class RetryClickListener3
  implements View.OnClickListener
{
  final PlayerStatusView view;

  RetryClickListener3(PlayerStatusView paramPlayerStatusView)
  {
    this.view = paramPlayerStatusView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.view.listener.onRetry();
  }
}
