/*
 * Holds the master list of scanned local videos and starts two tasks that report back through the
 * handler. Loading storage sizes posts message 1. Sorting the list posts message 2, after which
 * LocalVideoFragment copies the sorted list into its own displayed list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class LocalScanController extends BaseController {
    static final String TAG = LocalScanController.class.getSimpleName();
    List videos = new LinkedList();

    protected LocalScanController(Context context, Handler handler) {
        super(context, handler);
    }

    final void loadStorageVideos() {
        new LoadVideosTask(this).start();
    }

    final void sortVideos() {
        new SortVideosTask(this).start();
    }

    final void addVideos(List videos) {
        this.videos.addAll(videos);
    }

    final List getVideos() {
        return this.videos;
    }

    final void clearVideos() {
        this.videos.clear();
    }
}
