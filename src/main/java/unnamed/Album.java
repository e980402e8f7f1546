package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (a title with its episodes) as the detail page, the player, the watch history and the
 * favourites hold it. The code also names it DownloadTask and VideoDetail. WatchHistoryDao keeps
 * the history and favourite rows.
 */
public class Album {
	/** Row id in the album table, -1 until stored. */
	public long rowId = -1;
	/** Album id; history and favourites are matched by it. */
	public String id = "";
	/** Title; the names of its episodes start with it. */
	public String title = "";
	/** 1 movie, 2 tv play, 3 tv show, 4 comic, 5 normal, 6 player. */
	public int type;
	/** How a favourite opens: 0 detail page, 1, 2 and 5 play, 3 browser album, 6 movie detail. */
	public int sourceType;
	public String imgUrl = "";
	/** Page the album was found on. */
	public String refer = "";
	public String url = "";
	/** Current source site. */
	public String site = "";
	public String year = "";
	public String actors = "";
	public String directors = "";
	public String types = "";
	public String extraInfo = "";
	/** Latest episode out. */
	public String curEpisode = "";
	public int episodeCount;
	public long updateTime;
	public float rating;
	public boolean finished;
	/** True when videos run from the first episode to the last. */
	public boolean ascending;
	public boolean inHistory;
	public boolean inFavorites;
	public boolean dirty;
	public int progress;
	public int duration;
	public boolean hasNew;
	public boolean push;
	/** The episode being watched or to be played. */
	public VideoItem2 currentVideo = new VideoItem2();
	/** Episodes (VideoItem2). */
	public List videos = new ArrayList();
	public boolean episodesLoaded;
	/** A download being played: its file, folder and play url. */
	public String fileName, savePath, downloadUrl;

	/**
	 * An album without an id (a played page or file) is matched by its video's referer.
	 */
	public final boolean isLocal() {
		return id == null || id.length() == 0;
	}

	public final int getSourceType() {
		return sourceType;
	}

	/**
	 * Keeps a copy of the list, so a cached list handed in stays as it is.
	 */
	public final void setVideos(List list) {
		videos = new ArrayList(list);
		episodesLoaded = true;
	}
}
