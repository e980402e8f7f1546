/*
 * Each request or background task here reports back through the handler. The loading flag is set
 * when a request is submitted and cleared by the result callbacks. The detail, episode and
 * collection requests each keep their latest instance, so a new call cancels the previous request
 * of the same kind. downloadedTasks is shared with the background download tasks, and every access
 * shown holds its lock. loadDetail empties the episode cache, so calling it before loadEpisodes
 * forces a fresh episode fetch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads album detail and episode lists through the RequestQueue and reports results to the handler as
 * messages 1 to 6. Episode lists are cached per "begin-end" region.
 */
public class VideoDetailController extends BaseController {
	/**
	 * The series bar's last region. The initial text has no "-", so it matches no cache key until
	 * setSeriesRegionKey runs.
	 */
	private String seriesRegionKey = "mSeriesRegionKey";
	/**
	 * The download bar's counterpart of seriesRegionKey.
	 */
	private String downloadRegionKey = "mDownloadRegionKey";
	static final String TAG = VideoDetailController.class.getSimpleName();
	private CollectManager albumStore;
	private RequestQueue scheduler;
	DownloadManager downloadManager;
	/**
	 * True from submit until a result callback runs. A cache hit in loadEpisodes leaves it
	 * unchanged.
	 */
	boolean loading = false;
	private VideoInfoTask detailRequest;
	private VideoDetailTask2 episodesRequest;
	private VideoDetailTask collectionRequest;
	/**
	 * Detail replies become messages 3 and 4. Episode and collection replies share the next
	 * callback and become 5 and 6.
	 */
	private RequestListener detailCallback = new DetailResultCallback(this);
	private RequestListener episodesCallback = new EpisodesResultCallback(this);
	// episode lists keyed by "begin-end" region
	private ConcurrentHashMap episodeCache = new ConcurrentHashMap();
	/**
	 * Mirror of the download manager's tasks. DownloadIndexTask refills it and AddDownloadRunnable
	 * adds to it, both locking on the list itself.
	 */
	List downloadedTasks = new ArrayList();

	protected VideoDetailController(Context context, Handler handler) {
		super(context, handler);
		this.albumStore = (CollectManager) CollectManagerProvider.getCollectManager(context.getApplicationContext());
		this.scheduler = RequestQueueFactory.getQueue(context);
		this.downloadManager = VideoApplication.getInstance().getDownloadManager();
	}

	public final void fetchAlbum(AlbumInfo selection) {
		// The result of the album lookup arrives as message 2.
		new AlbumFetchTask(this, selection).start();
	}
	
	public final void collectDownloadIndexes(AlbumInfo selection, List downloadIndexes) {
		// The task clears and refills downloadIndexes, and message 1 follows.
		new DownloadIndexTask(this, downloadIndexes, selection).start();
	}
	
	public final void createDownloadTask(AlbumInfo selection, int index) {
		// The built task is later started on the handler by AddDownloadRunnable.
		new CreateDownloadTask(this, selection, index).execute(new Void[0]);
	}
	
	public final void saveAlbum(Album album, boolean isCollection) {
		this.albumStore.setCollected(album, isCollection);
	}
	
	public final void loadDetail(AlbumInfo selection) {
		Log.d(TAG, "loadDetail...regionKey=");
		// Drops the cached episode lists and both region keys before the detail is reloaded.
		clearCache();

		if (this.detailRequest != null) {
			this.scheduler.cancel(this.detailRequest);
		}
		long startTime = System.currentTimeMillis();
		this.detailRequest = new VideoInfoTask(this.detailCallback, selection);
		this.detailRequest.setStartTime(startTime);
		selection.setStartTime(startTime);
		// When canSubmit refuses, nothing is queued and loading keeps its value.
		if (RequestQueue.canSubmit(this.detailRequest)) {
			this.loading = true;
			this.scheduler.submit(this.detailRequest);
		}
	}
	
	public final void loadEpisodes(AlbumInfo selection) {
		long startTime = System.currentTimeMillis();
		selection.setEndTime(startTime);
		// For example, episodes 1 to 20 give the key "1-20".
		String regionKey = String.format("%s-%s", new Object[] { selection.getBeginEpisode(), selection.getEndEpisode() });
		Log.d(TAG, "loadEpisodes...regionKey=" + regionKey);
		// On a cache hit, the stored list replaces the play info's videos and message 5 goes out
		// with false, with no request sent. Only multi-episode selections use the cache.
		if (isMultiEpisode(selection) && this.episodeCache.get(regionKey) != null) {
			List episodes = (List) this.episodeCache.get(regionKey);
			selection.getPlayInfo().setVideos(episodes);
			this.handler.sendMessage(Message.obtain(this.handler, 5, Boolean.valueOf(false)));
		} else {
			if (this.episodesRequest != null) {
				this.scheduler.cancel(this.episodesRequest);
			}
			this.episodesRequest = new VideoDetailTask2(this.episodesCallback, selection);
			this.episodesRequest.setStartTime(startTime);
			if (RequestQueue.canSubmit(this.episodesRequest)) {
				this.loading = true;
				this.scheduler.submit(this.episodesRequest);
			}
		}
	}
	
