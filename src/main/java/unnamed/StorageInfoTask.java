/*
 * Fetches storage information off the main thread and hands the bundle with code 2 to the
 * controller's handler, where the fragment shows it.
 */
package unnamed;

import android.os.Bundle;

final class StorageInfoTask extends AsyncWorkTask {
    final DownloadingController controller;

    StorageInfoTask(DownloadingController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void work() {
        Bundle bundle = StorageInfoProvider.getInstance().getStorageInfo();
        RequestResultReporter.report(controller.handler, 2, bundle);
    }
}
