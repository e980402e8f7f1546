/*
 * Opens a tapped grid video on its detail page or, when its play filter is not 0, through
 * openYingyin with its title, and logs the click.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.baidu.video.model.VideoInfo;

final class VideoItemClickListener implements GridItemClickListener {
    final VideoListFragment owner;

    VideoItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseAdapter paramBaseAdapter, View paramView, int paramInt) {
        VideoGridAdapter3 localVideoGridAdapter = (VideoGridAdapter3) paramBaseAdapter;
        VideoInfo localVideoInfo = (VideoInfo) localVideoGridAdapter.getItem(paramInt);
        // A null item is ignored and not logged.
        if (localVideoInfo != null) {
            // The channel id is stamped as source id first, so the detail call below passes it on.
            localVideoInfo.setSourceId(owner.channelId);
            // Play filter 0 opens the detail page with the works id, source id and channel title;
            // any other value goes to openYingyin.
            if (localVideoInfo.getPlayFilter() == 0) {
                Log.d(VideoListFragment.TAG, "show video detail");
                owner.activity3.openVideoDetailWithTopic(localVideoInfo.getWorksId(), localVideoInfo.getSourceId(), owner.title);
            } else {
                Log.d(VideoListFragment.TAG, "can't play, search in Yingyin");
                owner.activity3.openYingyin(localVideoInfo.getTitle());
            }
            StatLogManager.getInstance(owner.context).reportClick(owner.context, owner.title, "非轮播图", localVideoInfo.getTitle());
        }
    }
}
