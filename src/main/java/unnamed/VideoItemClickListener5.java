/*
 * Toggles the tapped row's check through the adapter, but only while the fragment is in edit mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * 视频项点击更新器
 * <p>
 * 用户在编辑模式下，勾选或取消勾选某项；非编辑态下，此点击事件直接忽略。
 */
final class VideoItemClickListener5 implements AdapterView.OnItemClickListener {
    final NearbyVideoFragment2 fragment;

    VideoItemClickListener5(NearbyVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps reach this listener in edit mode because getView makes the row's areas
        // unclickable there.
        if (fragment.editMode) fragment.videoAdapter.toggleSelection(position);
    }
}
