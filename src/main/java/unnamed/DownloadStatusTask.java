/*
 * Background pass that reloads the loader's download task list from the download manager. It fills
 * the caller's list with the indices of the album's videos that have a download task, matching
 * them by referer. Afterwards it posts what 1 to the loader's handler so the caller can read the
 * indices.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

final class DownloadStatusTask
        extends AsyncWorkTask {
    private final List indices;
    private final MovieDetail album;
    final MovieDetailLoader loader;

    DownloadStatusTask(MovieDetailLoader paramMovieDetailLoader, List paramList, MovieDetail paramMovieDetail) {
        this.loader = paramMovieDetailLoader;
        this.indices = paramList;
        this.album = paramMovieDetail;
    }

    @Override
    public final void work() {
        // The downloadTasks lock is held for the whole rebuild and match, so StartDownloadRunnable
        // and clearCache cannot change the list halfway through.
        synchronized (this.loader.downloadTasks) {
            this.loader.downloadTasks.clear();
            List localList = this.loader.dm.getAll();
            if (localList != null) {
                this.loader.downloadTasks.addAll(localList);
            }
            // The caller's list is cleared and refilled on the worker thread. An index is added
            // once for each matching task, so two tasks with the same referer add it twice.
            this.indices.clear();
            List localVideos = this.album.getDisplay().videos;
            // With no video list, only the current video is checked, so a match gives index 0.
            if (localVideos == null || localVideos.size() == 0) {
                Log.d(MovieDetailLoader.TAG, "album.getVideos is empty");
                localVideos = new ArrayList();
                localVideos.add(this.album.getDisplay().currentVideo);
            }
            for (VideoTask localVideoTask : (List<VideoTask>) this.loader.downloadTasks) {
                for (int i = 0; i < localVideos.size(); i++) {
                    VideoItem2 localVideo = (VideoItem2) localVideos.get(i);
                    if (localVideo.referer.equals(localVideoTask.getReferer())) {
                        Log.d(MovieDetailLoader.TAG, "------------>");
                        Log.d(MovieDetailLoader.TAG, "int download task.refer=" + localVideo.referer);
                        this.indices.add(Integer.valueOf(i));
                    }
                }
            }
        }
        this.loader.handler.sendMessage(Message.obtain(this.loader.handler, 1));
    }
}
