/*
 * Runnable posted by DownloadConfirmListener that, when run, starts the download of its album
 * through the owning fragment.
 */
package unnamed;

final class DownloadRunnable implements Runnable {
    final DownloadConfirmListener confirm;
    private final Album videoInfo;

    DownloadRunnable(DownloadConfirmListener confirm, Album videoInfo) {
        this.confirm = confirm;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void run() {
        confirm.fragment.startDownload(videoInfo);
    }
}
