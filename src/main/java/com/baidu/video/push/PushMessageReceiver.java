/*
 * Receives push-service broadcasts and hands their payloads to services. For a message broadcast
 * it records receipt with StatsReporter, checks the video-push setting from ConfigManager, and
 * forwards the UTF-8 text to PushMessageService. For a receive broadcast it takes the user id out
 * of a JSON reply and starts PushRegisterService with it.
 */
package com.baidu.video.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigManager;
import unnamed.ConfigManagerProvider;
import unnamed.StatsReporter;

public class PushMessageReceiver extends BroadcastReceiver {

    private final String tag = PushMessageReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Receipt is tracked before the setting is checked, so stats also count pushes that are
        // then dropped while push is disabled.
        if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
            ConfigManager configMan = (ConfigManager) ConfigManagerProvider.getConfigManager(context);
            boolean isEnable = configMan.isVideoPushEnable();
            StatsReporter.getInstance().trackPushReceived(context, intent.getExtras().getByteArray("message"), "common", isEnable);

            if (isEnable == false) {
                Log.d(tag, "push is disabled");
                return;
            }

            byte[] message = intent.getExtras().getByteArray(
                    "message");
            Log.d(tag, "PushMessageReceiver@@onReceive##ACTION_MESSAGE");
            if (message != null) {
                try {
                    // If the charset lookup fails, the exception is caught and no service is
                    // started for this message.
                    String content = new String(message, "UTF-8");
                    Log.d(tag, "PushMessageReceiver@@onReceive##ACTION_MESSAGE:" + content);
                    Intent pushMessageIntent = new Intent(context, PushMessageService.class);
                    pushMessageIntent.setAction(PushMessageService.ACTION_PUSH_MESSAGE);
                    pushMessageIntent.putExtra("KEY_PUSH_MESSAGE", content);
                    // PushMessageService gets the decoded text under "KEY_PUSH_MESSAGE" with its
                    // own ACTION_PUSH_MESSAGE action.
                    context.startService(pushMessageIntent);
                } catch (UnsupportedEncodingException e) {
                }
            }
            if (message != null) {
                // Logs the raw payload again, this time decoded with the platform default charset.
                Log.d(tag, new String(message));
            }
        }
        else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            String method = intent
                    .getStringExtra("method");

            // The result code is read from the "error_msg" extra and falls back to 0 when that
            // extra is absent.
            int errorCode = intent
                    .getIntExtra("error_msg", 0);

            String content = new String(
                    intent.getByteArrayExtra("content"));


            Log.i(tag, "onMessage: method : " + method);
            Log.i(tag, "onMessage: result : " + errorCode);
            Log.i(tag, "onMessage: content : " + content);

            String userId = null;
            try {
                // The reply is expected to look like {"response_params":{"user_id":...}}. org.json
                // throws a JSONException when either key is missing, so userId stays null in that
                // case.
                JSONObject jsonContent = new JSONObject(content);
                JSONObject params = jsonContent
                        .getJSONObject("response_params");
                if (null != params) {
                    userId = params.getString("user_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag, "ACTION_RECEIVE.exception." + e);
            }
            // Registration is started whether or not parsing worked, so PushRegisterService can
            // receive a null "user_id".
            Intent registerIntent = new Intent(context, PushRegisterService.class);
            registerIntent.setAction(PushRegisterService.ACTION_PUSH_REGISTER);
            registerIntent.putExtra("user_id", userId);
            context.startService(registerIntent);
        }

    }
}
