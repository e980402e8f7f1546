/*
 * Builds and runs the settings screen. onCreate creates a CacheCleaner bound to this fragment's
 * handler and fetches the ConfigManager. onCreateView inflates the layout once for each root view,
 * hides rows by channel and server flags, and makes this fragment the click listener for the rows.
 * onActivityCreated starts the cache-size count and loads the check box states from stored
 * settings. Clicks write settings back or start actions, and results return as handler messages: 1
 * carries the cache size, 2 the update state, and -10000, sent on resume, tells the callback the
 * fragment is ready.
 */
package unnamed;

import com.baidu.movie.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SettingsAboutActivity;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final class SettingsFragment extends BaseFragment
  implements View.OnClickListener
{
  private ViewGroup aboutArea;
  /**
   * The host activity is cast to VideoNavigationActivity in onCreate, so any other host type fails
   * there with a ClassCastException.
   */
  private VideoNavigationActivity activity9 = null;
  private TextView cacheCountText;
  private CacheCleaner cleaner;
  private TextView clearBufferTitle;
  private View.OnClickListener clickListener = new SettingsBackListener(this);
  private ImageView cleaningIcon;
  private ViewGroup feedbackArea;
  private CheckBox gestureCheckBox;
  private CheckBox pushCheckBox;
  private ViewGroup radarArea;
  private CheckBox radarCheckBox;
  /**
   * Stored preferences for push, radar, gesture and the server radar flag; read in onCreateView
   * and onActivityCreated, and written in onClick.
   */
  private ConfigManager settingsManager;
  private CheckBox suggest3gCheckBox;
  private ViewGroup thirdAppsArea;
  private ThirdaryTitleBar titleBar;
  private ViewGroup updateArea;
  private TextView updateTips;

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case -10000:
      if (this.callback != null)
        this.callback.onReady(this);
      break;
    // Sent by CacheCleaner.showCacheSize with the formatted MB string. It ends the cleaning state:
    // title restored, icon hidden and the size shown.
    case 1:
      {
        String str = (String)paramMessage.obj;
        this.clearBufferTitle.setText(com.baidu.movie.R.string.clear_sys_cache);
        this.cacheCountText.setText(String.format(getString(com.baidu.movie.R.string.buffer_size), new Object[] { str }));
        this.cacheCountText.setVisibility(View.VISIBLE);
        this.cleaningIcon.setVisibility(View.GONE);
        break;
      }
    // The update state comes in arg1: 16 selects the has-new text, 256 the checking text, and any
    // other value the default tips text.
    case 2:
      {
        int i = com.baidu.movie.R.string.update_text_tips;
        switch (paramMessage.arg1)
        {
        case 16:
          i = com.baidu.movie.R.string.upgrade_check_has_new;
          break;
        case 256:
          i = com.baidu.movie.R.string.dialog_upgrade_check_working;
          break;
        default:
          break;
        }
        this.updateTips.setText(i);
        break;
      }
    default:
      break;
    }
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Starts a size count, which ends in message 1; the check boxes below are fields filled by
    // onCreateView, which must have run first.
    this.cleaner.startCalculate();
    if (this.suggest3gCheckBox != null)
      this.suggest3gCheckBox.setChecked(NetworkUtil.isCellularSuggest());
    this.gestureCheckBox.setChecked(this.settingsManager.isGestureOnPlaying());
    this.pushCheckBox.setChecked(this.settingsManager.isSettingsPushEnable());
    this.radarCheckBox.setChecked(this.settingsManager.isSettingsRadarEnable());
  }

  @Override
  public final void onClick(View paramView)
  {
    // Dispatch uses view ids here, while the title bar listener uses tags.
    switch (paramView.getId())
    {
    case com.baidu.movie.R.id.settings_clear_buffer:
      // Enters the cleaning state; onClearFinished later sends message 1 through showCacheSize,
      // which leaves it.
      this.cleaningIcon.setVisibility(View.VISIBLE);
      this.clearBufferTitle.setText(com.baidu.movie.R.string.cleaning_cache);
      this.cleaner.clearCache2();
      break;
    case com.baidu.movie.R.id.settings_push_checkbox:
      // A CheckBox has already toggled when onClick runs, so each box writes its new state
      // straight to the settings.
      this.settingsManager.setSettingsPushEnable(this.pushCheckBox.isChecked());
      break;
    case com.baidu.movie.R.id.settings_radar_checkbox:
      this.settingsManager.setSettingsRadarEnable(this.radarCheckBox.isChecked());
      break;
    case com.baidu.movie.R.id.settings_3g_suggest:
      {
        CacheCleaner localCacheCleaner = this.cleaner;
        boolean bool = ((CheckBox)paramView).isChecked();
        // The cellular setting goes through the static CacheCleaner.setCellularSuggest to
        // NetworkUtil, not through settingsManager.
        CacheCleaner.setCellularSuggest(bool);
        break;
      }
    case com.baidu.movie.R.id.settings_gesture_checkbox:
      this.settingsManager.setGestureOnPlaying(this.gestureCheckBox.isChecked());
      break;
    case com.baidu.movie.R.id.settings_update:
      this.cleaner.checkUpdate();
      break;
    case com.baidu.movie.R.id.settings_feedback:
      {
        // The feedback, about and third-party app rows each start their activity from the host
        // activity.
        Intent localIntent3 = new Intent(this.activity9, FeedbackActivity.class);
        this.activity9.startActivity(localIntent3);
        break;
      }
    case com.baidu.movie.R.id.settings_about:
      {
        Intent localIntent2 = new Intent(this.activity9, SettingsAboutActivity.class);
        this.activity9.startActivity(localIntent2);
        break;
      }
    case com.baidu.movie.R.id.settings_third_apps:
      {
        Intent localIntent1 = new Intent(this.activity9, ThirdAppsActivity.class);
        this.activity9.startActivity(localIntent1);
        break;
      }
    default:
      break;
    }
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.activity9 = ((VideoNavigationActivity)this.activity);
    this.context = this.activity9.getBaseContext();
    // The cleaner gets this fragment's handler, so its size messages come back to handleMessage.
    this.cleaner = new CacheCleaner(this.activity9, this.context, this.handler);
    this.settingsManager = ((ConfigManager)ConfigManagerProvider.getConfigManager(this.context));
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView;
    // With no container no view is built, and null is returned.
    if (paramViewGroup == null)
    {
      localView = null;
    }
    else
    {
      // Views and listeners are set up only while rootView is null, so a kept root view is reused
      // as it is; nothing in this class clears rootView.
      if (this.rootView == null)
      {
        this.rootView = ((ViewGroup)paramLayoutInflater.inflate(com.baidu.movie.R.layout.settings, null));
        this.titleBar = ((ThirdaryTitleBar)this.rootView.findViewById(com.baidu.movie.R.id.titlebar));
        this.clearBufferTitle = ((TextView)this.rootView.findViewById(com.baidu.movie.R.id.clear_buffer_title));
        this.rootView.findViewById(com.baidu.movie.R.id.settings_clear_buffer).setOnClickListener(this);
        this.pushCheckBox = ((CheckBox)this.rootView.findViewById(com.baidu.movie.R.id.settings_push_checkbox));
        this.radarArea = ((ViewGroup)this.rootView.findViewById(com.baidu.movie.R.id.settings_radar_area));
        this.radarCheckBox = ((CheckBox)this.rootView.findViewById(com.baidu.movie.R.id.settings_radar_checkbox));
        this.suggest3gCheckBox = ((CheckBox)this.rootView.findViewById(com.baidu.movie.R.id.settings_3g_suggest));
        this.gestureCheckBox = ((CheckBox)this.rootView.findViewById(com.baidu.movie.R.id.settings_gesture_checkbox));
        this.updateArea = ((ViewGroup)this.rootView.findViewById(com.baidu.movie.R.id.settings_update));
        this.feedbackArea = ((ViewGroup)this.rootView.findViewById(com.baidu.movie.R.id.settings_feedback));
        this.aboutArea = ((ViewGroup)this.rootView.findViewById(com.baidu.movie.R.id.settings_about));
        this.cacheCountText = ((TextView)this.rootView.findViewById(com.baidu.movie.R.id.cache_buffer_count));
        this.cleaningIcon = ((ImageView)this.rootView.findViewById(com.baidu.movie.R.id.cleaning_buffer_icon));
        this.updateTips = ((TextView)this.rootView.findViewById(com.baidu.movie.R.id.update_tips));
        this.thirdAppsArea = ((ViewGroup)this.rootView.findViewById(com.baidu.movie.R.id.settings_third_apps));
        ScrollView localScrollView = (ScrollView)this.rootView.findViewById(com.baidu.movie.R.id.settings_scrollview);
        TextView localTextView = this.clearBufferTitle;
        localScrollView.requestChildFocus(localTextView, null);
        Context localContext = this.context;
        // A special channel hides both the update and third-party app rows; otherwise the update
        // row shows, and third-party apps show only on the regular channel.
        if (AppConstants.isSpecialChannel())
        {
          this.updateArea.setVisibility(View.GONE);
          this.thirdAppsArea.setVisibility(View.GONE);
        }
        else
        {
          this.updateArea.setVisibility(View.VISIBLE);
          Context localContext1 = this.context;
          if (AppConstants.isRegularChannel())
            this.thirdAppsArea.setVisibility(View.VISIBLE);
          else
            this.thirdAppsArea.setVisibility(View.GONE);
        }
        // The radar row is only ever made visible here; with the server flag off, it keeps its
        // layout visibility.
        if (this.settingsManager.isRadarEnableByServer())
          this.radarArea.setVisibility(View.VISIBLE);
        // The clear-cache row got this listener above; only the title bar uses
        // SettingsBackListener.
        this.pushCheckBox.setOnClickListener(this);
        this.radarCheckBox.setOnClickListener(this);
        this.suggest3gCheckBox.setOnClickListener(this);
        this.updateArea.setOnClickListener(this);
        this.gestureCheckBox.setOnClickListener(this);
        this.aboutArea.setOnClickListener(this);
        this.feedbackArea.setOnClickListener(this);
        this.thirdAppsArea.setOnClickListener(this);
        this.titleBar.setOnClickListener(this.clickListener);
      }
      localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }
    return localView;
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    this.handler.sendEmptyMessage(-10000);
  }
}
