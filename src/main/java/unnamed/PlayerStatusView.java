/*
 * Drives the player's caching and error overlay on the host activity. The constructor looks up its
 * views and wires the back, retry and alternate-play buttons to the status listener.
 * showCacheScreen swaps the main layout for the cache panel and fills in the video's name and
 * source. startCaching begins two-second speed polling through CacheProgressHandler, which calls
 * updateCacheText on each tick, and showPlaying stops the polling and brings the main layout back.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;

public final class PlayerStatusView
{
  /**
   * This is true from construction until showPlaying runs; startCaching sets it again.
   */
  boolean isCaching = true;
  public int lastState = -1;
  public PlayerStatusListener listener = null;
  /**
   * The handler is tied to this view and reads host and downloadSpeed from its fields.
   */
  private final MessageHandler updateHandler = new CacheProgressHandler(this);
  public PlayerHost host;
  TextView infoText;
  TextView nameText;
  private TextView originalText;
  public LinearLayout cacheLayout;
  public LinearLayout errorLayout;
  public LinearLayout cacheErrorLayout;
  public RelativeLayout mainLayout;
  public TextView errorText;
  /**
   * Shown as the percentage in the cache text; startCaching and showPlaying reset it to 0.
   */
  int cachePercent;
  /**
   * CacheProgressHandler writes this from the download task's speed.
   */
  int downloadSpeed;
  public Button altPlayButton;

  public PlayerStatusView(PlayerHost paramPlayerHost)
  {
    this.host = paramPlayerHost;
    this.infoText = ((TextView)this.host.getActivity().findViewById(R.id.chcheview_text_info));
    this.nameText = ((TextView)this.host.getActivity().findViewById(R.id.chcheview_text_name));
    this.originalText = ((TextView)this.host.getActivity().findViewById(R.id.chcheview_text_orignal));
    this.cacheLayout = ((LinearLayout)this.host.getActivity().findViewById(R.id.player_cache));
    this.errorLayout = ((LinearLayout)this.host.getActivity().findViewById(R.id.player_error));
    this.cacheErrorLayout = ((LinearLayout)this.host.getActivity().findViewById(R.id.palyer_cache_error));
    this.mainLayout = ((RelativeLayout)this.host.getActivity().findViewById(R.id.player_main));
    this.errorText = ((TextView)this.host.getActivity().findViewById(R.id.error_text_info));
    this.cachePercent = 0;
    this.downloadSpeed = 0;
    ((ImageView)this.host.getActivity().findViewById(R.id.chcheview_back_btn)).setOnClickListener(new BackClickListener4(this));
    ((Button)this.host.getActivity().findViewById(R.id.error_btn_retry)).setOnClickListener(new RetryClickListener3(this));
    // Its clicks go to PlayClickListener3, which reads the button's tag to choose web or local
    // play.
    this.altPlayButton = ((Button)this.host.getActivity().findViewById(R.id.error_btn_yingyin));
    this.altPlayButton.setOnClickListener(new PlayClickListener3(this));
  }

  public final void showPlaying()
  {
    this.updateHandler.stop(0);
    this.mainLayout.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the overlay's space in the layout, unlike GONE.
    this.cacheErrorLayout.setVisibility(View.INVISIBLE);
    this.cachePercent = 0;
    this.downloadSpeed = 0;
    this.isCaching = false;
  }

  public final void showCacheScreen()
  {
    this.mainLayout.setVisibility(View.INVISIBLE);
    this.cacheErrorLayout.setVisibility(View.VISIBLE);
    this.cacheLayout.setVisibility(View.VISIBLE);
    this.errorLayout.setVisibility(View.GONE);
    // A current item is required. Local items hide the name, info and source texts; remote items
    // show them.
    if (this.host.getCurrentItem().isLocal())
    {
      this.infoText.setVisibility(View.INVISIBLE);
      this.nameText.setVisibility(View.INVISIBLE);
      this.originalText.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.infoText.setVisibility(View.VISIBLE);
      this.nameText.setVisibility(View.VISIBLE);
      this.originalText.setVisibility(View.VISIBLE);
      this.nameText.setText(this.host.getCurrentItem().getName());
      // The cast requires the current item to be a VideoItem2 whenever it is not local.
      VideoItem2 localVideoItem2 = (VideoItem2)this.host.getCurrentItem();
      if (localVideoItem2 != null)
      {
        SiteNameMapper localSiteNameMapper = (SiteNameMapper)SiteNameMapperFactory.create(this.host.getActivity().getApplicationContext());
        String domain = UrlUtils.getDomain(localVideoItem2.referer);
        // The source name is looked up from the referer's domain. When no name is mapped, the bare
        // domain is shown; otherwise the name is placed into the video_from format string.
        String str = localSiteNameMapper.getSiteName(domain);
        if (StringUtils2.isEmpty(str))
        {
          this.originalText.setText(domain);
        }
        else
        {
          String text =  this.host.getActivity().getString(R.string.video_from);
          String str2 = String.format(text, str);
          this.originalText.setText(str2);
        }
      }
    }
  }

  public final void startCaching()
  {
    this.cachePercent = 0;
    this.downloadSpeed = 0;
    this.isCaching = true;
    // The text is filled right away rather than waiting for the handler's first tick.
    this.updateHandler.start(0);
    updateCacheText();
  }

  final void updateCacheText()
  {
    String str = String.format(this.host.getActivity().getString(R.string.player_caching), new Object[] { Integer.valueOf(this.cachePercent) });
    // The speed is appended only when the host has a video task, which matches when
    // CacheProgressHandler keeps polling.
    if (this.host.getVideoTask() != null)
      str = str + " " + String.format(this.host.getActivity().getString(R.string.player_speed), new Object[] { StringUtils.formatSpeed(this.downloadSpeed) });
    this.infoText.setText(str);
  }
}
