package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the start logo config. The result goes to the SplashManager, and the base class gets no
 * listener.
 */
public class AppStartLogoTask extends BaseApiTask{
	private static final String TAG = AppStartLogoTask.class.getSimpleName();
	
	private  SplashManager listener;
	
	
	public AppStartLogoTask(Context context, SplashManager splash) {
		this(context, splash, (byte) 0);
	}
	
	private AppStartLogoTask(Context context, SplashManager splash, byte flag) {
        super(context, null);
        listener = splash;
	}
	
	@Override
	public final HttpUriRequest getRequest() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("appname", AppConstants.serverAppName));
		pairs.add(new BasicNameValuePair("channel", AppConfig.channel));
		pairs.add(new BasicNameValuePair("verCode", AppConfig.versionCode+""));
		pairs.add(new BasicNameValuePair("verName", AppConfig.versionName));
		pairs.add(new BasicNameValuePair("dpi", DeviceInfo.getDpi(context)+""));
		
		
		String url= buildUrl(UrlConfig.resolve("http://app.video.example/utf8_data/android_channel/movie/start_logo.js"), pairs);;
		Log.d(TAG, "url = "+url);
		// Sent as a POST, but every parameter is in the URL.
		request = new HttpPost(url);
		request.addHeader("Accept-Encoding", "gzip");
		request.addHeader("User-Agent", "bdmovie_android_phone");
		return request;
	}

	@Override
	public final boolean parseResponse(HttpResponse response) {
		Log.d(TAG, "onReponse...");
		Counters.rxBytes = System.currentTimeMillis();
		try {
			// The body is read as UTF-8 explicitly.
			String responseStr = StringUtils2.readString(response,"UTF-8");
			Log.d(TAG, "responseStr=" + responseStr);

			// Any exception, from JSON parsing or from parseConfig, is reported as a parse
			// failure.
			listener.parseConfig(JsonParser.parse(responseStr));

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "exception = " + e.toString());
			getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
			return false;
		}

		Counters.txBytes = System.currentTimeMillis();
		Log.d("video", "duration = " + Long.toString(Counters.txBytes - Counters.rxBytes));
		return true;
	}
}
