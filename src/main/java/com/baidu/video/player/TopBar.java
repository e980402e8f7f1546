/*
 * Builds the player's top control bar from a layout, sends the clicks of its six buttons to one
 * shared listener, shows the title and source site of the playing item, and runs three popup
 * helpers for brightness, the episode list and resolution choice. The helpers exist only after
 * setViewHolder passes in the host view. Every method that uses them checks for null and does
 * nothing before that. setOnControlOperateListener copies its listener into whichever helpers
 * already exist, so it must be called after setViewHolder. Brightness lives in the brightness
 * helper's fields: it is applied to the window, written to shared preferences by detach and
 * applied again by attach.
 */
package com.baidu.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.TimeAndPowerDisplay;
import unnamed.UrlUtils;
import unnamed.StringUtils;
import unnamed.SiteNameMapper;
import unnamed.SiteNameMapperFactory;
import unnamed.Album;
import unnamed.VideoItem2;
import unnamed.MediaItem;
import unnamed.BrightnessController;
import unnamed.PlayerPopup;
import unnamed.BackKeyListener;
import unnamed.PopupDismissListener;
import unnamed.PopupItemClickListener;
import unnamed.PopupCloseClickListener;
import unnamed.SelectPopup;
import unnamed.SelectPopupKeyListener;
import unnamed.SelectPopupDismissListener;
import unnamed.SelectPopupItemClickListener;
import unnamed.SelectPopupCloseClickListener;
import unnamed.TopBarClickListener;
import unnamed.OnControlOperateListener;

public class TopBar extends RelativeLayout
{
  /**
   * Button views looked up in initViews. All six share clickListener, and every show, hide or
   * enable method checks them for null.
   */
  private ImageButton episodeButton = null;
  private ImageButton resolutionButton = null;

  private ImageButton likeButton = null;

  private ImageButton downloadButton = null;

  private ImageButton brightButton = null;

  private ImageButton backButton = null;

  private TextView titleNameText = null;

  private TextView titleOriginText = null;

  /**
   * Receiver for user actions; it is null until setOnControlOperateListener runs, which also
   * pushes it into the three helpers.
   */
  private OnControlOperateListener controlListener = null;
  /**
   * The three helpers are created together in setViewHolder and are null before it, which is why
   * the brightness, playlist and resolution methods all guard on them.
   */
  private BrightnessController brightnessHelper = null;
  private PlayerPopup playlistHelper = null;
  private SelectPopup resolutionHelper = null;
  /**
   * Built in initViews but only started and stopped by the window attach and detach callbacks
   * below.
   */
  private TimeAndPowerDisplay timeDisplay = null;

  /**
   * Field initialisers run after super() and before the rest of the constructor, so this listener
   * already exists when initViews attaches it to the buttons.
   */
  private View.OnClickListener clickListener = new TopBarClickListener(this);

  /**
   * Static accessors let other classes reach the private listener and brightness helper; either
   * may return null before setup.
   */
  public static OnControlOperateListener getControlListener(TopBar topBar)
  {
    return topBar.controlListener;
  }

  public static BrightnessController getBrightnessHelper(TopBar topBar) {
    return topBar.brightnessHelper;
  }

  /**
   * Every constructor ends in initViews, so the layout is inflated however the view is created,
   * whether from code or from XML.
   */
  public TopBar(Context context)
  {
    super(context);
    initViews();
  }

