/*
 * Runs a third-party social login inside a WebView. It first checks that the network is available,
 * then loads the login URL that AccountManager gives for the social type passed in the intent.
 * JavaScript is enabled and a bridge object is exposed to the page as "local_obj". Page, chrome,
 * touch and refresh events go to separate helper classes that receive this activity. Session
 * cookies are removed when the activity is destroyed.
 */
package com.baidu.sapi2.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.sapi2.social.config.SocialType;

import unnamed.AccountManager;
import unnamed.BaseTitleActivity;
import unnamed.Ids;
import unnamed.Layouts;
import unnamed.NetworkUtil;
import unnamed.SapiResourceIds;
import unnamed.SocialLoginChromeClient;
import unnamed.SocialLoginClickListener;
import unnamed.SocialLoginHandler;
import unnamed.SocialLoginJsBridge;
import unnamed.SocialLoginTouchListener;
import unnamed.SocialLoginWebViewClient;

@SuppressLint({ "SetJavaScriptEnabled" })
public class SocialLoginAcitivity extends BaseTitleActivity {

    private WebView mWebView;
    public ViewSwitcher mViewSwitcher;
    private TextView mRefresh;
    public ProgressBar mProgressBar;
    public SocialType mSocialType;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.layout_sapi_social);

        // Without a network the activity finishes before setupViews runs, so the views and the
        // WebView are never set up.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常，请您的检查网络", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setupViews();
        initData();
    }

    protected void onDestroy() {
        // Session cookies are cleared before teardown so the social login session does not carry
        // over to a later login.
        CookieManager.getInstance().removeSessionCookie();
        super.onDestroy();
    }

    protected void setupViews() {
        super.setupViews();
        setBtnVisibility(View.VISIBLE, View.INVISIBLE);
        setBtnText(SapiResourceIds.sapi_back, SapiResourceIds.sapi_social_desc);
        mViewSwitcher = (ViewSwitcher) findViewById(Ids.sapi_social_start_viewswitcher);
        mRefresh = (TextView) findViewById(Ids.sapi_social_start_refresh);
        mProgressBar = (ProgressBar) findViewById(Ids.sapi_social_start_progressbar);
        mWebView = (WebView) findViewById(Ids.sapi_social_start_wv_show);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Form data and passwords are not saved, so credentials typed into the social page are not
        // stored by the WebView.
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSavePassword(false);
        SocialLoginJsBridge socialLoginJsBridge = new SocialLoginJsBridge(this, new SocialLoginHandler(SocialLoginAcitivity.this));
        socialLoginJsBridge.showSource(null);
        mWebView.addJavascriptInterface(socialLoginJsBridge, "local_obj");
        mWebView.setWebViewClient(new SocialLoginWebViewClient(this));
        mWebView.setWebChromeClient(new SocialLoginChromeClient(this));
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setOnTouchListener(new SocialLoginTouchListener(this));
        mRefresh.setOnClickListener(new SocialLoginClickListener(this));
    }

    public final void initData() {
        // A missing extra falls back to SocialType.UNKNOWN's type value; the chosen type's name
        // fills the title.
        mSocialType = SocialType.getSocialType(getIntent().getIntExtra("sapi_social_type", SocialType.UNKNOWN.getType()));
        setTitleText(getString(SapiResourceIds.sapi_social_start_title, mSocialType.getName()));
        // Child 0 of the switcher is shown while the page loads.
        mViewSwitcher.setDisplayedChild(0);
        mWebView.loadUrl(AccountManager.getInstance().getSocialLoginUrl(mSocialType));
    }

    protected void onLeftBtnClick() {
        try {
            // The soft keyboard is hidden only when a focused view with a window token exists;
            // flag 2 is HIDE_NOT_ALWAYS.
            if ((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null))
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        } finally {
            // The finally block makes the activity finish even if hiding the keyboard throws.
            finish();
        }
        super.onLeftBtnClick();
    }
}
