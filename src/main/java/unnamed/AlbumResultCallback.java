/*
 * Parses the episode list returned for an album's detail request and stores it on that album. On
 * success it builds one VideoItem2 per entry of the videos array, names it with the album title
 * plus episode, and copies type and id from the album. Only entries whose is_play is 1 are kept,
 * then setVideos is called and eAlbumComplete is posted. A failed request only logs and leaves the
 * album unchanged.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.event.EventId;
import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AlbumResultCallback implements HttpResultCallback {
	final AlbumManager owner;
	private final Album task;
	
	AlbumResultCallback(AlbumManager manager, Album downloadtask) {
		owner = manager;
		task = downloadtask;
	}
	
	@Override
	public final void onResult(HttpDownloaderResult result, String url, String content) {
		
		if (HttpDownloaderResult.eSuccessful != result) {
			Log.e("video", "check net fail");
		} else {
	        Log.d("AlbumManager", "onResponse:" + content);
            List infos = new ArrayList();
            try {
            // Empty content or a JSON error still reaches setVideos, with an empty list or with
            // the entries parsed before the failure.
            if (! StringUtils.isEmpty(content)) {
                JSONObject root = new JSONObject(content);
                JSONArray videos = root.optJSONArray("videos");
                if (videos != null) {
                	for (int i = 0; i< videos.length(); i ++) {
                		JSONObject video = videos.getJSONObject(i);
                		VideoItem2 videoInfo = PlayItemFactory.createItem(false).asVideo();
                		videoInfo.episode = video.optString("episode");
                		videoInfo.name = task.title + videoInfo.episode;
                		videoInfo.type = task.type;
                		videoInfo.videoId = task.id;
                		
                		String tvid = video.optString("tvid");
    					// A tvid is set only when it is non-blank and not "0". optString gives an
    					// empty string for a missing key, so a missing tvid is skipped too.
    					if (tvid.trim().length() != 0 && !"0".equals(tvid)) {
    						videoInfo.setTvid(tvid);
    					}

    					videoInfo.referer = UrlUtils.toReferer(video.optString("url"));
                		
    					videoInfo.task = task;
                		
                		if (video.optInt("is_play") == 1) {
	                		infos.add(videoInfo);
                		}
                	}
                }
            }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            task.setVideos(infos);
    		EventBus2.getInstance().post(EventId.eAlbumComplete, null);
	    }
	}
}
