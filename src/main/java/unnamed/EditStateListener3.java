/*
 * Keeps the fragment's edit controls in step with the adapter's selection callbacks: the
 * select-all label, the report button's enabled state and text color, and the bottom bar.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.baidu.movie.R;

/**
 * 选中事件回调处理类
 * <p>
 * 根据列表的选中状态更新全选按钮文字、删除按钮的开关及底部按钮区
 */
final class EditStateListener3 implements EditStateListener {
    final NearbyVideoFragment2 fragment;

    EditStateListener3(NearbyVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHasItemsChanged(boolean hasItems) {
        // An emptied list forces edit mode off, since nothing is left to select.
        if (!hasItems) fragment.editMode = false;
        fragment.updateBottomBar(fragment.editMode);
    }

    @Override
    public final void onSelectionStateChanged(int selectionState) {
        fragment.selectState = selectionState;
        // State 2 means every item is selected, so the button offers to reverse the selection; any
        // other state offers select all.
        if (fragment.selectState != 2) {
            fragment.selectAllButton.setText(R.string.select_all);
        } else {
            fragment.selectAllButton.setText(R.string.select_reverse);
        }
    }

    @Override
    public final void onActionsVisibilityChanged(boolean visible) {
        // The report button is enabled only when edit mode is on and the adapter reports its
        // actions visible.
        fragment.deleteButton.setEnabled(fragment.editMode && visible);

        ColorStateList selectedColor = fragment.activity11.getResources().getColorStateList(
                R.drawable.button_delete_white_text);
        ColorStateList normalColor = fragment.activity11.getResources().getColorStateList(R.drawable.button_normal_white_text);

        fragment.deleteButton.setTextColor(visible ? selectedColor : normalColor);
        fragment.updateBottomBar(fragment.editMode);
    }
}
