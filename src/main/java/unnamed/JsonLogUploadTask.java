/*
 * Posts one JSON record to UrlConfig.urlSnifferUrl as a UTF-8 form body. Only the names in keys
 * that are present in the JSON are copied, as strings, in array order. A read or encoding failure
 * ends the run before any request and without calling handleUploadError. Status 200 removes the
 * task from manager.taskQueue under its lock. Other statuses and exceptions go to
 * handleUploadError.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles json data post , 处理json数据的post上传
 */
final class JsonLogUploadTask implements Runnable {

	final StatLogManager manager;

	private DefaultHttpClient httpClient;
	private JSONObject json;
	/**
	 * Form fields copied from the JSON; any other key in the object is ignored.
	 */
	private final String[] keys = {
	        "app", 
	        "version", 
	        "type", 
	        "url", 
	        "network", 
	        "ext_data", 
	        "exception"
	};
	
	protected JsonLogUploadTask(StatLogManager manager, JSONObject sniffingInfo) {
		this.manager = manager;
		httpClient = new DefaultHttpClient();
		this.json = sniffingInfo;
	}

	@Override
	public void run() {
		if (json == null) {
			return;
		}
		HttpPost httpPost = new HttpPost(UrlConfig.urlSnifferUrl);
		
		// post body 格式
		List formparams = new ArrayList();
		for (int i = 0; i < keys.length; i++) {
			if (json.has(keys[i])) {
				try {
					// A JSONException here returns at once, so this run neither removes the task
					// from taskQueue nor reports an error.
					formparams.add(new BasicNameValuePair(keys[i], json.getString(keys[i])));
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
			}
		}
		
		try {
	        // An UnsupportedEncodingException also returns silently, with the same effect on the
	        // queue.
	        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, "UTF-8");
	        httpPost.setEntity(entity);
        } catch (UnsupportedEncodingException e) {
        	e.printStackTrace();
        	return;
        }
		
		try {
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
			} else {
				manager.handleUploadError(this, new Exception());
			}
		} catch (Exception e) {
			manager.handleUploadError(this, e);
		} finally {
			// Runs on every path that reached the request, then replaces the client so the task
			// can run again.
			httpClient.getConnectionManager().shutdown();
			httpClient = new DefaultHttpClient();
		}
	}
}
