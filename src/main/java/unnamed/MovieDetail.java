/*
 * Holds one movie's detail fields parsed from JSON and mirrors them into an Album used for
 * display. fromJson reads the scalar fields and the actor, area, director and type arrays, then
 * picks one play source from playUrl or else preUrl. It next derives segment and offset values
 * from episodeNumber and fills the Album and its currentVideo. currentIndex selects the active
 * entry of playSources, and the URL getters return an empty string when it is out of range.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieDetail
{
	private static final String TAG = MovieDetail.class.getSimpleName();
	private String id;
	private String title;
	private String bigImage;
	private float imdbRating;
	private float doubanRating;
	private String intro;
	private String[] areas;
	private String[] types;
	private String[] directors;
	private String[] actors;
	private boolean finished;
	private String duration;
	private String pubTime;
	private int category;
	private SitOption[] sitOptions;
	private int currentIndex;
	private String sitName;
	private String playUrl;
	private String preUrl;
	private long updateTime;
	private String smallImage;
	private String episodeNumber;
	private String totalEpisodes;
	private boolean valid = false;

	private String currentUrl = "";
	private ArrayList playSources;
	private String[] tags = null;
	private int playType = 0;
	private String subtitle = "";
	private int startOffset;
	private int durationSeconds;

	private int segmentCount;
	private Album display;

	public final Album getDisplay() {
		return display;
	}

	public final String getId() {
		return id;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final int getPlayType() {
		return playType;
	}

	/**
	 * Copies the name of the SitOption whose id equals this movie's id; with no match, the
	 * previous sitName stays.
	 */
	private void updateSitName() {
		if (sitOptions != null) {
			for (int i = 0; i < sitOptions.length; i++) {
				if (id.equals(sitOptions[i].id)) {
					sitName = sitOptions[i].name;
					break;
				}
			}
		} else {
			sitName = "";
		}
	}

	/**
	 * True only when currentIndex lies inside playSources; the index is -1 until fromJson first
	 * runs.
	 */
	private boolean hasCurrentSource() {
		Log.d(TAG, (new StringBuilder("currentSit=")).append(currentIndex)
				.toString());
		return playSources != null && currentIndex < playSources.size()
				&& currentIndex >= 0;
	}

	private String currentUrlOrEmpty() {
		return hasCurrentSource() ? ((SiteInfo) playSources.get(currentIndex)).siteUrl
				: "";
	}

	public final String getCurrentUrl() {
		return hasCurrentSource() ? ((SiteInfo) playSources.get(currentIndex)).siteUrl
				: "";
	}

	public final String getTitle() {
		return title;
	}

	public final String getBigImage() {
		return bigImage;
	}

	public final String getIntro() {
		return intro;
	}

	/**
	 * Integer division of duration by 60, so 5430 gives 90; a missing or non-numeric value gives
	 * 0.
	 */
	public final int getDurationMinutes() {
		int minutes;
		try {
			minutes = Integer.parseInt(duration) / 60;
		} catch (Exception e) {
			minutes = 0;
		}
		return minutes;
	}

	public final String getPubTime() {
		return pubTime;
	}

	public final String[] getAreas() {
		return areas;
	}

	public final String getDirectorNames() {
		return joinWithSeparator(directors, "  ");
	}

	public final String getActorNames() {
		return joinWithSeparator(actors, "  ");
	}

	public final String getTypeNames() {
		return joinWithSeparator(types, "  ");
	}

	/**
	 * Appends the separator after every item and then cuts the last one off, so A and B joined
	 * with a comma give A,B. Null or empty input gives an empty string.
	 */
	private static String joinWithSeparator(String[] items, String separator) {
		if (items == null || items.length == 0)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			sb.append(items[i]);
			sb.append(separator);
		}
		return sb.subSequence(0, sb.length() - separator.length()).toString();
	}

	public final int getCategory() {
		return category;
	}

	public final boolean isValid() {
		return valid;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public MovieDetail()
	{
		currentIndex = -1;
		sitName = "";
		episodeNumber = "";
		totalEpisodes = "";
		playSources = new ArrayList();
		startOffset = 0;
		durationSeconds = 60;
		segmentCount = 1;
		display = new Album();
	}

	/**
	 * Unlike the constructor, it sets the episode strings to 0, so a following fromJson computes
	 * segmentCount 0 and, when unfinished, durationSeconds 0.
	 */
	public final void reset() {
		playSources.clear();
		directors = null;
		types = null;
		actors = null;
		areas = null;
		startOffset = 0;
		durationSeconds = 60;
		episodeNumber = "0";
		totalEpisodes = "0";
	}

	/**
	 * The display id is detail_movie_ followed by the id, so id 42 gives detail_movie_42.
	 */
	public final void setIdAndCategory(String id, int type) {
		this.id = id;
		category = type;
		display.sourceType = type;
		display.id = (new StringBuilder("detail_movie_")).append(id)
				.toString();
	}

	public final void fromJson(JSONObject jsonobject)
	{
		id = jsonobject.optString("id");
		display.id = (new StringBuilder("detail_movie_")).append(id).toString();
		title = jsonobject.optString("title");
		bigImage = jsonobject.optString("big_img");
		smallImage = jsonobject.optString("small_img");
		playUrl = jsonobject.optString("playUrl");
		preUrl = jsonobject.optString("preUrl");
		intro = jsonobject.optString("intro");
		doubanRating = (float)jsonobject.optDouble("douban_rating", 0);
		imdbRating = (float)jsonobject.optDouble("imdb_rating", 0);
		duration = jsonobject.optString("duration");
		pubTime = jsonobject.optString("pubtime");
		Log.d(TAG, (new StringBuilder("isFinish=")).append(finished).toString());
		JSONArray jsonarray;

		JSONArray saturn;
		// Each array is read only when its key is present and holds an array; an actor entry that
		// is not an object prints a stack trace and leaves its slot null.
		if(jsonobject.has("actor"))
		{
			jsonarray = jsonobject.optJSONArray("actor");
			if(jsonarray != null)
			{
				actors = new String[jsonarray.length()];
				for(int i = 0; i < jsonarray.length(); i++)
					try{
						actors[i] = jsonarray.getJSONObject(i).optString("name");
					}catch(Exception exception1){
						exception1.printStackTrace();
					}

				display.actors = joinWithSeparator(actors, ",");
			}
		}

		if(jsonobject.has("area"))
		{
			saturn  = jsonobject.optJSONArray("area");

			if(saturn != null)
			{
				areas = new String[saturn.length()];
				for(int i = 0; i < saturn.length(); i++){
					areas[i] = saturn.optString(i);
				}
			}
		}

		if(jsonobject.has("director"))
		{
			JSONArray array = jsonobject.optJSONArray("director");
			if(array != null)
			{
				directors = new String[array.length()];
				for(int i = 0; i < array.length(); i++)
				{
					try{
						directors[i] = array.getJSONObject(i).optString("name");
					}catch(Exception exception){
						exception.printStackTrace();
					}
				}

				display.directors = joinWithSeparator(directors, ",");
			}
		}

		if(jsonobject.has("type"))
		{
			JSONArray array = jsonobject.optJSONArray("type");
			if(array != null)
			{
				types = new String[array.length()];
				for(int i = 0; i < array.length(); i++)
					types[i] = array.optString(i);

				display.types = joinWithSeparator(types, ",");
			}
		}
		String url = "";
		playSources.clear();
		// playUrl wins over preUrl. playType is 0 for playUrl, 1 for preUrl and -1 for neither,
		// and in that last case the single source holds an empty URL.
		if(playUrl != null && playUrl.length() > 0)
		{
			url = playUrl;
			playType = 0;
		} else
			if(preUrl != null && preUrl.length() > 0)
			{
				url = preUrl;
				playType = 1;
			} else
			{
				playType = -1;
			}
		SiteInfo site = new SiteInfo(url);
		playSources.add(site);
		// The first parse moves -1 to index 0, the only source just added; an index set earlier is
		// kept as is.
		currentIndex = currentIndex == -1 ? 0 : currentIndex;
		display.url = currentUrlOrEmpty();
		currentUrl = currentUrlOrEmpty();
		if(1 == category)
		{
			display.currentVideo.referer = currentUrlOrEmpty();
			display.url = currentUrlOrEmpty();
			String rvid = "";
			if(hasCurrentSource())
				rvid = ((SiteInfo) playSources.get(currentIndex)).tvid;
			if(rvid.trim().length() != 0 && !"0".equals(rvid))
				display.currentVideo.setTvid(rvid);
			else
				display.currentVideo.setTvid(null);
		}

		try{
			if(!StringUtils.isEmpty(episodeNumber))
			{
				int iEp = Integer.parseInt(episodeNumber);
				// This is episodeNumber divided by 60 and rounded up, so 130 gives 3 and 120 gives
				// 2; empty or non-numeric input gives 1.
				segmentCount = iEp / 60 + (iEp % 60 != 0 ? 1 : 0);
			}else {
				segmentCount = 1;
			}
		}catch (NumberFormatException numberformatexception){
			numberformatexception.printStackTrace();
			segmentCount = 1;
		}

		if(finished)
		{
			startOffset = 0;
			durationSeconds = 60;
		} else{
			int iSec = 0;
			try{
				if(!StringUtils.isEmpty(episodeNumber)){
				int iEp  = Integer.parseInt(episodeNumber);
					// startOffset is the start of the last 60 block: 130 gives 120, an exact
					// multiple such as 120 steps back one block to 60, and values below 60 give 0.
					iSec = iEp % 60 != 0 || iEp / 60 <= 0  ? 0 : 1;
					startOffset = (iEp / 60 - iSec) * 60;
					durationSeconds = iEp;
				}else{
					startOffset = 0;
					durationSeconds = 60;
				}
			}catch(NumberFormatException numberformatexception1){
				numberformatexception1.printStackTrace();
				startOffset = 0;
				durationSeconds = 60;
			}

		}

		updateSitName();
		display.imgUrl = bigImage;
		display.title = (new StringBuilder(String.valueOf(title))).append(sitName).toString();
		display.curEpisode = episodeNumber;
		display.finished = finished;
		display.rating = doubanRating;

		// currentVideo is filled for every category, so its referer ends as getCurrentUrl even
		// when the category 1 branch set it earlier.
		VideoItem2 item = display.currentVideo;
		item.videoId = id;
		item.referer = getCurrentUrl();
		item.name = title;
		item.type = 1;
		item.task = null;

		display.url = getCurrentUrl();
	}
}
