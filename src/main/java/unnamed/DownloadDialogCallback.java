/*
 * Receives the answer from the download confirmation dialog that NearbyItemClickListener opens
 * when the network is available but not connected; only OK starts the download.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class DownloadDialogCallback implements PopupDialogResultListener {
    final NearbyVideoFragment fragment;
    private final Album downloadItem;

    DownloadDialogCallback(NearbyVideoFragment fragment, Album downloadItem) {
        this.fragment =fragment;
        this.downloadItem = downloadItem;
    }

    @Override
    public final void onResult(ReturnType res, boolean hasCheck) {
        if (res == ReturnType.OK) {
            // The download and its toast run on the UI thread through DownloadTipRunnable; any
            // other result drops the album.
            fragment.getActivity().runOnUiThread(new DownloadTipRunnable(this, downloadItem));
        }
    }
}
