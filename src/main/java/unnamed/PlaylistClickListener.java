/*
 * Opens the episode selection popup for a remote item whose album exists and is not single. It
 * hides the controls and title bar, then builds a PopupWindow sized from the host's getPlayData
 * pair. Key, dismiss, item click and close listeners are attached to the activity's
 * SelectionPopup, and the list scrolls to the video now playing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.util.Turple;

public final class PlaylistClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public PlaylistClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A local item, a missing album, or an album that reports isSingle leaves the click with no
    // effect.
    if ((!PlayerActivity.getController(this.activity).currentItem.isLocal()) && (PlayerActivity.getController(this.activity).album != null) && (!PlayerActivity.getController(this.activity).album.isSingle()))
    {
      PlayerActivity.setControlsVisible(this.activity, false);
      PlayerActivity.setTitleBarVisible(this.activity, false);
      SelectionPopup localSelectionPopup = PlayerActivity.getSelectionPopup(this.activity);
      View localView = LayoutInflater.from(localSelectionPopup.host.getActivity()).inflate(R.layout.player_playlist, null);
      localSelectionPopup.container = ((LinearLayout)localView.findViewById(R.id.palyer_playlist_layout));
      Turple localTurple = localSelectionPopup.host.getPlayData();
      // The width is two fifths of the pair's first value, truncated, so 1280 gives 512. The
      // second value is used as the height unchanged.
      localSelectionPopup.popupWindow = new PopupWindow(localView, (int)(2.0F * ((Integer)localTurple.getFirst()).intValue() / 5.0F), ((Integer)localTurple.getSecond()).intValue());
      // Focusable so the container's key listener and the list get input while the popup is open.
      localSelectionPopup.popupWindow.setFocusable(true);
      localSelectionPopup.popupWindow.setTouchable(true);
      localSelectionPopup.container.setOnKeyListener(new SelectionPopupKeyListener(localSelectionPopup));
      localSelectionPopup.popupWindow.setOnDismissListener(new SelectionPopupDismissListener(localSelectionPopup));
      ListView localListView = (ListView)localView.findViewById(R.id.playlist);
      // The adapter gets a new album only when a play task exists; otherwise it keeps whatever it
      // held before.
      if (localSelectionPopup.host.getPlayTask() != null)
        localSelectionPopup.adapter.setAlbum(localSelectionPopup.host.getPlayTask());

      if (localSelectionPopup.host != null)
        localSelectionPopup.adapter.setCurrentItem(localSelectionPopup.host.getCurrentItem());

      localListView.setAdapter(localSelectionPopup.adapter);
      // position of the currently playing video in the playlist
      int i = 0;
      for (int j = 0; (j < localSelectionPopup.host.getPlayTask().videos.size()) && (!((VideoItem2)localSelectionPopup.host.getPlayTask().videos.get(j)).referer.equals(localSelectionPopup.host.getCurrentItem().asVideo().referer)); j++)
      {
        i++;
      }
      localListView.setSelection(i);
      localListView.setOnItemClickListener(new SelectionPopupItemClickListener(localSelectionPopup));
      ((ImageButton)localView.findViewById(R.id.btn_close)).setOnClickListener(new SelectionPopupCloseClickListener(localSelectionPopup));
      localSelectionPopup.popupWindow.showAtLocation(localSelectionPopup.host.getContentView(), 5, 0, 0);
    }
  }
}
