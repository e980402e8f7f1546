package com.baidu.video.sniffer;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import unnamed.AppConstants;
import unnamed.SnifferCallback;
import unnamed.SnifferCancelReceiver;
import unnamed.SnifferJsBridge;
import unnamed.SnifferMessageHandler;
import unnamed.SnifferPageListener;
import unnamed.SnifferWebChromeClient;
import unnamed.SnifferWebViewClient;

/**
 * The local sniffer: loads a video page ("LocalSnifferRefer") in a WebView that is never shown,
 * runs the site script in it after each page load, and answers the first media url the script
 * reports (or none, after a time limit or a cancel broadcast) through the caller's Messenger
 * ("LocalSnifferMessenger"), as LocalSnifferData(page, media url) under "LocalSnifferResult".
 */
public class LocalSnifferActivity extends Activity {
    private static final String TAG = "LocalSnifferActivity";
    /** The sniff ends without a result when the script has reported nothing by then. */
    private static final long TIME_LIMIT = 30000;
    /** The name the site script reaches SnifferJsBridge by. */
    static final String BRIDGE_NAME = "videoSniffer";
    /**
     * The site script: reports the first video element's source to the bridge. "$currentUrl$" is
     * replaced by the page url before it runs.
     */
    private static final String SITE_JS = "(function(){var b=window." + BRIDGE_NAME + ";if(!b){return;}"
            + "b.setRunning(true);try{var v=document.getElementsByTagName('video');"
            + "for(var i=0;i<v.length;i++){var s=v[i].currentSrc||v[i].src;"
            + "if(!s){var t=v[i].getElementsByTagName('source');if(t.length>0){s=t[0].src;}}"
            + "if(s){b.callback('$currentUrl$',s);break;}}}catch(e){b.error(''+e);}"
            + "b.setRunning(false);})()";

    public boolean mBJsRunning = false;
    public SnifferCallback mCallback;
    public Handler mHandler;
    public WebView mWebView;
    private String referer;
    private Messenger messenger;
    private SnifferCancelReceiver cancelReceiver;
    private boolean terminated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referer = getIntent().getStringExtra("LocalSnifferRefer");
        messenger = (Messenger) getIntent().getParcelableExtra("LocalSnifferMessenger");
        mHandler = new SnifferMessageHandler(this);
        mCallback = new SnifferPageListener(this);
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new SnifferWebViewClient(this));
        mWebView.setWebChromeClient(new SnifferWebChromeClient(this));
        mWebView.addJavascriptInterface(new SnifferJsBridge(this), BRIDGE_NAME);
        cancelReceiver = new SnifferCancelReceiver(this);
        registerReceiver(cancelReceiver, new IntentFilter(AppConstants.cancelSnifferAction));
        mHandler.sendEmptyMessage(0);
    }

    /** Loads the page; message 2 ends the sniff without a result if nothing comes in time. */
    public void startLocalSniffer() {
        Log.d(TAG, "start " + referer);
        if (referer == null || referer.length() == 0) {
            terminateLocalSniffer(null);
            return;
        }
        mWebView.loadUrl(referer);
        mHandler.sendEmptyMessageDelayed(2, TIME_LIMIT);
    }

    /** Runs the site script on the page (message 1) after the delay. */
    public void execJS(String url, long delayMs) {
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, url), delayMs);
    }

    public String getDefaultSiteJs() {
        return SITE_JS;
    }

    /** Answers the caller once (result null: nothing found), then closes (message 4). */
    public void terminateLocalSniffer(String result) {
        if (terminated) {
            return;
        }
        terminated = true;
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        if (messenger != null) {
            Message reply = Message.obtain();
            Bundle data = new Bundle();
            data.putParcelable("LocalSnifferResult", new LocalSnifferData(referer, result));
            reply.setData(data);
            try {
                messenger.send(reply);
            } catch (RemoteException e) {
                Log.d(TAG, "caller gone: " + e);
            }
        }
        mHandler.sendEmptyMessage(4);
    }

    @Override
    protected void onDestroy() {
        terminateLocalSniffer(null);
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(cancelReceiver);
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }
}
