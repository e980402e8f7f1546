/*
 * Parses the "index_flash" array into VideoInfo objects and records which source the load came
 * from.
 */
package unnamed;

import com.baidu.video.model.VideoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashVideoList {
	private final static String TAG = FlashVideoList.class.getSimpleName();

	private int mLoadFrom = 0;   // 加载自哪里
	private String mLabel = ""; 	// 标签 
	private ArrayList mFlashVideos = new ArrayList(); // 热闪视频

	/**
	 * The list is replaced only when "index_flash" is present, while mLoadFrom is updated on every
	 * call. Entries that are not JSON objects are logged and skipped.
	 */
	public final void parseFlashVideos(JSONObject json, int from) {

		// index_flash单独处理
		if (json.has("index_flash")) {
			synchronized (this.mFlashVideos) {
				mFlashVideos.clear();
				JSONArray arr = json.optJSONArray("index_flash");
				for (int i = 0; i < arr.length(); ++i) {
					try {
						JSONObject object = arr.getJSONObject(i);
						VideoInfo video = new VideoInfo(object);
						mFlashVideos.add(video);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		mLoadFrom = from;
	}

	/**
	 * @return 返回数据来源
	 */
	public final int getLoadFrom() {
		return this.mLoadFrom;
	}

	public final ArrayList getFlashVideos() {
		return mFlashVideos;
	}
}