  public TopBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TopBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  private void initViews()
  {
    // Inflating with attach set to true adds the children to this layout, so the findViewById
    // calls below search them.
    LayoutInflater.from(getContext()).inflate(R.layout.player_top_bar, this, true);

    this.episodeButton = ((ImageButton)findViewById(R.id.btn_episode));
    this.resolutionButton = ((ImageButton)findViewById(R.id.btn_resolutionSelect));
    this.likeButton = ((ImageButton)findViewById(R.id.btn_like));
    this.downloadButton = ((ImageButton)findViewById(R.id.btn_download));
    this.brightButton = ((ImageButton)findViewById(R.id.btn_bright));
    this.backButton = ((ImageButton)findViewById(R.id.btn_back));

    this.brightButton.setOnClickListener(this.clickListener);
    this.backButton.setOnClickListener(this.clickListener);
    this.downloadButton.setOnClickListener(this.clickListener);
    this.likeButton.setOnClickListener(this.clickListener);
    this.resolutionButton.setOnClickListener(this.clickListener);
    this.episodeButton.setOnClickListener(this.clickListener);

    this.titleNameText = ((TextView)findViewById(R.id.play_title_info_name));
    this.titleOriginText = ((TextView)findViewById(R.id.play_title_info_origin));

    // The clock and power display is given its text view and power layout here; nothing updates
    // until onAttachedToWindow starts it.
    this.timeDisplay = new TimeAndPowerDisplay((TextView)findViewById(R.id.play_tv_cur_time), (RelativeLayout)findViewById(R.id.play_rl_power_info), getContext());

    // The like button starts hidden; showLikeButton is the only way to reveal it.
    this.likeButton.setVisibility(View.GONE);
  }

  public void setVideoName(String videoName)
  {
    this.titleNameText.setText(videoName);
  }

  /**
   * A null item leaves the current title as it is.
   */
  public void setVideoName(MediaItem film)
  {
    if (film != null)
      this.titleNameText.setText(film.getName());
  }

  /**
   * The listener is also copied into each helper that exists now; helpers created by a later
   * setViewHolder will not receive it.
   */
  public void setOnControlOperateListener(OnControlOperateListener listener)
  {
    this.controlListener = listener;

    if (this.playlistHelper != null) {
      this.playlistHelper.listener = listener;
    }

    if (this.resolutionHelper != null) {
      this.resolutionHelper.callback = listener;
    }

    if (this.brightnessHelper != null)
      this.brightnessHelper.listener = listener;
  }

  /**
   * Each call replaces all three helpers with new ones anchored to holder, and they carry no
   * listener until setOnControlOperateListener is called again.
   */
  public void setViewHolder(View holder)
  {
    this.brightnessHelper = new BrightnessController(holder);
    this.playlistHelper = new PlayerPopup(holder);
    this.resolutionHelper = new SelectPopup(holder);
  }

  /**
   * Changes only the enabled state; visibility is handled separately by the hide and show methods.
   */
  public void setDownloadBtnEnabled(boolean switchValue)
  {
    if (this.downloadButton != null)
      this.downloadButton.setEnabled(switchValue);
  }

  public final void hideDownloadButton()
  {
    if (this.downloadButton != null)
      this.downloadButton.setVisibility(View.GONE);
  }

  public final void showDownloadButton()
  {
    if (this.downloadButton != null)
      this.downloadButton.setVisibility(View.VISIBLE);
  }

  public void setPlayListBtnEnabled(boolean switchValue)
  {
    if (this.episodeButton != null)
      this.episodeButton.setEnabled(switchValue);
  }

  public final void hidePlayListButton()
  {
    if (this.episodeButton != null)
      this.episodeButton.setVisibility(View.GONE);
  }

  public final void showLikeButton()
  {
    if (this.likeButton != null)
      this.likeButton.setVisibility(View.VISIBLE);
  }

  public void setLikeBtnEnabled(boolean switchValue)
  {
    if (this.likeButton != null)
      this.likeButton.setEnabled(switchValue);
  }

  public final void hideLikeButton()
  {
    if (this.likeButton != null)
      this.likeButton.setVisibility(View.GONE);
  }

  public final void showPlayListButton()
  {
    if (this.episodeButton != null)
      this.episodeButton.setVisibility(View.VISIBLE);
  }

  /**
   * True selects the like drawable and false the dislike drawable.
   */
  public final void setLikeChecked(boolean liked)
  {
    if (this.likeButton != null) {
      int resId = R.drawable.like_like;

      if (!liked) {
        resId = R.drawable.like_dislike;
      }

      this.likeButton.setImageResource(resId);
    }
  }

  public void setVideoTitle(String name)
  {
    if (this.titleNameText != null)
      this.titleNameText.setText(name);
  }

