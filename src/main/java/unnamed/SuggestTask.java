package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Fetches search suggestions for listener.query.
 */
public class SuggestTask extends BaseApiTask {
	private static final String TAG = "Search"
	+ SuggestTask.class.getSimpleName();
	private SuggestionParser listener;

	public SuggestTask(RequestListener callback,SuggestionParser listener) {
		super(callback);
		this.listener = listener;
	}
	
	@Override
	public final HttpUriRequest getRequest() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("prod", "jwks"));
		nvps.add(new BasicNameValuePair("ie", "utf-8"));
		// The query is encoded with UrlUtils before it is added to the pair.
		nvps.add(new BasicNameValuePair("wd", UrlUtils.encode(listener.query)));
		String url = buildUrl(UrlConfig.resolve("http://nssug.baidu.com/su?"), nvps);
		Log.d(TAG, "url = " + url);
		request = new HttpGet(url);
		request.addHeader("Accept-Encoding", "gzip");
		request.addHeader("User-Agent", "bdmovie_android_phone");

		return request;
	}

	@Override
	public final boolean parseResponse(HttpResponse response) {
		Counters.rxBytes = System.currentTimeMillis();
		try {
			String responseStr = StringUtils2.readString(response);
			Log.d(TAG, "onResponse: " + responseStr);
			// 去掉JSONP回调外层的括号
			int postion = responseStr.indexOf("(");
			// Text between the first "(" and the last ")" is kept, e.g. cb({"s":[]}) becomes
			// {"s":[]}. Without both brackets the string is parsed as is.
			if (postion != -1) {
				int last = responseStr.lastIndexOf(")");
				if (last != -1) {
					// If ")" comes before the first "(", substring throws and the call ends as a
					// parse failure.
					responseStr = responseStr.substring(postion + 1, last);
				}

			}

			JSONObject jsonObj = new JSONObject(responseStr);
			listener.parseSuggestions(jsonObj);

		} catch (Exception e) {
			Log.d("video", "exception = " + e.toString());
			getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
			return false;
		}
		Counters.txBytes = System.currentTimeMillis();
		Log.d("video",
				"duration = " + Long.toString(Counters.txBytes - Counters.rxBytes));
		return true;
	}
}
