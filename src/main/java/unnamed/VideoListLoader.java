/*
 * Submits the three requests behind a channel list (videos, filter and order conditions, and the
 * banner) to a request queue, each reporting through its own listener. load starts a fresh video
 * task and loadMore resubmits that same task, so load must run before loadMore. loadType and
 * loading are shared with RefreshCallBack: loadType picks the message a finished video request
 * posts, and loading is cleared there.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Random;

public class VideoListLoader extends BaseController {
    static final String TAG = VideoListLoader.class.getSimpleName();
    private ConfigManager cacheManager;
    private RequestQueue requestManager;
    private AdNativeMovieListTask videoRequest = null;
    private CondsTask filterRequest = null;
    private FixedUrlTask bannerRequest = null;
    /**
     * volatile because the request callbacks write it and isLoading reads it.
     */
    volatile boolean loading = false;
    int loadType = 0;

    protected VideoListLoader(Context paramContext, Handler paramHandler) {
        super(paramContext, paramHandler);
        this.cacheManager = (ConfigManager) ConfigManagerProvider.getConfigManager(paramContext);
        this.requestManager = RequestQueueFactory.getQueue(this.context);
    }

    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * Each call builds a new task; an earlier banner or filter task is not cancelled.
     */
    public final void loadBanner(FlashVideoList paramFlashVideoList) {
        this.bannerRequest = new FixedUrlTask(this.bannerCallBack, paramFlashVideoList);
        this.requestManager.submit(this.bannerRequest);
    }

    public final void loadFilters(VideoListData paramVideoListData) {
        Log.d(TAG, "loadFilters...");
        this.filterRequest = new CondsTask(this.filterCallBack, paramVideoListData);
        this.requestManager.submit(this.filterRequest);
    }

    public final void load(VideoListData paramVideoListData) {
        Log.d(TAG, "load...");
        // A previous video task is cancelled before it is replaced.
        if (this.videoRequest != null)
            this.requestManager.cancel(this.videoRequest);
        this.videoRequest = new AdNativeMovieListTask(this.refreshCallBack, paramVideoListData);
        int cmd = 0;
        this.loadType = cmd;
        paramVideoListData.setCmd(0);
        // The timestamp is moved up to 9,999 ms into the future by a random offset, e.g. now plus
        // 4,321; the same value goes to the request data and the task.
        long time = System.currentTimeMillis() + new Random().nextInt(10000);
        paramVideoListData.setLastUpdate(time);
        this.videoRequest.setStartTime(time);
        // If the queue refuses the task, loading is left unchanged.
        if (RequestQueue.canSubmit(this.videoRequest)) {
            this.loading = true;
            this.requestManager.submit(this.videoRequest);
        }
    }



    /**
     * Field initializers run before the constructor body, so these listeners exist before any load
     * call even though they are declared below the methods.
     */
    private RequestListener refreshCallBack =new RefreshCallBack(this);

    private RequestListener filterCallBack =new FilterCallBack(this);

    private RequestListener bannerCallBack = new BannerCallBack(VideoListLoader.this);

    public final boolean loadMore(VideoListData paramVideoListData) {
        Log.d(TAG, "loadMoreVideos....hasMore = " + paramVideoListData.hasMoreVideos());
        this.loadType = 1;
        paramVideoListData.setCmd(1);
        long l = System.currentTimeMillis();
        paramVideoListData.setLastUpdate(l);
        this.videoRequest.setStartTime(l);
        // Reuses the task from load, so load must have run first; a cancelled task is not
        // resubmitted, and the loading flag is returned as it stands after the check.
        if ((RequestQueue.canSubmit(this.videoRequest)) && (!this.videoRequest.isCancelled())) {
            this.loading = true;
            this.requestManager.submit(this.videoRequest);
        }
        return this.loading;
    }

    /**
     * True while the config manager reports a first entry into the main page; clearCache marks
     * that entry done.
     */
    public final boolean hasCache() {
        return this.cacheManager.isFirstIntoMainPage();
    }

    public final void clearCache() {
        this.cacheManager.markFirstIntoMainPageDone();
    }
}
