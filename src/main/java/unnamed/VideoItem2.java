/*
 * Concrete non-local MediaItem describing an online video by id, page URL, referer, episode and a
 * numeric type whose labels typeName gives. The three public constructors cover typed items, TV
 * episodes of type 2, and a keyed item of type 5 that also builds an Album task pointing back to
 * itself. toBundle adds this class's keys to the base ones, and restore reads the same keys back
 * when MediaItem.fromBundle rebuilds the item.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class VideoItem2 extends MediaItem {

	public boolean checked;
	public ArrayList subItems = new ArrayList();
	public int videoType = 0;
	public String videoId = "";
	public String pageUrl = "";
	public String referer = "";
	public String episode = "";
	 String  extraInfo = "";
	public int type = -1;
	public Album task = null;
	public String tvid = null;
	public boolean transcode = false;
	
	VideoItem2()
	{
	}
	
	/**
	 * The mediaType argument goes into type, not into the base class mediaType field.
	 */
	public VideoItem2(String videoId, String name, String referer, int mediaType) {
		this.videoId = videoId;
		this.name = name;
		this.referer = referer;
		this.type = mediaType;
		this.task = null;
	}

	/**
	 * Episode items are always type 2.
	 */
	public VideoItem2(String videoId, String name, String referer, String episode) {
		this.videoId = videoId;
		this.name = name;
		this.referer = referer;
		this.type = 2;
		this.episode = episode;
		this.task = null;
	}

	/**
	 * The trailing byte only tells this overload apart from the four-string one. The id is the key
	 * followed by the encoded URL. The Album task copies id, title, referer, type and extra info
	 * and links back through currentVideo, so the item and task reference each other.
	 */
	public VideoItem2(String key, String title, String url, String extraInfo, byte dummy) {
		
		this.name = title;
		this.videoId=key+StringUtils2.encode(url);
		this.extraInfo =extraInfo;
		this.referer=url;
		this.type=5;
		this.task = new Album();
		this.task.id = this.videoId;
		this.task.title = title;
		this.task.refer = url;
		this.task.type = this.type;
		this.task.extraInfo = extraInfo;
		this.task.currentVideo = this;
	}

	public final boolean isLocal() {
		return false;
	}

	public final CollectItem getSource() {
		return null;
	}

	public final VideoItem2 asVideo() {
		return this;
	}

	public final boolean isPlayer() {
		return type == 6;
	}

	public final void setTvid(String tvid) {
		// Values that StringUtils.isEmpty rejects, or that are "0" after trimming, are stored as
		// null. For example " 0 " clears tvid, while "123" is kept.
		if (StringUtils.isEmpty(tvid) || tvid.trim().equals("0")) {
            this.tvid = null;
            return;
		}
		this.tvid = tvid;
	}

	/**
	 * Keys must match restore below. subItems, checked, task, extraInfo, subtitle and the base
	 * mediaType are not written, so they come back at their defaults after a round trip.
	 */
	public final Bundle toBundle() {
		Bundle bundle = super.toBundle();
		bundle.putString("id", this.videoId);
		bundle.putString("url", this.pageUrl);
		bundle.putString("refer", this.referer);
		bundle.putString("episode", this.episode);
		bundle.putInt("type", this.type);
		bundle.putString("tvid", this.tvid);
		bundle.putInt("vdtype", this.videoType);
		bundle.putBoolean("transcode", this.transcode);
		return bundle;
	}

	public final boolean isSameAs(MediaItem item) {
		// Two items match when the other is non-local and both referers are equal ignoring case. A
		// null own referer or a local item never matches.
		return this.referer != null && !item.isLocal() ? this.referer.equalsIgnoreCase(item.asVideo().referer) : false;
	}

	/**
	 * Keys missing from the bundle give null strings, zero ints and false here, replacing the
	 * declared field defaults.
	 */
	protected final void restore(Bundle bundle) {
		this.videoId = bundle.getString("id");
		this.pageUrl = bundle.getString("url");
		this.referer = bundle.getString("refer");
		this.episode = bundle.getString("episode");
		this.type = bundle.getInt("type");
		this.tvid = bundle.getString("tvid");
		this.videoType = bundle.getInt("vdtype");
		this.transcode = bundle.getBoolean("transcode");
	}

	/**
	 * Codes 1 to 4 match RankingItem.getMediaType. 2 is also used by the episode constructor, 5 by
	 * the keyed constructor, and 6 is what isPlayer checks.
	 */
	public static String typeName(int typeInt) {
        String str = "Unknown";
        switch (typeInt) {
            case 1 :
                str = "Movie";
                break;
            case 2 :
                str = "TV";
                break;
            case 3 :
                str = "Show";
                break;
            case 4 :
                str = "Comic";
                break;
            case 5 :
                str = "Normal";
                break;
            case 6 :
                str = "Player";
                break;
            default :
                str = "Unknown";
        }
        return str;
    }
}