  public void setVideoOrigin(String origin)
  {
    if (this.titleOriginText != null)
      this.titleOriginText.setText(origin);
  }

  /**
   * Local items hide the origin line. For other items the line is made visible, and the domain of
   * the episode's referer is looked up in the site name mapper. A mapped name is shown through the
   * video_from format string; otherwise the raw domain is shown. An item that is not a video
   * leaves the line visible with its old text.
   */
  public void setVideoOrigin(MediaItem film)
  {
    if ((this.titleOriginText == null) || (film == null)) {
      return;
    }

    if (film.isLocal())
    {
      this.titleOriginText.setVisibility(View.GONE);
    }
    else
    {
      this.titleOriginText.setVisibility(View.VISIBLE);

      VideoItem2 episode = film.asVideo();

      if (episode == null)
      {
        return;
      }

      // A mapper is created from the application context on every call rather than kept in a
      // field.
      SiteNameMapper mOriginManager = (SiteNameMapper)SiteNameMapperFactory.create(getContext().getApplicationContext());

      String curFrom = UrlUtils.getDomain(episode.referer);

      String realPlayFrom = mOriginManager.getSiteName(curFrom);

      if (StringUtils.isEmpty(realPlayFrom))
      {
        this.titleOriginText.setText(curFrom);
      }
      else
      {
        this.titleOriginText.setText(String.format(getContext().getString(R.string.video_from), new Object[] { realPlayFrom }));
      }
    }
  }

  /**
   * Adds step to the helper's stored brightness and clamps the result. Example: stored 200 with
   * step 40 gives 240, which is above 225, so the default 225 is kept; stored 40 with step -20
   * gives 20, which is raised to 30. The window receives brightness times the scale factor (225
   * gives about 0.88), and the seek bar receives brightness minus 30, so its progress runs from 0
   * to 195.
   */
  public final void adjustBrightness(Activity activity, int step)
  {
    int brightness = 225;
    if (this.brightnessHelper != null) {
      BrightnessController helper = this.brightnessHelper;
      int target = helper.brightness + step;
      // Brightness is kept within 30..225
      if (target <= 225) {
        if (target < 30) {
          brightness = 30;
        } else {
          brightness = target;
        }
      }
      helper.brightness = brightness;
      WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
      attributes.screenBrightness = brightness * 0.003921569F;
      activity.getWindow().setAttributes(attributes);
      if (helper.brightnessSeekBar != null) {
        helper.brightnessSeekBar.setProgress(helper.brightness - 30);
      }
    }
  }

  /**
   * Passes the value straight to the helper's static setter, but only once a helper exists.
   */
  public final void applyBrightness(Activity activity, int value)
  {
    if (this.brightnessHelper != null)
      BrightnessController.setWindowBrightness(activity, value);
  }

  /**
   * A stored value below 30 is treated as unset and leaves the window brightness alone.
   */
  public final void restoreBrightness(Activity activity)
  {
    if (this.brightnessHelper != null) {
      BrightnessController helper = this.brightnessHelper;
      if (helper.brightness >= 30)
        BrightnessController.setWindowBrightness(activity, helper.brightness);
    }
  }

  /**
   * Writes to the "application" preferences file under bright_value, but only when the value
   * differs from savedBrightness. commit writes synchronously. savedBrightness is not updated
   * here, so a later call with the same value writes again.
   */
  public final void saveBrightness()
  {
    if (this.brightnessHelper != null) {
      BrightnessController helper = this.brightnessHelper;
      if (helper.brightness != helper.savedBrightness) {
        SharedPreferences.Editor editor = helper.anchorView.getContext().getSharedPreferences("application", Context.MODE_PRIVATE).edit();
        editor.putInt("bright_value", helper.brightness);
        editor.commit();
      }
    }
  }

  /**
   * The popup counts as showing while the helper's popupWindow reference is non-null;
   * dismissBrightnessPopup clears that reference.
   */
  public final boolean isBrightnessPopupShowing()
  {
    return (this.brightnessHelper != null) && (this.brightnessHelper.popupWindow != null);
  }

