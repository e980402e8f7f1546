/*
 * Password-recovery screen: a full-screen WebView with JavaScript enabled loads the URL from the
 * intent extra "url", and Back steps through the page history before leaving.
 */
package com.baidu.sapi2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import unnamed.ErrorLogger;
import unnamed.ForgetPwdWebViewClient;

/**
 * 找回密码页.
 */
public class ForgetPwdActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);

        String url = this.getIntent().getStringExtra("url");
        setContentView(webView);
        webView.loadUrl(url);
        webView.setWebViewClient(new ForgetPwdWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any exception here is logged, and the key then falls through to the default key
        // handling.
        try {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return super.onKeyDown(keyCode, event);
    }
}
