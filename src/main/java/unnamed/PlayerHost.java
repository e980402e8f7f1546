/*
 * What the player UI needs from its host: the current item, album and task, play and download
 * data, the activity and view, and hide and show notices.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.util.Turple;

public interface PlayerHost {
    Turple getPlayData();

    void setPlayItem(MediaItem item);

    Turple getDownloadData();

    void setDownloadItem(MediaItem item);

    Album getPlayTask();

    MediaItem getCurrentItem();

    VideoTask getVideoTask();

    Activity getActivity();

    View getContentView();

    void onHide();

    void onShow();
}
