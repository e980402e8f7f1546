/*
 * Shows the profile-completion web page in a WebView, signed in through bduss and ptoken cookies
 * taken from the launching intent. onCreate closes the screen with a toast when there is no
 * network; otherwise it builds the title bar and the WebView (JavaScript bridge, web clients,
 * touch and retry listeners) and then loads the start page. Both the retry view and the static
 * reloadProfile go back through loadStartPage, which resets the view switcher to its first child
 * before loading. Every cookie is cleared when the activity is destroyed.
 */
package com.baidu.sapi2.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import unnamed.AccountManager;
import unnamed.BaseTitleActivity;
import unnamed.FillUProfileJsCallback;
import unnamed.FillUProfileJsInterface;
import unnamed.FillUProfileRefreshListener;
import unnamed.FillUProfileTouchListener;
import unnamed.FillUProfileWebChromeClient;
import unnamed.FillUProfileWebviewClient;
import unnamed.Ids;
import unnamed.InputValidator;
import unnamed.Layouts;
import unnamed.NetworkUtil;
import unnamed.SapiResourceIds;

/**
 * 引导用户完善个人资料
 */
@SuppressLint("SetJavaScriptEnabled")
public class FillUProfileAcivity extends BaseTitleActivity {

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Static accessor so classes outside this one can reach the otherwise private progress bar.
     */
    public static ProgressBar getProgressBar(FillUProfileAcivity ths) {
        return ths.progressBar;
    }

    // 主页面内容显示器（提示页面，失败重试页面）
    private ViewSwitcher viewSwitcher;
    private TextView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.layout_sapi_social);

        // 确保手机有网络
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常，请您的检查网络", Toast.LENGTH_SHORT).show();
            this.finish();
            // The return is required: without it setupViews and loadStartPage would still run on
            // an activity that is already finishing.
            return;
        }
        setupViews();
        loadStartPage();
    }

    @Override
    protected void onDestroy() {
        // Clears every cookie held by the app-wide CookieManager, not only the bduss and ptoken
        // pair set in loadStartPage.
        CookieManager.getInstance().removeAllCookie();
        super.onDestroy();
    }

    /**
     * 完成的初始化 view 的流程
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        setBtnVisibility(View.VISIBLE, View.INVISIBLE);
        setBtnText(SapiResourceIds.sapi_back, SapiResourceIds.sapi_social_desc);

        viewSwitcher = (ViewSwitcher) findViewById(Ids.sapi_social_start_viewswitcher);
        refreshView = (TextView) findViewById(Ids.sapi_social_start_refresh);
        progressBar = (ProgressBar) findViewById(Ids.sapi_social_start_progressbar);

        webView = (WebView) findViewById(Ids.sapi_social_start_wv_show);
        // JavaScript must be on for the page to call the local_obj bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持js
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);

        // 设置 js 交互的接口
        FillUProfileJsInterface localObj = new FillUProfileJsInterface(this, new FillUProfileJsCallback(this));
        // Page scripts reach localObj through the global name local_obj, so the page and this call
        // must agree on that name.
        webView.addJavascriptInterface(localObj, "local_obj");
        // 设置视图监听
        FillUProfileWebviewClient webClient = new FillUProfileWebviewClient(this);
        webView.setWebViewClient(webClient);
        FillUProfileWebChromeClient chromeClient = new FillUProfileWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // 设置 ontouch 监听获取焦点
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new FillUProfileTouchListener(this));
        // 进入页面底部的重试按钮监听
        refreshView.setOnClickListener(new FillUProfileRefreshListener(this));
    }

    /**
     * Static entry that re-runs loadStartPage for callers outside this class.
     */
    public static void reloadProfile(FillUProfileAcivity ths) {
        ths.loadStartPage();
    }

    /**
     * 加载开始页面
     */
    private void loadStartPage() {
        setTitleText(getString(SapiResourceIds.sapi_social_fillprofile_start_title));
        // 默认视图显示
        viewSwitcher.setDisplayedChild(0);

        Bundle bState = this.getIntent().getExtras();
        // With no extras nothing is loaded and the screen stays open; with extras but an empty
        // bduss or ptoken the activity finishes.
        if (bState != null) {
            // 获取传递的参数
            String bduss = bState.getString("bduss");
            String ptoken = bState.getString("ptoken");
            if (InputValidator.isNotEmpty(bduss) && InputValidator.isNotEmpty(ptoken)) {
                // createInstance must come before the CookieSyncManager.getInstance call below,
                // which requires an existing instance.
                CookieSyncManager.createInstance(this);
                CookieManager cm = CookieManager.getInstance();
                // 设置 bduss 与 ptoken 到 cookie，用于获取用户的数据
                cm.setCookie(AccountManager.getInstance().getFillProfileUrl(), AccountManager.getInstance().getBdussCookie(bduss));
                cm.setCookie(AccountManager.getInstance().getFillProfileUrl(), AccountManager.getInstance().getPtokenCookie(ptoken));
                // Both cookies are scoped to the same fill-profile URL that loadUrl requests next,
                // so that request carries the login state.
                CookieSyncManager.getInstance().sync();
                // 加载用户完善资料的页面
                webView.loadUrl(AccountManager.getInstance().getFillProfileUrl());
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onLeftBtnClick() {

        // 将键盘隐藏
        try {
            View currentFocus = this.getCurrentFocus();
            // The keyboard can only be hidden through the window token of a focused view; with no
            // focus or no token, nothing is hidden.
            if (currentFocus != null) {
                IBinder token = currentFocus.getWindowToken();
                if (token != null) {
                    InputMethodManager imm = (InputMethodManager) this
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } finally {
            // The finally block makes sure the activity finishes even if looking up focus or
            // hiding the keyboard throws.
            finish();
        }

        super.onLeftBtnClick();
    }

}
