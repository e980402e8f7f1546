/*
 * Reports a list of videos to the server in the background. Each video becomes one JSON object
 * holding its URL and title plus the latitude, longitude and address of the fragment's current
 * hotspot. The array is encoded into the "info" form field and posted with worktype "adnative".
 * The HTTP client is shut down whether or not the request succeeds. Every caught error is printed
 * and dropped, and the params array is returned unchanged.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class IllegalVideoReportTask extends AsyncTask {
	final NearbyVideoFragment2 manager;
	private final ArrayList videos;

	IllegalVideoReportTask(NearbyVideoFragment2 manager, ArrayList videos) {
		this.manager = manager;
		this.videos = videos;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// An empty list is still posted, with "[]" as the JSON text.
			JSONArray jsonVideos = new JSONArray();
			Iterator iter = this.videos.iterator();
			while (iter.hasNext()) {
				IllegalVideo illegalVideo = (IllegalVideo) iter.next();
				JSONObject jo = new JSONObject();
				jo.put("bdhd_url", illegalVideo.info.getUrl());
				// The hotspot is read again for each video, so all entries carry the same place
				// unless it changes during the loop.
				jo.put("latitude", this.manager.currentHotspot.mLatitude);
				jo.put("longitude", this.manager.currentHotspot.mLongitude);
				jo.put("poi_address", this.manager.currentHotspot.mAddress);
				jo.put("video_name", illegalVideo.info.getTitle());
				jsonVideos.put(jo);
			}
			// The JSON text is UTF-8 encoded and Base64-encoded (Base64Encoder) before it becomes the
			// "info" form field.
			String infoParam = Base64Encoder.encode(jsonVideos.toString().getBytes("utf-8"));
			Log.w("Scheduler", "report illegal videos: " + jsonVideos.toString());
			HttpPost httpPost = new HttpPost(String.valueOf(UrlConfig.cdnHost) + "/radarreport/");
			ArrayList nameValuePair = new ArrayList();
			nameValuePair.add(new BasicNameValuePair("worktype", "adnative"));
			nameValuePair.add(new BasicNameValuePair("info", infoParam));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpClientParams.setCookiePolicy(client.getParams(), "compatibility");
				HttpResponse httpResponse = client.execute(httpPost);
				// Only a 200 response body is read and parsed as JSON, and any other status is
				// ignored.
				if ((httpResponse != null) && (200 == httpResponse.getStatusLine().getStatusCode())) {
					String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					JSONObject jresp = new JSONObject(res);
					jresp.optInt("status");
				}
			} finally {
				// Releases the client's connections even when execute throws, after which the
				// outer catches handle the error.
				client.getConnectionManager().shutdown();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return params;
	}
}