  public final void dismissBrightnessPopup()
  {
    if (this.brightnessHelper != null) {
      BrightnessController helper = this.brightnessHelper;
      if (helper.popupWindow != null) {
        helper.popupWindow.dismiss();
        helper.popupWindow = null;
      }
    }
  }

  /**
   * Returns 0 when there is no helper, which is below the usual floor of 30.
   */
  public float getBrightValue()
  {
    return this.brightnessHelper != null ? this.brightnessHelper.brightness : 0.0F;
  }

  /**
   * As with brightness, showing means the helper holds a popup reference.
   */
  public final boolean isPlaylistShowing()
  {
    return (this.playlistHelper != null) && (this.playlistHelper.popupWindow != null);
  }

  public final boolean isResolutionShowing()
  {
    return (this.resolutionHelper != null) && (this.resolutionHelper.popup != null);
  }

  /**
   * Builds a new popup on every call. It is two fifths of the screen width and the full screen
   * height; for example, a 1280 px wide screen gives 512 px. The popup is focusable, so key events
   * reach the back key listener on the layout. The helper's adapter is reused and refilled with
   * the playlist and the current episode.
   */
  public final void showPlaylist(Album playlist, VideoItem2 selected)
  {
    if (this.playlistHelper != null && playlist != null) {
      PlayerPopup helper = this.playlistHelper;
      if (helper.anchorView != null && playlist != null) {
        View view = LayoutInflater.from(helper.anchorView.getContext()).inflate(R.layout.player_playlist, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.palyer_playlist_layout);
        int widthPixels = helper.anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = helper.anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        helper.popupWindow = new PopupWindow(view, (int) (widthPixels * 2.0F / 5.0F), heightPixels);
        helper.popupWindow.setFocusable(true);
        helper.popupWindow.setTouchable(true);
        layout.setOnKeyListener(new BackKeyListener(helper));
        helper.popupWindow.setOnDismissListener(new PopupDismissListener(helper));
        ListView listView = (ListView) view.findViewById(R.id.playlist);
        helper.adapter.setItems(playlist);
        helper.adapter.setCurrentSource(selected);
        listView.setAdapter(helper.adapter);
        // Position of the selected episode, matched by its url
        int selection;
        if (selected != null) {
          selection = 0;
          // Counts entries until one has a referer equal to the selected one; a match at index 3
          // gives a selection of 3.
          for (int index = 0; index < playlist.videos.size() && !((VideoItem2) playlist.videos.get(index)).referer.equals(selected.referer); index++) {
            selection++;
          }
        } else {
          selection = 0;
        }
        listView.setSelection(selection);
        listView.setOnItemClickListener(new PopupItemClickListener(helper));
        ((ImageButton) view.findViewById(R.id.btn_close)).setOnClickListener(new PopupCloseClickListener(helper));
        // Shown against the anchor view with zero offsets; the list is already scrolled to the
        // selection.
        helper.popupWindow.showAtLocation(helper.anchorView, 5, 0, 0);
      }
    }
  }

  /**
   * Fills the helper's adapter from the selected item, then builds a popup of the same size as the
   * playlist popup. The container is kept in the helper so its key listener is attached to it.
   */
  public final void showResolutionList(VideoItem2 selected)
  {
    if (this.resolutionHelper != null && selected != null) {
      SelectPopup helper = this.resolutionHelper;
      if (helper.anchor != null && selected != null) {
        helper.adapter.setInfo(selected);
        View view = LayoutInflater.from(helper.anchor.getContext()).inflate(R.layout.resolution_list, null);
        helper.container = (LinearLayout) view.findViewById(R.id.Resolution_list_layout);
        helper.container.setOnKeyListener(new SelectPopupKeyListener(helper));
        int widthPixels = helper.anchor.getContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = helper.anchor.getContext().getResources().getDisplayMetrics().heightPixels;
        helper.popup = new PopupWindow(view, (int) (widthPixels * 2.0F / 5.0F), heightPixels);
        helper.popup.setFocusable(true);
        helper.popup.setTouchable(true);
        helper.popup.setOnDismissListener(new SelectPopupDismissListener(helper));
        ListView listView = (ListView) view.findViewById(R.id.resolution_list);
        listView.setAdapter(helper.adapter);
        listView.setOnItemClickListener(new SelectPopupItemClickListener(helper));
        ((ImageButton) view.findViewById(R.id.resolution_btn_close)).setOnClickListener(new SelectPopupCloseClickListener(helper));
        helper.popup.showAtLocation(helper.anchor, 5, 0, 0);
      }
    }
  }

