package com.baidu.video.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.video.net.HttpResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfo;
import unnamed.HttpFetcher;
import unnamed.HttpTask;
import unnamed.PushConstants2;
import unnamed.UrlConfig;

/**
 * The app's own ("VS") push channel, started at app start when the server and the user allow it
 * (VsPushLauncher). It asks the server for this device's waiting messages, naming the app's push
 * source and version (PushConstants2), hands each message's JSON text to PushMessageService as
 * PushMessageReceiver does with the push SDK's messages, then stops.
 */
public class VSPushService extends Service implements HttpResultCallback {
    private static final String TAG = VSPushService.class.getSimpleName();
    private int startId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        this.startId = startId;
        List<NameValuePair> query = new ArrayList<NameValuePair>();
        query.add(new BasicNameValuePair("src", PushConstants2.sourceName));
        query.add(new BasicNameValuePair("pv", String.valueOf(PushConstants2.pushVersion)));
        query.add(new BasicNameValuePair("did", DeviceInfo.getDeviceId(this)));
        new HttpFetcher().fetch(HttpTask.buildUrl(UrlConfig.vsPushUrl, query), this);
        return START_NOT_STICKY;
    }

    @Override
    public void onResult(HttpDownloaderResult result, String url, String content) {
        if (result == HttpDownloaderResult.eSuccessful) {
            try {
                JSONArray messages = new JSONObject(content).getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    Intent message = new Intent(this, PushMessageService.class);
                    message.setAction(PushMessageService.ACTION_PUSH_MESSAGE);
                    message.putExtra("KEY_PUSH_MESSAGE", messages.getJSONObject(i).toString());
                    startService(message);
                }
            } catch (JSONException e) {
                Log.w(TAG, "not a message list: " + e);
            }
        }
        stopSelf(startId);
    }
}
