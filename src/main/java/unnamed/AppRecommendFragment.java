/*
 * Shows a web page of recommended apps in a WebView that is built once for each root view.
 * onCreateView inflates the layout, lets the navigation service replace the page address, picks
 * one of two title bars by the host activity's class, and wires the listeners. onActivityCreated
 * then starts the load unless loadFinished is set. AppWebViewClient reports back through
 * loadFinished, loadSuccess, showNetError and dismissLoading, and onDestroyView tears the view
 * tree down. onResume sends message -10000, which handleMessage turns into the callback's onReady.
 */
package unnamed;

import com.baidu.movie.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final class AppRecommendFragment extends BaseFragment
{
  /**
   * Set from the base activity in onCreateView when the tree is first built, and read by the
   * listener classes; it stays null until then.
   */
  Activity activity10;
  private View.OnClickListener backListener = new AppRecommendBackListener(this);
  /**
   * Set by AppWebViewClient once the start page finishes without an error; while true,
   * onActivityCreated skips the load.
   */
  boolean loadFinished = false;
  /**
   * Set true by AppWebViewClient.onReceivedError when the start page fails, which keeps
   * loadFinished false; it is cleared before each load.
   */
  boolean loadSuccess = false;
  private DownloadListener mDownloadListener = new AppDownloadListener(this);
  private PersonalTitleBar mTitlebar;
  /**
   * Default page address, replaced in onCreateView when the navigation service returns a non-empty
   * value for "more_apps".
   */
  private String moreAppsUrl = UrlConfig.resolve("http://wap.portal.example/static/img/vsapp/nativeappvideoanroid.html");
  private View.OnClickListener navListener = new AppRecommendNavListener(this);
  private NavigationService settingsManager;
  private ThirdaryTitleBar t3Titlebar;
  WebView webView;

  /**
   * Starts a fresh load and also serves the retry button. Both flags are cleared first so the
   * client's callbacks judge only this attempt, then the error view is hidden and the loading view
   * shown before loadUrl.
   */
  private void hideLoading()
  {
    this.loadSuccess = false;
    this.loadFinished = false;
    hideErrorView();
    showLoading();
    this.webView.loadUrl(this.moreAppsUrl);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // -10000 is the message onResume sends; it tells the callback, if one is set, that the
    // fragment is ready.
    case -10000:
      if (this.callback != null)
        this.callback.onReady(this);
      break;
    default:
      break;
    }
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // loadFinished is cleared when the view is destroyed, so a rebuilt view loads the page again.
    if (!this.loadFinished)
      hideLoading();
  }

  @Override
  protected final void onViewCreated(View paramView)
  {
    // Views reach here by their Integer tag; only the full-screen retry button is handled, and it
    // starts the load again.
    switch (((Integer)paramView.getTag()).intValue())
    {
    case com.baidu.movie.R.id.btn_full_retry:
      hideLoading();
      break;
    default:
      break;
    }
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = null;
    // A null container means no view is wanted, so null is returned.
    if (paramViewGroup != null)
    {
      // The tree and WebView are built only while rootView is null, so a kept root view is reused;
      // onDestroyView nulls rootView to force a rebuild.
      if (this.rootView == null)
      {
        this.activity10 = this.activity;
        this.context = this.activity.getBaseContext();
        LayoutInflater localLayoutInflater = this.activity.getLayoutInflater();
        this.rootView = ((ViewGroup)localLayoutInflater.inflate(com.baidu.movie.R.layout.third_apps_frame, null));
        this.settingsManager = ((NavigationService)NavigationServiceFactory.create(this.context));
        String str = this.settingsManager.getNavTitle("more_apps");
        if (!StringUtils2.isEmpty(str))
          this.moreAppsUrl = UrlConfig.resolve(str);
        this.mTitlebar = ((PersonalTitleBar)this.rootView.findViewById(com.baidu.movie.R.id.personal_titlebar));
        this.t3Titlebar = ((ThirdaryTitleBar)this.rootView.findViewById(com.baidu.movie.R.id.thirdary_titlebar));
        ViewGroup localViewGroup = (ViewGroup)this.rootView.findViewById(com.baidu.movie.R.id.webviewcontainer);
        // The WebView is created with the application context, added to the container, and
        // destroyed again in onDestroyView.
        this.webView = new WebView(this.activity10.getApplicationContext());
        localViewGroup.addView(this.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(false);
        WebView localWebView = this.webView;
        AppWebViewClient localAppWebViewClient = new AppWebViewClient(this, (byte)0);
        localWebView.setWebViewClient(localAppWebViewClient);
        this.webView.setDownloadListener(this.mDownloadListener);
        // VideoActivity shows the personal bar and ThirdAppsActivity the tertiary one; for any
        // other host, both bars keep their layout visibility.
        if ((this.activity10 instanceof VideoActivity))
        {
          this.mTitlebar.setVisibility(View.VISIBLE);
          this.t3Titlebar.setVisibility(View.GONE);
        }
        else if ((this.activity10 instanceof ThirdAppsActivity))
        {
          this.mTitlebar.setVisibility(View.GONE);
          this.t3Titlebar.setVisibility(View.VISIBLE);
        }
        // Both bars get their listeners whatever their visibility; the personal bar is tagged with
        // the fragment title before init.
        this.mTitlebar.setTag(this.title);
        this.mTitlebar.init();
        this.mTitlebar.setOnClickListener(this.navListener);
        this.t3Titlebar.setOnClickListener(this.backListener);
      }
      localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }
    return localView;
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    // Runs only if a view was built: the children are removed and rootView is nulled so the next
    // onCreateView builds a new tree and WebView, and the old WebView is destroyed.
    if (this.rootView != null)
    {
      this.rootView.removeAllViews();
      this.rootView = null;
      if (this.webView != null)
        this.webView.destroy();
      this.loadFinished = false;
    }
  }

  @Override
  public final void onPause()
  {
    Log.d("AppRecommdFragment", "onPause");
    super.onPause();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    this.handler.sendEmptyMessage(-10000);
  }
}
