/*
 * AsyncTask that builds a download task for a movie detail off the UI thread and hands it to
 * StartDownloadRunnable through the loader's handler. Category 1 builds the task from the detail's
 * record; any other category builds it from the chosen episode of the display album.
 */
package unnamed;

import android.os.AsyncTask;

import com.baidu.video.download.task.VideoTask;

final class StartDownloadTask
        extends AsyncTask {
    private final MovieDetail album;
    private final int episodeIndex;
    final MovieDetailLoader loader;

    StartDownloadTask(MovieDetailLoader paramMovieDetailLoader, MovieDetail paramMovieDetail, int paramInt) {
        this.loader = paramMovieDetailLoader;
        this.album = paramMovieDetail;
        this.episodeIndex = paramInt;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return createTask();
    }

    @Override
    protected final void onPostExecute(Object paramVideoTask) {
        // The result, which may be null, is passed on through the handler instead of being started
        // here.
        this.loader.handler.post(new StartDownloadRunnable(this, (VideoTask) paramVideoTask));
    }

    private VideoTask createTask() {
        VideoTask localObject;
        // The task is built under the downloadTasks lock, so it does not overlap a status pass or
        // another start.
        synchronized (this.loader.downloadTasks) {
            if (this.album.getCategory() == 1) {
                localObject = DownloadTasks.buildVideoTaskFromRecord(this.album);
            } else {
                Album localAlbum = this.album.getDisplay();
                // An index at or past the episode count gives null; for example, index 3 with 3
                // videos.
                if (this.episodeIndex >= localAlbum.videos.size()) {
                    localObject = null;
                } else {
                    localObject = DownloadTasks.buildVideoTask((VideoItem2) localAlbum.videos.get(this.episodeIndex), localAlbum);
                }
            }
        }
        return localObject;
    }
}
