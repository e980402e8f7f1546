/*
 * Opens the resolution list popup for a remote item that has at least one resolution. It hides the
 * controls and title bar and builds a PopupWindow sized from the host's screen size. The
 * activity's ResolutionPopup adapter is filled with the current video, and key, dismiss, item
 * click and close listeners are attached before the popup is shown against the host's anchor view.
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

public final class ResolutionClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public ResolutionClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View arg1)
  {
	if (!PlayerActivity.getController(this.activity).currentItem.isLocal())
	{
      // The number of resolutions the current video offers; zero leaves the click with no effect.
      int i = PlayerActivity.getController(this.activity).currentItem.asVideo().resolutions.size();


      if ((i!= 0))
      {
        PlayerActivity.setControlsVisible(this.activity, false);
        PlayerActivity.setTitleBarVisible(this.activity, false);
        ResolutionPopup localResolutionPopup = PlayerActivity.getResolutionPopup(this.activity);
        // Inflated from the host context without a parent, because the popup becomes its
        // container.
        View localView = LayoutInflater.from(localResolutionPopup.host.getHostContext()).inflate(R.layout.resolution_list, null);
        localResolutionPopup.container = ((LinearLayout)localView.findViewById(R.id.Resolution_list_layout));
        localResolutionPopup.container.setOnKeyListener(new ResolutionPopupKeyListener(localResolutionPopup));
        Turple localTurple = localResolutionPopup.host.getScreenSize();
        // Two fifths of the screen's first value wide, truncated, so 1920 gives 768; the full
        // second value is used as the height.
        localResolutionPopup.popupWindow = new PopupWindow(localView, (int)(2.0F * ((Integer)localTurple.getFirst()).intValue() / 5.0F), ((Integer)localTurple.getSecond()).intValue());
        // Focusable so the container's key listener and the list get input while the popup shows.
        localResolutionPopup.popupWindow.setFocusable(true);
        localResolutionPopup.popupWindow.setTouchable(true);
        localResolutionPopup.popupWindow.setOnDismissListener(new ResolutionPopupDismissListener(localResolutionPopup));
        // The same VideoItem2 instance is given to both the adapter and the item click listener.
        VideoItem2 localVideoItem = localResolutionPopup.host.getCurrentItem().asVideo();
        localResolutionPopup.adapter.setVideo(localVideoItem);
        ListView localListView = (ListView)localView.findViewById(R.id.resolution_list);
        localListView.setAdapter(localResolutionPopup.adapter);
        localListView.setOnItemClickListener(new ResolutionPopupItemClickListener(localResolutionPopup, localVideoItem));
        ((ImageButton)localView.findViewById(R.id.resolution_btn_close)).setOnClickListener(new ResolutionPopupCloseClickListener(localResolutionPopup));
        localResolutionPopup.popupWindow.showAtLocation(localResolutionPopup.host.getAnchorView(), 5, 0, 0);
      }
	}
  }
}
