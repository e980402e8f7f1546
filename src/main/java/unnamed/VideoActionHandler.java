/*
 * Acts on taps in a row's play or download area, telling them apart by the Integer tag that
 * VideoListAdapter puts on each area. Both paths wrap the row's NearbyVideoInfo in an Album of
 * type 6 and fill in its current video. Play hands the Album to PlayerLauncher. Download checks
 * storage, network and free space, then starts at once or after a confirmation dialog. A click
 * statistic is reported for either area, even when the video has no URL.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.model.NearbyVideoInfo;
import com.baidu.video.ui.widget.PopupDialog;

/**
 * 播放下载事件响应器
 * <p>
 * 当点击某项的播放或下载区域时，分别启动播放，或在检查存储卡、网络及剩余空间后下载，
 * 并上报点击统计。
 */
final class VideoActionHandler implements OnVideoActionListener {
    final NearbyVideoFragment2 fragment;

    VideoActionHandler(NearbyVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(View v, int position) {
        // Both paths build an Album of type 6 whose id is "nearby_video_" plus the encoded URL, so
        // the same URL always gives the same id.
        NearbyVideoInfo video = ((IllegalVideo) fragment.videoAdapter.getDataList().get(position)).info;
        Album _video = null;
        if (video != null) {
            // The tag is the area's own id, set in VideoListAdapter.getView.
            switch (((Integer) v.getTag()).intValue()) {
            case R.id.play_area:
                // Without a URL nothing is played, but the click is still reported below.
                if (video != null && video.getUrl() != null) {
                    _video = new Album();
                    _video.type = 6;
                    _video.id = "nearby_video_" + StringUtils2.encode(video.getUrl());
                    _video.title = video.getTitle();

                    // The Album's own current video item is filled in place.
                    VideoItem2 videoInfo = _video.currentVideo;
                    videoInfo.pageUrl = video.getUrl();
                    videoInfo.referer = video.getReferer();
                    videoInfo.type = 6;
                    // Play trims the title for the item's name and subtitle; download uses it
                    // untrimmed.
                    videoInfo.subtitle = video.getTitle().trim();
                    videoInfo.name = video.getTitle().trim();

                    PlayerLauncher.launchPlayer(fragment.activity, _video, _video.currentVideo);
                }
                StatLogManager.getInstance(fragment.context).reportClick(fragment.context, fragment.title, "play", video.getTitle());
                break;
            case R.id.download_area:
                if (video != null && video.getUrl() != null) {
                    _video = new Album();
                    _video.type = 6;
                    _video.id = "nearby_video_" + StringUtils2.encode(video.getUrl());

                    VideoItem2 videoInfo = _video.currentVideo;
                    videoInfo.pageUrl = video.getUrl();
                    videoInfo.referer = video.getReferer();
                    videoInfo.type = 6;
                    videoInfo.subtitle = video.getTitle();
                    videoInfo.name = video.getTitle();

                    // Checks run in order and stop at the first failure: storage must be mounted,
                    // the network available, and more than 100 MiB (104,857,600 bytes) free, so a
                    // device with exactly that amount gets the full-storage toast.
                    NetworkMonitor network = (NetworkMonitor) MonitorFactory.create(fragment.context);
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(fragment.context, R.string.dialog_sdcard_message, Toast.LENGTH_LONG).show();
                    } else if (!network.isAvailable()) {
                        Toast.makeText(fragment.context, R.string.network_not_available, Toast.LENGTH_LONG).show();
                    } else if (DeviceInfo.getSdAvailableSize() <= 100 * 1024 * 1024) {
                        Toast.makeText(fragment.context, R.string.task_sdcard_full_error, Toast.LENGTH_LONG).show();
                    } else if (!network.isConnected()) {
                        PopupDialog dialog = new PopupDialog(fragment.activity, new DownloadConfirmListener(fragment, _video));
                        dialog.setTitle(dialog.getString(R.string.downlaod_dialog_title))
                              .setMessage(dialog.getString(R.string.dialog_not_wifi_download_message))
                              .setPositiveButton(dialog.getString(R.string.ok))
                              .setNegativeButton(dialog.getString(R.string.cancel))
                              .show();
                    } else {
                        fragment.startDownload(_video);
                    }
                }
                StatLogManager.getInstance(fragment.context).reportClick(fragment.context, fragment.title, "download", video.getTitle());
                break;
            }
        }
    }
}
