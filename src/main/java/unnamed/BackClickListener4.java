/*
 * Back-button handler for the player status view: it tells the status listener first, then
 * restores the playing layout.
 */
package unnamed;

import android.view.View;

final class BackClickListener4
  implements View.OnClickListener
{
  final PlayerStatusView view;

  BackClickListener4(PlayerStatusView paramPlayerStatusView)
  {
    this.view = paramPlayerStatusView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The listener must be set before any click, because it is used here without a null check.
    this.view.listener.onBack();
    this.view.showPlaying();
  }
}
