/*
 * Handles taps on the banner carousel of VideoListFragment. The tapped position indexes the host's
 * flash-video list, and the item's kind picks the action: kind 0 opens a topic detail page, kind 1
 * sends a VIEW intent for its URL, kind 2 starts the player for a short video, and kind 3 opens a
 * navigation page found by tag. Any other kind does nothing but fall through to reporting. A click
 * is then reported with the host title, a fixed banner label and the item title, except when a
 * kind-3 tag has no navigation entry, which returns early with nothing reported.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.model.VideoInfo;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final VideoListFragment host;

    BannerItemClickListener(VideoListFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.d(VideoListFragment.TAG, "onItemClickListener...position=" + position);
        VideoInfo videoInfo = (VideoInfo) this.host.bannerData.getFlashVideos().get(position);
        Intent intent;
        VideoItem2 videoItem;
        NavigationItem item;
        switch (videoInfo.getKind()) {
        case 0:
            this.host.activity3.openVideoDetailWithTopic(videoInfo.getWorksId(),
                    videoInfo.getSourceId(), this.host.title);
            break;
        case 1:
            intent = new Intent("android.intent.action.VIEW", Uri
                    .parse(videoInfo.getUrl()));
            this.host.startActivity(intent);
            break;
        case 2:
            videoItem = new VideoItem2("short_video_",
                    videoInfo.getTitle(), videoInfo.getUrl(),
                    videoInfo.getImgUrl(), (byte) 0);
            PlayerLauncher.launchPlayer(this.host.getActivity(), videoItem.task,
                    videoItem);
            break;
        case 3:
            // After opening the navigation page, the entry is also selected in the channel menu
            // group (8192).
            item = this.host.videoSource.findByKey(videoInfo.getTag());
            if (item != null) {
                this.host.activity3.openNavigation(item.getType(), item.getName(), true);
                this.host.activity3.selectMenuItem(8192, item.getTag());
                break;
            }
            return;
        }
        StatLogManager.getInstance(this.host.context).reportClick(
                this.host.context, this.host.title, "轮播图",
                videoInfo.getTitle());
    }
}
