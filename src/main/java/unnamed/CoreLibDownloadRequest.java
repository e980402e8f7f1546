/*
 * Downloads a player-library zip that matches the device's CPU platform, writes it into the app's
 * files directory, extracts it there and deletes the archive. The constructor installs a
 * CoreLibCallbackAdapter, so a successful HTTP response goes through parseResponse before the
 * caller hears of success. getRequest picks the archive URL through an ordered chain of platform
 * checks. parseResponse does the disk work and returns true only if writing and unzipping finish
 * without an IOException.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;
import com.baidu.video.VideoApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public final class CoreLibDownloadRequest extends HttpTask {

    public CoreLibDownloadRequest(HttpCallBack callback) {
        this.callback = new CoreLibCallbackAdapter(this, callback);
    }

    @Override
    public final HttpUriRequest getRequest() {
        String url = null;
        String platform = DeviceInfo.getPlatform();
        // The checks run in order and the first match wins, so each VFP variant is tested before
        // the plain variant of the same level. A platform that matches none of them gets the same
        // archive as the v5 TE branch.
        if (DeviceInfo.isV5TeVfp(platform)) {
            url = UrlConfig.resolve("https://app-video.example/adapp_static/0.9.1.1/v5_te_vfp.zip");
        } else if (DeviceInfo.isV5Te(platform)) {
            url = UrlConfig.resolve("https://app-video.example/adapp_static/0.9.1.1/v5_te.zip");
        } else if (DeviceInfo.isV6Vfp(platform)) {
            url = UrlConfig.resolve("https://app-video.example/adapp_static/0.9.1.1/v6_vfp.zip");
        } else if (DeviceInfo.isV6(platform)) {
            url = UrlConfig.resolve("https://app-video.example/adapp_static/0.9.1.1/v6.zip");
        } else if (DeviceInfo.isV7Vfp(platform)) {
            url = UrlConfig.resolve("https://app-video.example/adapp_static/0.9.1.1/v7_vfp.zip");
        } else {
            url = UrlConfig.resolve("https://app-video.example/adapp_static/0.9.1.1/v5_te.zip");
        }

        Log.d("CoreLibUpgradeTask", "url = " + url);

        this.request = new HttpGet(url);
        this.request.addHeader("Accept-Encoding", "gzip");
        return this.request;
    }

    public final boolean parseResponse(HttpResponse response) {
        boolean flag = false;
        // dataPath ends in a slash, so file names can be appended to it directly.
        String dataPath = new StringBuilder(String.valueOf(VideoApplication.getInstance()
                .getFilesDir().getAbsolutePath())).append("/").toString();
        try {
            HttpEntity entity = response.getEntity();
            String fileName = new StringBuilder(String.valueOf(dataPath)).append(
                    "cyber_player.zip").toString();
            // The archive name is fixed, so each download overwrites any earlier archive at that
            // path.
            FileOutputStream fout = new FileOutputStream(fileName);
            try {
                entity.writeTo(fout);
                entity.consumeContent();
            } finally {
                // The finally block closes the stream even when writeTo throws, and that
                // IOException then reaches the catch below.
                fout.close();
            }
            // unzip
            fileName = new StringBuilder(String.valueOf(dataPath)).append(
                    "cyber_player.zip").toString();
            // Extraction goes into dataPath itself, so the extracted files sit beside the archive
            // that is removed next.
            HashUtils.unzip(fileName, dataPath);
            File file = new File(new StringBuilder(String.valueOf(dataPath))
                    .append("cyber_player.zip").toString());
            file.delete();
            // flag is set once unzip returns, whatever delete reported.
            flag = true;
        } catch (FileNotFoundException e) {
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.FILE_NOT_FOUND_EXCEPITON, e);
            e.printStackTrace();
        } catch (IOException e) {
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.IO_EXCEPTION, e);
            e.printStackTrace();
        }
        return flag;
    }
}
