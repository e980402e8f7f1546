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
 * Fetches album details, then always queues a VideoDetailTask2 as a follow-up, even when this
 * parse fails.
 */
public class VideoDetailTask extends BaseApiTask{
	
	private static final String TAG = "VideoDetail"+VideoDetailTask.class.getSimpleName();
	private AlbumInfo requestParams;
	private Album videoInfo = null;
	private RequestListener listener;
	private VideoDetailTask2 detailTask;
	private RequestQueue taskManager;
	
	public VideoDetailTask(RequestListener listener,
			AlbumInfo requestParams){
		this.requestParams = requestParams;
		videoInfo = requestParams.getPlayInfo();
		taskManager = RequestQueueFactory.getQueue(context);
		this.listener = listener;
	}
	
	@Override
	public final HttpUriRequest getRequest() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Types 2 and 4 send beg and end as 0 and type 3 sends year. Any other type sends only id
        // and site.
        switch (videoInfo.type) {
            case 2: {
                nvps.add(new BasicNameValuePair("worktype",
                        "adnativetvplay"));
                nvps.add(new BasicNameValuePair("beg", "0"));
                nvps.add(new BasicNameValuePair("end", "0"));
                break;
            }
            case 4:
                nvps.add(new BasicNameValuePair("worktype",
                        "adnativecomic"));
                nvps.add(new BasicNameValuePair("beg", "0"));
                nvps.add(new BasicNameValuePair("end", "0"));
                break;
            case 3:
                nvps.add(new BasicNameValuePair("worktype",
                        "adnativetvshow"));
                nvps.add(new BasicNameValuePair("year", requestParams.getYear()));
                break;

            default:
                break;
        }
        nvps.add(new BasicNameValuePair("id", videoInfo.id));
        nvps.add(new BasicNameValuePair("site", requestParams.getSiteUrl()));
		String url = buildUrl(UrlConfig.fallbackHost+"/xqsingle/", nvps);
		
		Log.d(TAG, "url = "+url);
		request = new HttpGet(url);
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdmovie_android_phone");

		return request;
	}

	@Override
	public final boolean parseResponse(HttpResponse response) {
		boolean succeeded = true;
		Counters.rxBytes=System.currentTimeMillis();
		try{
			String responseStr = StringUtils2.readString(response);
			JSONObject jsonObj = new JSONObject(responseStr);
			requestParams.updateMaxEpisode(jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "exception = " + e.toString());
            // The callback hears of the failure here, but the follow-up below is still queued.
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            succeeded = false;
        }
		
		// 解析失败时也继续发起后续请求
		if(detailTask != null){
            taskManager.cancel(detailTask);
        }
		
		detailTask = new VideoDetailTask2(listener, requestParams);
        // The follow-up keeps this task's start time.
        detailTask.setStartTime(getStartTime());
        taskManager.submit(detailTask);
		
		Counters.txBytes = System.currentTimeMillis();
		Log.d("video", "duration = " + Long.toString(Counters.txBytes - Counters.rxBytes));
        // The result reflects only this task's own parse, not the follow-up.
        return succeeded;
	}
	
}
