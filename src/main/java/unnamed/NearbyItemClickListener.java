/*
 * Handles clicks inside a video grid item for NearbyVideoFragment, choosing the action from the
 * clicked view's tag: open the detail page, download the album, or toggle it in favorites. Each
 * handled action is reported to StatLogManager with the fragment title and the item label.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PopupDialog;

final class NearbyItemClickListener implements GridItemClickListener {
    final NearbyVideoFragment fragment;

    NearbyItemClickListener(NearbyVideoFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onItemClick(BaseAdapter adapter, View contentView, int pos) {
        // The adapter must be a VideoGridAdapter whose items are VideoItem objects.
        VideoItem item = (VideoItem) ((VideoGridAdapter)adapter).getItem(pos);
        Album album = item.album;
        // The tag must be an Integer view id; a null tag fails on unboxing, and unknown ids fall
        // through to default and do nothing.
        switch(((Integer)contentView.getTag()).intValue()) {
            case R.id.img_area:
            {
                // The host activity must be a VideoActivity; the fragment title is passed along
                // with the video and source ids.
                Log.w("show detail", item.videoId + "," + item.sourceId);
                ((VideoActivity)fragment.getActivity()).openVideoDetailWithTopic(item.videoId, item.sourceId,
                        fragment.title);
                StatsReporter.getInstance().trackRadarEvent(
                        fragment.context, 10067);
                StatLogManager.getInstance(fragment.context).reportClick(fragment.context,
                        fragment.title, "goto_detail", item.label);
            }
            break;
            case R.id.download:
            {
                // Checks run in order and the first failure shows its toast: storage not mounted,
                // no network, or free space at or below 104,857,600 (100 * 1024 * 1024).
                NetworkMonitor networkMonitor = ((NetworkMonitor) MonitorFactory.create(fragment.context));
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(fragment.context,
                            R.string.dialog_sdcard_message, Toast.LENGTH_LONG).show();
                } else if (!networkMonitor.isAvailable()) {
                    Toast.makeText(fragment.context,
                            R.string.network_not_available, Toast.LENGTH_LONG).show();
                } else if (DeviceInfo.getSdAvailableSize() <= 100 * 1024 * 1024) {
                    Toast.makeText(fragment.context,
                            R.string.task_sdcard_full_error, Toast.LENGTH_LONG).show();
                } else if (networkMonitor.isConnected()) {
                    fragment.dataLoader.download(album);
                } else {
                    PopupDialog dialog = new PopupDialog(fragment.activity,
                            new DownloadDialogCallback(fragment, album));
                    dialog.setTitle(dialog.getString(R.string.downlaod_dialog_title))
                    .setMessage(dialog.getString(R.string.dialog_not_wifi_download_message))
                    .setPositiveButton(dialog.getString(R.string.ok))
                    .setNegativeButton(dialog.getString(R.string.cancel)).show();
                }
                // Reported on every download tap, whether the download was refused, started or
                // left to the dialog.
                StatLogManager.getInstance(fragment.context).reportClick(fragment.context,
                        fragment.title, "download", item.label);
            }
            break;
            case R.id.collect:
            {
                // Saves the opposite of the album's current inFavorites flag, so each tap toggles
                // it.
                boolean collected = album.inFavorites;
                fragment.dataLoader.saveEntry(album, !collected);
                StatLogManager.getInstance(fragment.context).reportClick(fragment.context,
                        fragment.title, "collect", item.label);
            }
            break;
            default:
        }
    }
}
