/*
 * Stand-in for the maker's update library (com.baidu.vslib.update), which cannot be had. It keeps
 * the members the app calls: checkUpdate() asks the update server for the newest version of the
 * app through the library helper the app carries (NetUtil.getVersionInfo, GET getversion.php) and
 * tells the user the answer: a newer version opens its download link in the browser, otherwise a
 * short note. isUpdating(name) is true while a check for that app runs.
 */
package com.baidu.vslib.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import unnamed.NetUtil;
import unnamed.UpdateConfig;
import unnamed.UpdateRequest;

public class UpdateManager {
    public static final String TAG = "UpdateManager";

    private static final Set<String> updating = new HashSet<String>();

    private final Activity activity;
    private final UpdateRequest request;
    private final UpdateConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Activity activity, UpdateRequest request, UpdateConfig config) {
        this.activity = activity;
        this.request = request;
        this.config = config;
    }

    public static boolean isUpdating(String appName) {
        synchronized (updating) {
            return updating.contains(appName);
        }
    }

    /** Checks in the background; a second check for the same app while one runs is ignored. */
    public void checkUpdate() {
        final String appName = request.getServerAppName();
        synchronized (updating) {
            if (!updating.add(appName)) {
                return;
            }
        }
        Toast.makeText(activity, config.checkingText, Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject info = NetUtil.getVersionInfo(appName);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (updating) {
                            updating.remove(appName);
                        }
                        showResult(info);
                    }
                });
            }
        }, TAG).start();
    }

    /** retcode "0" is "no newer version"; another retcode carries version, detail and url. */
    private void showResult(JSONObject info) {
        if (activity.isFinishing()) {
            return;
        }
        if (info == null) {
            Toast.makeText(activity, config.networkErrorText, Toast.LENGTH_SHORT).show();
            return;
        }
        final String url = info.optString("url");
        if ("0".equals(info.optString("retcode", "0")) || url.length() == 0) {
            Toast.makeText(activity, config.noUpdateText, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(config.newVersionText + " " + info.optString("version"))
                .setMessage(info.optString("detail"))
                .setPositiveButton(config.downloadText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(config.cancelText, null)
                .show();
    }
}
