/*
 * Callback for the download confirmation dialog; only on OK does it post a DownloadRunnable for
 * the chosen album to the fragment activity's UI thread.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class DownloadConfirmListener implements PopupDialogResultListener {
    final NearbyVideoFragment2 fragment;
    private final Album videoInfo;

    DownloadConfirmListener(NearbyVideoFragment2 fragment, Album videoInfo) {
        this.fragment = fragment;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType returnType, boolean checked) {
        if (returnType == PopupDialog.ReturnType.OK) {
            // Cancel or any other result leaves the download unstarted.
            fragment.getActivity().runOnUiThread(new DownloadRunnable(this, videoInfo));
        }
    }
}
