/*
 * Sorts the controller's master list in place by the items' natural order, logs each path, then
 * posts message 2 so LocalVideoFragment copies the sorted list into its display. The sort needs
 * CollectItem to be Comparable, or Collections.sort throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Iterator;

final class SortVideosTask extends AsyncWorkTask {
    final LocalScanController owner;

    SortVideosTask(LocalScanController owner) {
        this.owner = owner;
    }

    @Override
    public final void work() {
        Collections.sort(this.owner.videos);
        Iterator iterator = this.owner.videos.iterator();
        while (iterator.hasNext()) {
            CollectItem video = (CollectItem) iterator.next();
            Log.d(LocalScanController.TAG, "path=" + video.getPath());
        }
        this.owner.handler.sendEmptyMessage(2);
    }
}
