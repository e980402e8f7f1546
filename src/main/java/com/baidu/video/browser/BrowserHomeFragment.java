package com.baidu.video.browser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.BaseFragment;
import unnamed.BrowseHistoryRecord;
import unnamed.Constants;
import unnamed.HomeBookmarkClickListener;
import unnamed.HomeNavClickListener;
import unnamed.HomeSearchClickListener;
import unnamed.HomeSniffCompleteListener;
import unnamed.HomeTouchFocusListener;
import unnamed.HomeWebChromeClient;
import unnamed.HomeWebViewClient;
import unnamed.SniffDispatcher;
import unnamed.StringUtils;
import unnamed.UrlLoadListener;
import unnamed.WebViewCleaner;

/**
 * The in-app video browser page. It first opens the browser's start page (the bottom of its
 * history, where "home" goes back to), then the address it was started with. An address to open
 * is sniffed first (SniffDispatcher): a page with a video plays it or lists its episodes
 * (HomeSniffCompleteListener), any other page is shown. Every page shown is kept in the history
 * (HomeWebViewClient).
 */
public class BrowserHomeFragment extends BaseFragment {
    private static final String TAG = "BrowserHomeFragment";

    public enum WebViewState {
        IDLE, PAGESTARTED
    }

    private WebView webView;
    private TextView titleView;
    private ProgressBar progressBar;
    private View homeButton;
    private View bookmarkButton;
    private View backButton;
    private View forwardButton;
    private String pageTitle = "";
    private WebViewState webViewState = WebViewState.IDLE;
    private boolean firstPageLoaded = false;
    /** While set, addresses the page moves to load at once: the page was sniffed already. */
    private boolean directLoad = false;
    private boolean launchedFromOutside = false;
    private String startArgument;
    private UrlLoadListener urlListener;
    private final SniffDispatcher sniffDispatcher = new SniffDispatcher();

    /** The address to open after the start page, and whether the screen closes once a video plays. */
    public void setStartArgument(String url, boolean fromOutside) {
        startArgument = url;
        launchedFromOutside = fromOutside;
    }

    public void setUrlListener(UrlLoadListener listener) {
        urlListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.browser_home_fragment, container, false);
            titleView = (TextView) rootView.findViewById(R.id.browser_home_title);
            progressBar = (ProgressBar) rootView.findViewById(R.id.browser_home_progress);
            backButton = rootView.findViewById(R.id.default_browser_home_image_back);
            forwardButton = rootView.findViewById(R.id.default_browser_home_image_forward);
            homeButton = rootView.findViewById(R.id.default_browser_home_image_home);
            bookmarkButton = rootView.findViewById(R.id.default_browser_home_image_addpark);
            HomeNavClickListener navListener = new HomeNavClickListener(this);
            backButton.setOnClickListener(navListener);
            forwardButton.setOnClickListener(navListener);
            homeButton.setOnClickListener(navListener);
            bookmarkButton.setOnClickListener(navListener);
            rootView.findViewById(R.id.default_browser_home_image_refresh).setOnClickListener(navListener);
            rootView.findViewById(R.id.browser_home_bookmarks).setOnClickListener(new HomeBookmarkClickListener(this));
            titleView.setOnClickListener(new HomeSearchClickListener(this));
            rootView.findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            webView = new WebView(getActivity());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            webView.setWebViewClient(new HomeWebViewClient(this));
            webView.setWebChromeClient(new HomeWebChromeClient(this));
            webView.setOnTouchListener(new HomeTouchFocusListener(this));
            ((ViewGroup) rootView.findViewById(R.id.browser_home_webview_container)).addView(webView);
            backButton.setEnabled(false);
            forwardButton.setEnabled(false);
            webView.loadUrl(Constants.movieIndexPageUrl);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Opens an address: in direct mode at once, else after sniffing it for a video. */
    public void loadUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (directLoad) {
            webView.loadUrl(url);
            return;
        }
        showLoading();
        sniffDispatcher.sniff(url, getActivity(), new HomeSniffCompleteListener(this));
    }

    /** The start page is shown: now the address the browser was started with is opened. */
    public void onFirstPageLoaded(Object argument) {
        if (argument instanceof String) {
            loadUrl((String) argument);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 1: a page started; 3: it finished; 7: 3 s after the start; 6: the sniffed page is being
        // shown (or a video was launched); 4: the sniff launched something.
        switch (msg.what) {
            case 1:
                Log.d(TAG, "page started");
                break;
            case 3:
            case 7:
                dismissLoading();
                directLoad = false;
                break;
            case 6:
                dismissLoading();
                directLoad = true;
                break;
            case 4:
                directLoad = false;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleBackKey() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            WebViewCleaner.clear(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        releaseViews();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static WebView getWebView(BrowserHomeFragment f) {
        return f.webView;
    }

    /** The page now shown, as a history record (null before any page). */
    public static BrowseHistoryRecord getCurrentRecord(BrowserHomeFragment f) {
        if (f.webView == null || StringUtils.isEmpty(f.webView.getUrl())) {
            return null;
        }
        BrowseHistoryRecord record = new BrowseHistoryRecord();
        record.url = f.webView.getUrl();
        record.title = StringUtils.isEmpty(f.pageTitle) ? record.url : f.pageTitle;
        return record;
    }

    public static UrlLoadListener getUrlListener(BrowserHomeFragment f) {
        return f.urlListener;
    }

    public static Handler getHandler(BrowserHomeFragment f) {
        return f.handler;
    }

    public static boolean isLaunchedFromOutside(BrowserHomeFragment f) {
        return f.launchedFromOutside;
    }

    /** The browser closes after handing a video to the player: its page stops. */
    public static void onExitBrowser(BrowserHomeFragment f) {
        if (f.webView != null) {
            f.webView.stopLoading();
        }
    }

    public static void setPageTitle(BrowserHomeFragment f, String title) {
        f.pageTitle = title == null ? "" : title;
    }

    public static String getPageTitle(BrowserHomeFragment f) {
        return f.pageTitle;
    }

    public static TextView getTitleView(BrowserHomeFragment f) {
        return f.titleView;
    }

    public static ProgressBar getProgressBar(BrowserHomeFragment f) {
        return f.progressBar;
    }

    public static boolean isDirectLoad(BrowserHomeFragment f) {
        return f.directLoad;
    }

    public static WebViewState getWebViewState(BrowserHomeFragment f) {
        return f.webViewState;
    }

    public static void setWebViewState(BrowserHomeFragment f, WebViewState state) {
        f.webViewState = state;
    }

    public static View getHomeButton(BrowserHomeFragment f) {
        return f.homeButton;
    }

    public static View getBookmarkButton(BrowserHomeFragment f) {
        return f.bookmarkButton;
    }

    public static View getBackButton(BrowserHomeFragment f) {
        return f.backButton;
    }

    public static View getForwardButton(BrowserHomeFragment f) {
        return f.forwardButton;
    }

    public static boolean isFirstPageLoaded(BrowserHomeFragment f) {
        return f.firstPageLoaded;
    }

    public static void setFirstPageLoaded(BrowserHomeFragment f, boolean loaded) {
        f.firstPageLoaded = loaded;
    }

    public static Object getStartArgument(BrowserHomeFragment f) {
        return f.startArgument;
    }
}