  /**
   * The button shows only for a non-local video with more than one sub item. Type code 1 picks the
   * std drawable, 2 the highdef drawable and 96 the low drawable. Every other case leaves the
   * button INVISIBLE, which keeps its layout space, unlike the GONE used by hideResolutionButton.
   */
  public final void updateResolutionButton(MediaItem film)
  {
    if (this.resolutionButton == null)
      return;

    if ((film != null) && (!film.isLocal()))
    {
      VideoItem2 episode = film.asVideo();

      if ((episode != null) && (episode.subItems.size() > 1))
      {
        switch (episode.videoType)
        {
        case 1:
          this.resolutionButton.setImageResource(R.drawable.ic_std_titlebar_selector);
          break;
        case 2:
          this.resolutionButton.setImageResource(R.drawable.ic_highdef_titlebar_selector);
          break;
        case 96:
          this.resolutionButton.setImageResource(R.drawable.ic_low_titlebar_selector);
          break;
        default:
          // Unknown resolution type: the button is hidden
          this.resolutionButton.setVisibility(View.INVISIBLE);
          return;
        }
        this.resolutionButton.setVisibility(View.VISIBLE);
        return;
      }
    }

    this.resolutionButton.setVisibility(View.INVISIBLE);
  }

  /** The title, origin and definition button for the item now playing. */
  public final void updateVideo(MediaItem film)
  {
    // A null item leaves the title and origin unchanged and makes the resolution button invisible.
    setVideoName(film);
    setVideoOrigin(film);
    updateResolutionButton(film);
  }

  /** The player came to the front: its saved brightness applies again. */
  public final void attach(Activity activity)
  {
    restoreBrightness(activity);
  }

  /** The player left the front: the brightness is kept and the popups close. */
  public final void detach()
  {
    saveBrightness();
    hidePopups();
  }

  /** True while one of the bar's popups is open. */
  public final boolean isShowing()
  {
    return isBrightnessPopupShowing() || isPlaylistShowing() || isResolutionShowing();
  }

  /**
   * The brightness and resolution popups are dismissed and their references cleared, which makes
   * the matching showing checks return false. Closing the playlist is left to its helper's dismiss
   * method.
   */
  public final void hidePopups()
  {
    dismissBrightnessPopup();
    if (this.playlistHelper != null)
      this.playlistHelper.dismiss();
    if (this.resolutionHelper != null && this.resolutionHelper.popup != null) {
      this.resolutionHelper.popup.dismiss();
      this.resolutionHelper.popup = null;
    }
  }

  public final void showResolutionButton()
  {
    if (this.resolutionButton != null)
      this.resolutionButton.setVisibility(View.VISIBLE);
  }

  public final void hideResolutionButton()
  {
    if (this.resolutionButton != null)
      this.resolutionButton.setVisibility(View.GONE);
  }

  public final void showBrightnessButton()
  {
    if (this.brightButton != null)
      this.brightButton.setVisibility(View.VISIBLE);
  }

  public final void hideBrightnessButton()
  {
    if (this.brightButton != null)
      this.brightButton.setVisibility(View.GONE);
  }

  /**
   * Starts the time display each time the bar joins a window and stops it when the bar leaves, so
   * it never runs while the bar is detached.
   */
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();

    if (this.timeDisplay != null)
      this.timeDisplay.start();
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();

    if (this.timeDisplay != null)
      this.timeDisplay.stop();
  }
}
