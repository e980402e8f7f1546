package unnamed;

import android.util.Log;

import com.baidu.video.model.NearbyHotspotCollection.HotspotInfo;
import com.baidu.video.model.NearbyVideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches videos near one hotspot. Parsed entries are appended to videos, which is never cleared
 * here, so results from repeated parses add up.
 */
public final class NearbyHotspotRequest extends HttpTask {
	
	RequestListener listener = null;
	
	public ArrayList videos = null;
	
	//根据poi_id，latitude 及 longtitude 来获得对应热点附近的视频信息
	public HotspotInfo hotspot = null;

	/***
	 * 构造函数
	 * @param listener 回调接口
	 * @param hotspot 热点
	 */
	public NearbyHotspotRequest(RequestListener listener, 
			HotspotInfo hotspot) {
		callback = new ResultCallback(this);
		this.listener = listener;

		this.videos = new ArrayList();
		
		this.hotspot = hotspot;
	}
	
	/***
	 * 获得连接
	 */
	@Override
    public HttpUriRequest getRequest() {
		// The request is built once and reused, so later changes to hotspot are not sent.
		if (request != null) {
			return request;
		}
		
        final List nvps = new ArrayList();
        // Without a hotspot the query carries only type and max_num.
        if ( this.hotspot != null){
        	nvps.add(new BasicNameValuePair("poi_id", String.valueOf(this.hotspot.mPoiId)));
        	nvps.add(new BasicNameValuePair("latitude", String.valueOf(this.hotspot.mLatitude)));
            nvps.add(new BasicNameValuePair("longitude", String.valueOf(this.hotspot.mLongitude)));
        }
        
        nvps.add(new BasicNameValuePair("type", "adnative"));
        nvps.add(new BasicNameValuePair("max_num", String.valueOf(100)));

        String url = buildUrl(UrlConfig.cdnHost+"/getuserhistory/", nvps);

        request = new HttpGet(url);
        request.addHeader("Accept-Encoding", "gzip");
        request.addHeader("User-Agent", "bdmovie_android_phone");
        
        return super.getRequest();
    }
	
	/***
	 * 解析http实体，生成附近的视频列表
	 * 解析出错时，只要已有视频即视为成功
	 */
    boolean parseResponse(final HttpResponse response) {
        boolean succeeded = true;
        try {
            String responseStr = StringUtils2.readString(response);
            Log.w("Scheduler", "response : " + responseStr);
            
            JSONObject json = new JSONObject(responseStr);
            
            // A response without a videos key still counts as success and adds nothing.
            if(json.has("videos")) {
                final JSONArray array = json.optJSONArray("videos");
                JSONObject obj = null;
                for (int i = 0; i < array.length(); i ++) {
                    obj = array.optJSONObject(i);
                    // Array entries that are not objects are skipped.
                    if(obj != null) {
                    	NearbyVideoInfo video = new NearbyVideoInfo();
                        video.setVideoBdhd(obj.optString("video_bdhd"));
                        // The name is trimmed and inner spaces become hyphens, e.g. " a b c "
                        // becomes "a-b-c".
                        video.setVideoName(obj.optString("video_name").trim().replace(" ", "-"));
                        video.setVideoSite(obj.optString("video_site"));
                        video.setVideoDuration(obj.optInt("video_duration"));
                        video.setCurrentTime(obj.optString("current_time"));

                        videos.add(video);
                    }
                }
            }
            
            return succeeded;
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // After a read or JSON error the call still succeeds if videos already holds entries,
        // whether added earlier or before the error.
        if(videos.size() == 0) {
            succeeded = false;
        }
        return succeeded;
    }
}
