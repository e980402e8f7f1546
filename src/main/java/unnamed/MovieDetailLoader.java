/*
 * Controller for a movie detail screen. It submits the detail request, reads a cached album,
 * starts downloads, checks which episodes have download tasks and saves collection state. Each job
 * runs on a worker, an AsyncTask or the request queue. Results come back only as messages to the
 * shared handler, sent by the helper callback and task classes. Those classes share loading and
 * downloadTasks with this loader, and each method that touches downloadTasks locks it first.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MovieDetailLoader extends BaseController {
    static final String TAG = MovieDetailLoader.class.getSimpleName();
    DownloadManager dm;
    private RequestQueue requestManager;
    private WorksDetailTask detailTask;
    private CollectManager store;
    /**
     * Set to true when the detail request is submitted; both detail callbacks and both
     * download-check callbacks set it back to false.
     */
    boolean loading = false;
    private String seriesRegionKey = "mSeriesRegionKey";
    private String downloadRegionKey = "mDownloadRegionKey";
    private ConcurrentHashMap cache = new ConcurrentHashMap();
    /**
     * Raw list of VideoTask objects, rebuilt by DownloadStatusTask and extended by
     * StartDownloadRunnable.
     */
    List downloadTasks = new ArrayList();
    private RequestListener detailCallback;
    private RequestListener downloadCallback;

    protected MovieDetailLoader(Context paramContext, Handler paramHandler) {
        super(paramContext, paramHandler);
        this.detailCallback = new DetailLoadCallback(this);
        this.downloadCallback = new DownloadCheckCallback(this);
        this.store = ((CollectManager) CollectManagerProvider.getCollectManager(paramContext.getApplicationContext()));
        this.requestManager = RequestQueueFactory.getQueue(paramContext);
        this.dm = VideoApplication.getInstance().getDownloadManager();
    }

    public final void saveAlbum(Album paramAlbum, boolean paramBoolean) {
        this.store.setCollected(paramAlbum, paramBoolean);
    }

    public final void loadFromCache(MovieDetail paramMovieDetail) {
        new DetailLoadTask(this, paramMovieDetail).start();
    }

    public final void markDownloadedEpisodes(MovieDetail paramMovieDetail, List paramList) {
        new DownloadStatusTask(this, paramList, paramMovieDetail).start();
    }

    public final void startDownload(MovieDetail paramAlbumDetailData, int paramInt) {
        new StartDownloadTask(this, paramAlbumDetailData, paramInt).execute(new Void[0]);
    }

    public final void loadDetail(MovieDetail paramMovieDetail) {
        Log.d(TAG, "loadDetail...regionKey=");
        clearRegionKeys();
        // An earlier detail request is cancelled in the queue before a new one takes its place.
        if (this.detailTask != null) {
            this.requestManager.cancel(this.detailTask);
        }
        // One timestamp marks both the request's start time and the detail's update time.
        long l = System.currentTimeMillis();
        this.detailTask = new WorksDetailTask(this.detailCallback, paramMovieDetail);
        this.detailTask.setStartTime(l);
        paramMovieDetail.setUpdateTime(l);
        // If the queue refuses the task, loading stays false and no callback follows.
        if (RequestQueue.canSubmit(this.detailTask)) {
            this.loading = true;
            this.requestManager.submit(this.detailTask);
        }
    }

    private void clearRegionKeys() {
        this.cache.clear();
        this.seriesRegionKey = "";
        this.downloadRegionKey = "";
    }

    /**
     * Unlike loadDetail, this also empties the shared download task list, under its lock.
     */
    public final void clearCache() {
        clearRegionKeys();
        synchronized (this.downloadTasks) {
            this.downloadTasks.clear();
        }
    }
}