	public final void loadCollection(AlbumInfo selection) {
		if (this.collectionRequest != null) {
			this.scheduler.cancel(this.collectionRequest);
		}
		long startTime = System.currentTimeMillis();
		// Uses the episodes callback, so collection results arrive as messages 5 and 6. Only a
		// previous collection request is cancelled.
		this.collectionRequest = new VideoDetailTask(this.episodesCallback, selection);
		this.collectionRequest.setStartTime(startTime);
		selection.setEndTime(startTime);
		if (RequestQueue.canSubmit(this.collectionRequest)) {
			this.loading = true;
			this.scheduler.submit(this.collectionRequest);
		}
	}

	public final void cacheEpisodes(AlbumInfo selection) {
		if (isMultiEpisode(selection)) {
			String regionKey = String.format("%s-%s", new Object[] { selection.getBeginEpisode(), selection.getEndEpisode() });
			Log.d(TAG, "cacheEpisodes...regionKey=" + regionKey);
			// Copies into a new list, so later changes to the play info's list do not alter the
			// cached one.
			List episodes = new LinkedList();
			episodes.addAll(selection.getPlayInfo().videos);
			
			int firstNumber;
			if (episodes.size() == 0) {
				return;
			}
			
			try {
				// The first episode's number decides. For region 21-40, a list starting at "21" is
				// stored and a leftover list starting at "1" is skipped. A non-numeric value
				// prints its error and stores nothing.
				firstNumber = Integer.parseInt(((VideoItem2) episodes.get(0)).episode);
				// only cache when the loaded list belongs to the requested region
				if ((firstNumber >= selection.getBeginEpisode()) && 
						(firstNumber <= selection.getEndEpisode())) {
					this.episodeCache.put(regionKey, episodes);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void setSeriesRegionKey(AlbumInfo selection) {
		if (isMultiEpisode(selection)) {
			// Remembers the series bar's region so that restoreSeriesEpisodes can put its list
			// back later.
			this.seriesRegionKey = String.format("%s-%s", new Object[] { selection.getBeginEpisode(), selection.getEndEpisode() });
		}
	}
	
	public final void setDownloadRegionKey(AlbumInfo selection) {
		if (isMultiEpisode(selection)) {
			this.downloadRegionKey = String.format("%s-%s", new Object[] { selection.getBeginEpisode(), selection.getEndEpisode() });
		}
	}
	
	public final boolean restoreSeriesEpisodes(AlbumInfo selection) {
		boolean restored = false;
		// Returns true only when a multi-episode selection has a list cached under the remembered
		// key, and that list then replaces the play info's videos.
		if (isMultiEpisode(selection) && this.episodeCache.get(this.seriesRegionKey) != null) {
			List episodes = (List) this.episodeCache.get(this.seriesRegionKey);
			selection.getPlayInfo().setVideos(episodes);
			restored = true;
		}

		return restored;
	}
	
	public final boolean restoreDownloadEpisodes(AlbumInfo selection) {
		boolean restored = false;
		// Same as restoreSeriesEpisodes, but uses the download bar's key.
		if (isMultiEpisode(selection) && this.episodeCache.get(this.downloadRegionKey) != null) {
			List episodes = (List) this.episodeCache.get(this.downloadRegionKey);
			selection.getPlayInfo().setVideos(episodes);
			restored = true;
		}

		return restored;
	}
	
	public static boolean isMultiEpisode(AlbumInfo selection) {
		int category = selection.getCategory();
		// For example, category 2 with 12 episodes counts as multi-episode, while category 3, or
		// any category with a single episode, does not.
		return (selection.getEpisodeCount() > 1) && ((category == 2) || (category == 4));
	}
	
	public final void clearCache() {
		this.episodeCache.clear();
		this.seriesRegionKey = "";
		this.downloadRegionKey = "";
	}
	
	public final void reset() {
		// Also empties the shared download list, under that list's lock.
		clearCache();
		synchronized (this.downloadedTasks) {
			this.downloadedTasks.clear();
		}
	}
}
