/*
 * Picks web play or local play for the status listener from the clicked view's tag.
 */
package unnamed;

import android.view.View;

final class PlayClickListener3
  implements View.OnClickListener
{
  final PlayerStatusView view;

  PlayClickListener3(PlayerStatusView paramPlayerStatusView)
  {
    this.view = paramPlayerStatusView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The tag must be a String or null; any value other than "webplay" means local play.
    String str = (String)paramView.getTag();
    if ((!StringUtils.isEmpty(str)) && (str.equals("webplay")))
    {
      this.view.listener.onPlayWeb();
      return;
    }
    this.view.listener.onPlayLocal();
  }
}
