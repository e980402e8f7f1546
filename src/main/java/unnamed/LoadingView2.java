/*
 * Shows and hides the loading spinner and cache hint on the host activity. While a remote item
 * loads with a video task, it polls the download speed through LoadingProgressHandler. create does
 * the first show only once, and reset hides everything and zeroes the counters.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.movie.R;

public final class LoadingView2
{
  PlayerHost host = null;
  private ProgressBar progressBar = null;
  private TextView cacheText = null;
  int cachePercent = 0;
  int downloadSpeed = 0;
  private final MessageHandler updateHandler = new LoadingProgressHandler(this);
  private boolean created = false;

  public LoadingView2(PlayerHost paramPlayerHost)
  {
    this.host = paramPlayerHost;
    this.progressBar = ((ProgressBar)this.host.getActivity().findViewById(R.id.showprepare));
    this.cacheText = ((TextView)this.host.getActivity().findViewById(R.id.cachehint));
  }

  public final void create()
  {
    Log.e(getClass().getName(), "create");
    // Nothing here clears created, so later create calls only log.
    if (!this.created)
    {
      this.cachePercent = 0;
      this.downloadSpeed = 0;
      showLoading();
    }
    this.created = true;
  }

  public final void reset()
  {
    hideLoading();
    this.cachePercent = 0;
    this.downloadSpeed = 0;
  }

  final void updateCacheText()
  {
    String str = String.format(this.host.getActivity().getString(R.string.player_caching), new Object[] { Integer.valueOf(this.cachePercent) });
    // The speed is appended only when a video task exists; cachePercent is shown in either case.
    if (this.host.getVideoTask() != null)
      str = str + " " + String.format(this.host.getActivity().getString(R.string.player_speed), new Object[] { StringUtils.formatSpeed(this.downloadSpeed) });
    this.cacheText.setText(str);
  }

  public final void showLoading()
  {
    Log.e(getClass().getName(), "showLoading");
    this.progressBar.setVisibility(View.VISIBLE);
    // Local items, or a missing host or item, get only the spinner and no cache text.
    if ((this.host != null) && (this.host.getCurrentItem() != null) && (!this.host.getCurrentItem().isLocal()))
    {
      if (this.host.getVideoTask() != null)
        this.updateHandler.start(0);
      this.cacheText.setVisibility(View.VISIBLE);
      updateCacheText();
    }
  }

  public final void hideLoading()
  {
    Log.e(getClass().getName(), "hideLoading");
    // Stops speed polling so the hidden hint is no longer refreshed.
    this.updateHandler.stop(0);
    this.progressBar.setVisibility(View.GONE);
    this.cacheText.setVisibility(View.GONE);
  }
}
