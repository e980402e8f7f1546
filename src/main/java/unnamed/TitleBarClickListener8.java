/*
 * Dispatches title bar taps by the Integer tag on the tapped view, changing the fragment's edit
 * mode or leaving the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.ui.PersonalDownloadActivity;

/**
 * 视频列表标题栏按钮点击回调
 * <p>
 * 处理后退、编辑、取消及进入下载页的操作。
 */
final class TitleBarClickListener8 implements View.OnClickListener {
    final NearbyVideoFragment2 fragment;

    TitleBarClickListener8(NearbyVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be an Integer holding one of the title bar ids; any other id is ignored.
        switch (((Integer) v.getTag()).intValue()) {
        case R.id.titlebar_back:
            fragment.getActivity().onBackPressed();
            break;
        case R.id.titlebar_edit:
            // Edit and cancel both rely on hideLoading flipping editMode, so edit must start from
            // the off state and cancel from the on state.
            fragment.titleBar.setEditing(true);
            fragment.bottomBar.setVisibility(View.VISIBLE);
            fragment.bottomShadow.setVisibility(View.VISIBLE);
            fragment.hideLoading();
            StatsReporter.getInstance();
            StatsReporter.trackEditClick(fragment.context, 10042);
            break;
        case R.id.titlebar_cancel:
            // Cancel restores the report text before hideLoading turns edit mode back off.
            fragment.titleBar.setEditText(fragment.getString(R.string.report));
            fragment.bottomBar.setVisibility(View.GONE);
            fragment.bottomShadow.setVisibility(View.GONE);
            fragment.hideLoading();
            break;
        case R.id.titlebar_action:
            // Opens the download list screen with a slide-in-from-right transition and records the
            // click.
            fragment.startActivity(new Intent(fragment.getActivity(), PersonalDownloadActivity.class));
            fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            StatsReporter.getInstance();
            StatsReporter.trackDownloaderClick(fragment.getActivity());
            break;
        }
    }
}
