/*
 * Handles a tap in the definition list. Picking a different type stores it on the video and on the
 * play task's dispatcher, then hands the video back to the host. Picking the type already current
 * only closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分辨率列表的点击监听器.
 */
final class ResolutionItemClickListener implements AdapterView.OnItemClickListener {

    /** 关联的分辨率弹出框. */
    final ResolutionPopup popup;

    private final VideoInfo2 info;

    ResolutionItemClickListener(final ResolutionPopup resPopup, final VideoInfo2 media) {
        super();
        popup = resPopup;
        info = media;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        ResolutionItem resolution = info.subItems.get(position);
        int videoType = resolution.type;
        if (info.videoType != videoType) {
            info.videoType = videoType;
            popup.host.getPlayTask().dispatcher.resolutionType = videoType;
            popup.host.setDownloadItem(info);
        } else {
            popup.dismiss();
        }
    }

}
