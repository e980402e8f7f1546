/*
 * Handles the report confirmation dialog. On OK it leaves edit mode, refreshes the list and the
 * bottom bar, and shows the success toast. It then submits every checked item through
 * IllegalVideoReportTask.
 */
package unnamed;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近视频举报确认回调
 * <p>
 * 用户确认后退出编辑态并提示举报成功，如有选中的视频项，则提交这些视频的举报。
 */
final class DeleteConfirmListener3 implements PopupDialogResultListener {
    final NearbyVideoFragment2 fragment;

    DeleteConfirmListener3(NearbyVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType returnType, boolean checked) {
        if (returnType == PopupDialog.ReturnType.OK) {
            // Edit mode is turned off first, because the adapter and bottom bar updates below both
            // read the new value.
            fragment.editMode = false;
            VideoListAdapter.getHeaderView();
            fragment.videoAdapter.setEditMode(fragment.editMode);
            fragment.updateBottomBar(fragment.editMode);
            StringUtils3.showToast(fragment.context, fragment.context.getResources().getString(R.string.report_succeeded));
            if (fragment.videoAdapter.getSelectedCount() != 0) {
                ArrayList video = new ArrayList();
                // Checked state lives on each IllegalVideo in the adapter's data list, so the
                // selection is rebuilt by scanning it; with three items where the first and third
                // are checked, the task gets those two.
                for (IllegalVideo c : (List<IllegalVideo>) fragment.videoAdapter.getDataList()) {
                    if (c.isChecked()) video.add(c);
                }
                if (video != null && video.size() != 0)
                    new IllegalVideoReportTask(fragment, video).execute();
            }
        }
    }
}
