/*
 * Toggles the favorite state of what is playing. The flag on the activity is flipped, and the
 * button icon and a toast are updated to match. When both the favorite manager and the controller
 * exist, the controller's album is saved with the new flag and a statistics event is reported:
 * code 10053 for adding and 10054 for removing, tagged "player" with the current item's name.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;

public final class FavoriteClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public FavoriteClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // This test reads the old state, and each branch writes the opposite value before anything
    // else reads it.
    if (PlayerActivity.isFavorite(this.activity))
    {
      Log.d("PlayerActivity", "dislike video");
      PlayerActivity.setFavorite(this.activity, false);
      PlayerActivity.getFavoriteButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.like_dislike));
      ToastUtil.show(this.activity, this.activity.getResources().getString(R.string.favorite_info_remove));
    }
    else
    {
      Log.d("PlayerActivity", "like video");
      PlayerActivity.setFavorite(this.activity, true);
      PlayerActivity.getFavoriteButton(this.activity).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.like_like));
      ToastUtil.show(this.activity, this.activity.getResources().getString(R.string.favorite_info_add));
    }

    // The icon and toast change in both branches, but without a favorite manager or a controller
    // nothing is persisted or reported.
    if ((PlayerActivity.getFavoriteManager(this.activity) != null) && (PlayerActivity.getController(this.activity) != null))
    {
      PlayerActivity.getFavoriteManager(this.activity).updateFavorite(PlayerActivity.getController(this.activity).album, PlayerActivity.isFavorite(this.activity));
      // isFavorite is read again here, so it gives the value just set: true means the item was
      // added.
      if (PlayerActivity.isFavorite(this.activity))
      {
        StatsReporter.getInstance();
        StatsReporter.trackHomeItemClick(this.activity, 10053, "player", PlayerActivity.getController(this.activity).currentItem.getName());
        StatsReporter.getInstance();
        StatsReporter.trackEvent(this.activity, 10053);
      }
      else
      {
        StatsReporter.getInstance();
        StatsReporter.trackHomeItemClick(this.activity, 10054, "player", PlayerActivity.getController(this.activity).currentItem.getName());
        StatsReporter.getInstance();
        StatsReporter.trackEvent(this.activity, 10054);
      }
    }
  }
}
