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

/**
 * Loads one ranking page. Page 1 can be served from the local cache, and fresh page 1 results are
 * written back.
 */
public class ChannelCacheTask extends BaseApiTask{
	
	private static final String TAG = ChannelCacheTask.class.getSimpleName();
	private RankingList cacheParams;
	private String url;
	
	public ChannelCacheTask(RequestListener listener,
			RankingList cacheParams){
		super(listener);
		this.cacheParams = cacheParams;
	}
	
	@Override
	public final void onStart(){
	    // The cache is read only for page 1, and only when the load mode is 0 or no rankings are
	    // loaded yet.
	    if(cacheParams.getPage()==1
                &&(cacheParams.getLoadMode()==0||cacheParams.getRankings().size() == 0)){
    		//先从本地数据库找cache
    		String response = AppDatabase.getInstance().getTaskCache(url);
    		// The lookup key is the url field as last set by getRequest, the same key
    		// parseResponse writes under.
    		if(response != null){
    			Log.d(TAG, "getTaskCacheByUrl.mUrl="+url);
    			try {
                    cacheParams.loadFromJson(response, 1);
                    callback2.onSuccess(this);
                } catch (Exception e) {
                    Log.d("video", "exception = " + e.toString());
                }
    		}
	    }
    }
	

	@Override
	public final HttpUriRequest getRequest() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
	    String tag = cacheParams.getCategory();
	    // For category "all" no page is sent and "movie" is requested instead.
	    if (!cacheParams.getCategory().equals("all")) {
	        nvps.add(new BasicNameValuePair("page", "" + cacheParams.getPage()));
	    } else {
	        tag = "movie";
	    }
		nvps.add(new BasicNameValuePair("req",tag));
		url= buildUrl(UrlConfig.primaryHost+"/adnativelist/", nvps);
		
		Log.d(TAG, "url = "+url);
		request = new HttpGet(url);
		request.addHeader("Accept-Encoding", "gzip");
		request.addHeader("User-Agent", "bdmovie_android_phone");

		return request;
	}

	@Override
	public final boolean parseResponse(HttpResponse response) {
		Counters.rxBytes=System.currentTimeMillis();
		
		try {
			int postion = cacheParams.getPage();
			int loadMode = cacheParams.getLoadMode();
			String responseStr = StringUtils2.readString(response);
			cacheParams.loadFromJson(responseStr, 2);
			// Only page 1 in load mode 0 is cached, and only when it holds at least one ranking,
			// so an empty result is never written.
			if(postion == 1 && loadMode == 0){
				if(cacheParams.getRankings().size()>0){
					AppDbWriter.getInstance().putTaskCache(url, responseStr);
					Log.d(TAG, "addTaskCache.mUrl="+url);
				}
			}
		} catch (Exception e) {
			Log.d("video", "exception = " + e.toString());
            getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
		
		Counters.txBytes=System.currentTimeMillis();
		Log.d("video", "duration = "+(Counters.txBytes-Counters.rxBytes));
		return true;
	}


}
