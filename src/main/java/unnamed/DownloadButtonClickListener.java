/*
 * Handles a download button click. When SdCardUtil reports storage available, a remote current
 * item is flagged for download on the controller's settings; each outcome, including unavailable
 * storage, shows its own long toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;

public final class DownloadButtonClickListener
  implements View.OnClickListener
{
  final PlayerActivity activity;

  public DownloadButtonClickListener(PlayerActivity paramPlayerActivity)
  {
    this.activity = paramPlayerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    SdCardUtil.getInstance();
    if (SdCardUtil.isAvailable())
    {

      PlayerController localPlayerController = PlayerActivity.getController(this.activity);
      // Set to 1 when a download was requested and to 0 for a local item, which picks the toast
      // below.
      int i;
      if (localPlayerController.currentItem.isLocal())
      {
        i=0;

      }
      else{
          // Only remote items reach this flag; local items leave the settings untouched and get
          // the download_exist_tip toast instead.
          localPlayerController.settings.downloadRequested = true;

          i=1;
      }
      if (i!=0){
          Toast.makeText(this.activity, R.string.download_tip, Toast.LENGTH_LONG).show();

      }else{
           Toast.makeText(this.activity, R.string.download_exist_tip, Toast.LENGTH_LONG).show();
      }
    }
    else
    {
       Toast.makeText(this.activity, R.string.dialog_sdcard_message, Toast.LENGTH_LONG).show();
    }

  }
}
