/*
 * Fetches a user's order list by uid, page and limit from the mirror host and parses it into the
 * OrderInfo it was given. getRequest builds the POST. parseResponse treats an empty body as no
 * orders and reports other failures to the callback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class OrderListTask extends BaseApiTask {
	private static final String TAG = OrderListTask.class.getName();
	private OrderInfo params;

	public OrderListTask(RequestListener paramRequestListener,
			OrderInfo paramOrderInfo) {
		super(paramRequestListener);
		this.params = paramOrderInfo;
	}

	@Override
	public final HttpUriRequest getRequest() {
		ArrayList localArrayList = new ArrayList();
		// With an empty uid none of the three parameters are sent, not even page and limit.
		if (!TextUtils.isEmpty(this.params.getUid())) {
			localArrayList.add(new BasicNameValuePair("uid", this.params
					.getUid()));
			localArrayList.add(new BasicNameValuePair("page", this.params
					.getPage()));
			localArrayList.add(new BasicNameValuePair("limit", this.params
					.getLimit()));
		}
		// The parameters go into the URL through buildUrl; this method sets no body on the POST.
		String str = buildUrl(
				new StringBuilder(String.valueOf(UrlConfig.mirrorHost))
						.append("/adgetorderlist/").toString(), localArrayList);
		Log.d(TAG, "murl = " + str);
		this.request = new HttpPost(str);
		this.request.addHeader("Accept-Encoding", "gzip");
		this.request.addHeader("User-Agent", "bdmovie_android_phone");
		return this.request;
	}

	@Override
	public final boolean parseResponse(HttpResponse paramHttpResponse) {
		// result is never changed, so both success paths return true.
		boolean result = true;
		Log.d(TAG, "onReponse...");
		Counters.rxBytes = System.currentTimeMillis();
		try {
			// An empty body clears previously held orders and counts as success without
			// parsing. A failure reading the body is reported below.
			String str = StringUtils2.readString(paramHttpResponse);
			if (TextUtils.isEmpty(str)) {
				this.params.orders.clear();
				// This early return skips the timing update, so no duration is logged for an empty
				// reply.
				return result;
			}
			Log.d(TAG, "responseStr=" + str);

			this.params.parseOrders(str);
			Counters.txBytes = System.currentTimeMillis();
			Log.d("video", "duration = "
					+ (Counters.txBytes - Counters.rxBytes));
			return result;
		} catch (Exception localException) {
			localException.printStackTrace();
			Log.d(TAG, "exception = " + localException.toString());
			// Errors go to the callback as PARSE_EXCEPTION, and false is returned.
			getCallback().onFailure(this,
					HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
		}
		return false;
	}
}
