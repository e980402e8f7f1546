/*
 * Runs a confirmed download of one album: hands it to NearbyVideoFragment's presenter, reached
 * through the dialog callback, then shows a short download tip toast.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.movie.R;

final class DownloadTipRunnable implements Runnable {
    final DownloadDialogCallback parent;
    private final Album downloadItem;

    DownloadTipRunnable(DownloadDialogCallback parent, Album downloadItem) {
        this.parent = parent;
        this.downloadItem = downloadItem;
    }

    @Override
    public final void run() {
        parent.fragment.dataLoader.download(downloadItem);
        Toast.makeText(parent.fragment.context, R.string.download_tip, Toast.LENGTH_SHORT).show();
    }
}
