/*
 * Wraps a JSONArray of log records in an envelope of app and device fields. The envelope's JSON
 * text is posted as the raw request body to the postlog endpoint, resolved through UrlConfig. Null
 * data returns at once. Status 200 removes the task from manager.taskQueue under that list's lock.
 * Any other status, or any exception, including one thrown while building the JSON, goes to
 * manager.handleUploadError with this task.
 */
package unnamed;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles post data action, 处理post数据action
 */
final class PostLogUploadTask implements Runnable {

    final StatLogManager manager;

    /**
     * Package-visible payload, nested whole under the envelope's "data" key.
     */
    JSONArray data;

    private DefaultHttpClient httpClient;

    protected PostLogUploadTask(StatLogManager manager, JSONArray data) {
        this.manager = manager;
        httpClient = new DefaultHttpClient();
        this.data = data;
    }

    @Override
    public void run() {
        if (null == data) {
            return;
        }
        try {

            JSONObject json = new JSONObject();

            // Envelope keys differ from the click upload's: machine and mid here, device and uuid
            // there.
            json.put("app", manager.appName);
            json.put("appversion", AppConfig.versionName);
            json.put("machine", DeviceInfo.getDeviceModel());
            json.put("mid", DeviceInfo.getDeviceId(manager.context));
            json.put("osversion", DeviceInfo.getOsVersion());
            json.put("network", DeviceInfo.getNetworkType(manager.context));
            json.put("channel", AppConfig.channel);
            json.put("data", data);

            HttpPost httpPost = new HttpPost(UrlConfig.resolve("http://app.video.example/postlog/?app=androidphone"));

            //json string variable
            String strjson = json.toString();
            Log.d(StatLogManager.TAG, "uploadstring:" + strjson);

            // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
            ByteArrayEntity entity = new ByteArrayEntity(json.toString().getBytes());

            httpPost.setEntity(entity);

            HttpClientParams.setCookiePolicy(httpClient.getParams(), "compatibility");
            HttpResponse response = httpClient.execute(httpPost);
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                //发送成功，从任务队列中删除该次任务
                synchronized (manager.taskQueue) {
                    for (int i = 0; i < manager.taskQueue.size(); i++) {
                        // Identity match, since equals is not overridden; only the first
                        // occurrence is removed.
                        if (manager.taskQueue.get(i).equals(this)) {
                            manager.taskQueue.remove(i);
                            break;
                        }
                    }
                }
                Log.d("video", "upload detail log result = " + response.getStatusLine().getStatusCode());
            } else {
                manager.handleUploadError(this, new Exception());
            }
        } catch (Exception e) {
            manager.handleUploadError(this, e);
        } finally {
            // Release this task's connections; a fresh client is kept ready in case the task runs
            // again.
            httpClient.getConnectionManager().shutdown();
            httpClient = new DefaultHttpClient();
        }
    }
}
