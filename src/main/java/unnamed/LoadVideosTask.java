/*
 * Background step of loadStorageVideos: it fetches the storage-size Bundle and posts it as message
 * 1 to the controller's handler, where LocalVideoFragment shows it.
 */
package unnamed;

import android.os.Bundle;

final class LoadVideosTask extends AsyncWorkTask {
    final LocalScanController owner;

    LoadVideosTask(LocalScanController owner) {
        this.owner = owner;
    }

    @Override
    public final void work() {
        Bundle data = StorageInfoProvider.getInstance().getStorageInfo();
        RequestResultReporter.sendMessage(this.owner.handler, 1, data);
    }
}
