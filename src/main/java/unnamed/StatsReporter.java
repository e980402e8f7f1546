/*
 * Static facade for click-stream statistics. Most methods map an event id to a description through
 * a switch and forward both to StatLogManager. Ids a switch does not list are still reported, with
 * the description "unknow". The push methods decode the payload, take the message's own category
 * and report through reportPush, printing and swallowing any failure. Every method is static, and
 * the singleton holds no fields.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.push.PushMessage;

import java.util.Map;

/**
 * 点击流应用接口类(Encapsulates all the important point reporting)
 */
public final class StatsReporter {
	/**
	 * Created on the first getInstance call and never replaced.
	 */
	private static StatsReporter instance = null;

	private StatsReporter() {
	}

	public static StatsReporter getInstance() {
		if (instance == null) {
			instance = new StatsReporter();
		}
		return instance;
	}
	
	/**
	 * 抽屉菜单模式的页面点击事件故退出
	 * @param context
	 */
	public static void trackSlideMenuBack(Context context){
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, 10021L, "key back to slid menu");
	}
	
	/**
	 * 点击底部导航按钮的事件
	 * @param context
	 */
	public static void trackNavClick(Context context, int event){
		// For example, 10003 is reported as 10003L with "nav_search_click", and 10005 as 10005L
		// with "unknow".
		String desc = "unknow";
		switch (event) {
		case 10002:
			desc = "nav_feedback_click";
			break;
		case 10003:
			desc = "nav_search_click";
			break;
		case 10004:
			desc = "nav_setting_click";
			break;
		}
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, (long) event, desc);
	}
	
	/**
	 * 详情事件中按钮点击事件
	 * @param context
	 * @param event
	 */
	public static void trackDetailClick(Context context, int event){
		// For example, 10030 gives "detail_play_ico_click"; ids outside 10027–10032 give "unknow".
		String desc = "unknow";
		switch (event) {
		case 10027:
			desc = "detail_collect_ico_click";
			break;
		case 10028:
			desc = "detail_uncollect_ico_click";
			break;
		case 10029:
			desc = "detail_site_list_open_click";
			break;
		case 10030:
			desc = "detail_play_ico_click";
			break;
		case 10031:
			desc = "detail_download_ico_click";
			break;
		case 10032:
			desc = "detail_show_brief_ico_click";
			break;
		}
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, (long) event, desc);
	}
	
	/**
	 * 榜单页面点击事件
	 */
	public static void trackRankClick(Context context, int event){
		// Covers ids 10033 through 10040, each with its own description.
		String desc = "unknow";
		switch (event) {
		case 10033:
			desc = "rank_yingyin_ico_click";
			break;
		case 10034:
			desc = "rank_loadmore_click";
			break;
		case 10035:
			desc = "rank_all_top_click";
			break;
		case 10036:
			desc = "rank_movie_top_click";
			break;
		case 10037:
			desc = "rank_tvplay_top_click";
			break;
		case 10038:
			desc = "rank_tvshow_top_click";
			break;
		case 10039:
			desc = "rank_comic_top_click";
			break;
		case 10040:
			desc = "rank_search_ico_click";
			break;
		}
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, (long) event, desc);
	}
	
	public static void trackDownloaderClick(Context context){
		// Fixed id 10041 with a fixed description; the caller supplies no id.
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, 10041L, "series_downloder_mydownloader_click");
	}
	
	/**
	 * 历史播放编辑图标点击事件
	 */
	public static void trackEditClick(Context context, int event){
		// 10042 is the history edit icon and 10043 the collect edit icon; every other id gives
		// "unknow".
		String desc = "unknow";
		switch (event) {
		case 10042:
			desc = "history_edit_ico_click";
			break;
		case 10043:
			desc = "collect_edit_ico_click";
			break;
		}
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, (long) event, desc);
	}
	
	/**
	 * 播放器收藏事件
	 * @param context
	 * @param event
	 */
	public static void trackPlayerCollectClick(Context context, int event){
		// The same two ids appear in trackHomeItemClick with identical descriptions, but they are
		// reported through reportEventLong here.
		String desc = "unknow";
		switch (event) {
		case 10053:
			desc = "player_collect_ico_click";
			break;
		case 10054:
			desc = "player_uncollect_ico_click";
			break;
		}
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, (long) event, desc);
	}
	
	
	
	/**
	 * 对外提供点击流扩展接口
	 * @param context
	 * @param strKey
	 * @param strDesc
	 * @param number
	 * @param mapCollect
	 */
	public static void trackEvent(Context context, String strKey, String strDesc, int number, Map mapCollect){
		// All arguments go unchanged to the manager's reportError.
		StatLogManager.getInstance(context).reportError(context, strKey, strDesc, number, mapCollect);
	}
	
	/**
	 * 列表项点击事件
	 */
	public static void trackHomeItemClick(Context context, int event, String clickName, String strGuid) {
		// Unlike the other switches, the result goes to reportEventWithId together with clickName
		// and strGuid, and the id stays an int.
		String desc = "unknow";
		switch (event) {
		case 10045:
			desc = "home_page_index_flash_item_click";
			break;
		case 10046:
			desc = "home_page_item_click";
			break;
		case 10047:
			desc = "short_video_item_click";
			break;
		case 10048:
			desc = "channel_video_item_click";
			break;
		case 10049:
			desc = "ranking_video_item_click";
			break;
		case 10050:
			desc = "hot_search_keyword_click";
			break;
		case 10053:
            desc = "player_collect_ico_click";
            break;
	    case 10054:
            desc = "player_uncollect_ico_click";
            break;
		}
		StatLogManager mManager = StatLogManager.getInstance(context);
		mManager.reportEventWithId(context, event, desc, clickName, strGuid);
	}
	
	/**
	 * 发送搜索关键字
	 * @param context
	 * @param keyword
	 */
	public static void trackSearchKeyword(Context context, String keyword) {
		StatLogManager mManager = StatLogManager.getInstance(context);
		// Fixed id 10051. "search" fills the click-name slot and the keyword fills the guid slot.
		mManager.reportEventWithId(context, 10051, "video_keyword_search", "search", keyword);
	}
	
    public static void trackPushMessage(Context context, PushMessage pushMsg, String event, String label) {
		try {
			// The category string is turned into bytes with the default charset and decoded again
			// as UTF-8. Any exception, including a null anywhere along the getter chain, is
			// printed and swallowed.
			trackCustomEvent(context, new String(pushMsg.getMessageInfo().getCategory().getBytes(),"UTF-8"), event, label);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void trackCustomEvent(Context context, String msgCategory, String event, String label) {
		try {
			StatLogManager.getInstance(context).reportPush(msgCategory, event, label);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The bytes are decoded as UTF-8 JSON into a PushMessage, so the event name comes from the
	 * caller while msgCategory comes from the message itself. Throwable is caught as well, so not
	 * even an Error reaches the caller.
	 */
	private static void trackPushBytes(Context context, byte[] pushMsgJson, String event, String label) {
		try {
			String jsonstr = new String(pushMsgJson,"UTF-8");
			PushMessage pushMessage = (PushMessage) new JsonParser2().parse(jsonstr, PushMessage.class);
			trackPushMessage(context, pushMessage, event, label);
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public static void trackPushReceived(Context context, byte[] pushMsgJson, String category,boolean pushEnabled) {
		// The category becomes the event name. The label tells whether push was disabled.
		if(pushEnabled) {			
			trackPushBytes(context, pushMsgJson, category, "recv");
		}else {				
			trackPushBytes(context, pushMsgJson, category, "recv_and_all_disabled");
		}
	}
	
	/**
	 * Reported by name only through reportEventStr, with no numeric id.
	 */
	public static void trackStringEvent(Context context,String event){
		StatLogManager.getInstance(context);
		StatLogManager.reportEventStr(context, event);
	}
	
	/**
	 * Ids 10055–10068 and 10070–10071 are listed; for example, 10069 is reported with "unknow".
	 */
	public static void trackRadarEvent(Context context,int event){
		String desc = "unknow";
		switch (event) {
		case 10055:
			desc = "radar_scan_error";
			break;
		case 10056:
			desc = "radar_location_error";
			break;
		case 10057:
			desc = "radar_data_error";
			break;
		case 10058:
			desc = "radar_map_refresh";
			break;
		case 10059:
			desc = "radar_list_refresh";
			break;
		case 10060:
			desc = "radar_map_view";
			break;
		case 10061:
			desc = "radar_list_view";
			break;
		case 10062:
			desc = "radar_whole_city_view";
			break;
		case 10063:
			desc = "radar_video_play";
			break;
		case 10064:
			desc = "radar_play_time";
			break;
		case 10065:
			desc = "radar_whole_city_play";
			break;
		case 10066:
			desc = "radar_whole_city_play_time";
			break;
		case 10067:
			desc = "radar_whole_city_click";
			break;
		case 10068:
			desc = "radar_list_view_item_click";
			break;
		case 10070:
			desc = "radar_video_click";
			break;
		case 10071:
			desc = "whole_city_refresh";
			break;
		}
		StatLogManager.getInstance(context);
		System.currentTimeMillis();
		StatLogManager.reportEventLong(context, (long) event, desc);
	}

	public static void trackPlayLocal(Context context) {
		StatLogManager.getInstance(context);
		StatLogManager.reportEventStr(context, "play_local_video");
	}

	public static void trackCinemaToday(Context context) {
		StatLogManager.getInstance(context);
		// Fixed id 10078, sent through reportEventInt rather than reportEventLong.
		StatLogManager.reportEventInt(context, 10078, "cinema_movie_today");
	}

	public static void trackRankingMovie(Context context, int event) {
		// 10081 gives "ranking_movie_online" and 10082 "ranking_movie_all"; both go through
		// reportEventInt.
		String desc = "unknow";
		switch (event) {
		case 10081:
			desc = "ranking_movie_online";
			break;
		case 10082:
			desc = "ranking_movie_all";
			break;
		}
		StatLogManager.getInstance(context);
		StatLogManager.reportEventInt(context, event, desc);
	}
}
