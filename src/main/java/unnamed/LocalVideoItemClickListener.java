/*
 * Plays a tapped local video. The position is checked against the fragment's displayed list, and a
 * file that is missing or unreadable gets a notice dialog instead of the player. A launch passes
 * no task and records a local-play event.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.PopupDialog;

import java.io.File;

final class LocalVideoItemClickListener implements AdapterView.OnItemClickListener {
    final LocalVideoFragment fragment;

    LocalVideoItemClickListener(LocalVideoFragment localVideoFragment) {
        this.fragment = localVideoFragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        Log.d(LocalVideoFragment.TAG, "onItemClick.position=" + position);
        // Positions outside the displayed list do nothing.
        if (position >= 0 && position < this.fragment.videos.size()) {
            CollectItem videoItem = (CollectItem) this.fragment.videos
                    .get(position);
            File file = new File(videoItem.getPath());
            // The check runs on each tap, so a file deleted or unmounted after the scan is caught
            // before the player is launched.
            if (!file.exists() || !file.canRead()) {
                PopupDialog noticeDialog = new PopupDialog(
                        this.fragment.getActivity(), new DialogCallback(
                                this.fragment));
                noticeDialog
                        .setTitle(noticeDialog.getString(R.string.dialog_title_info))
                        .setMessage(
                                noticeDialog
                                        .getString(R.string.dialog_message_local_cannot_play))
                        .setPositiveButton(noticeDialog.getString(R.string.ok)).show();
                return;
            }
            PlayerLauncher.launchPlayer(this.fragment.getActivity(), null,
                    videoItem);
            StatsReporter.getInstance();
            StatsReporter
                    .trackPlayLocal(this.fragment.getContext());
        }
    }
}
