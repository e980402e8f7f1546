/*
 * Runnable that uploads one batch of click-stream name/value pairs. Common pairs for app, version,
 * device, uuid, os, network and channel come first, then the caller's pairs.
 * StatLogManager.buildUrl places all of them on the click endpoint URL plus path, and the request
 * is an HTTP POST with no body. On status 200 the task removes itself from manager.taskQueue while
 * holding that list's lock. Any other status, or any exception, goes to manager.handleUploadError
 * together with this task.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles click stats data post, 处理点击流数据的post上传
 */
final class ClickLogUploadTask implements Runnable {

	/**
	 * Supplies appName, context, the shared taskQueue and the error handler.
	 */
	final StatLogManager manager;
	
	private DefaultHttpClient httpClient;
	/** 需要上传的点击流数据 */
	private List params;
	private String path;
	
	protected ClickLogUploadTask(StatLogManager manager, List params, String path) {
		this.manager = manager;
		httpClient = new DefaultHttpClient();
		this.params = params;
		this.path = path;
	}
	
	@Override
	public void run() {
		// With null params there is nothing to send; the task returns without touching the queue
		// or the error handler.
		if (params == null) {
			return;
		}

		try {
			List nameValuePairs = new ArrayList();
			// appName and versionName are joined with no separator before URL encoding; for
			// example "Foo" and "1.0" give "Foo1.0".
			String appParam = manager.appName + AppConfig.versionName;
			String encodedAppParam = UrlUtils.encode(appParam);
			nameValuePairs.add(new BasicNameValuePair("app", encodedAppParam));
			nameValuePairs.add(new BasicNameValuePair("appversion", AppConfig.versionName));
			nameValuePairs.add(new BasicNameValuePair("device", UrlUtils.encode(DeviceInfo.getDeviceModel())));
			nameValuePairs.add(new BasicNameValuePair("uuid", DeviceInfo.getDeviceId(manager.context)));
			nameValuePairs.add(new BasicNameValuePair("os", DeviceInfo.getOsVersion()));
			nameValuePairs.add(new BasicNameValuePair("network", DeviceInfo.getNetworkType(manager.context)));
			nameValuePairs.add(new BasicNameValuePair("channel", AppConfig.channel));
			nameValuePairs.addAll(params);
			String url = StatLogManager.buildUrl(UrlConfig.resolve("http://nsclick.example/") + path, nameValuePairs);
			Log.e(getClass().getName(), "url " + url);

			HttpPost httpPost = new HttpPost(url);
			HttpClientParams.setCookiePolicy(httpClient.getParams(), "compatibility");
			HttpResponse response = httpClient.execute(httpPost);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				synchronized (manager.taskQueue) {
					// Only the first match is removed. This class does not override equals, so
					// matching is by identity.
					for (int i = 0; i < manager.taskQueue.size(); i++) {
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
			// The connection manager is shut down on every path, and a new client is created so a
			// rerun of this same task still has a working client.
			httpClient.getConnectionManager().shutdown();
			httpClient = new DefaultHttpClient();
		}
	}
}
