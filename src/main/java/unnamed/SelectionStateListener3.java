/*
 * Keeps PersonalHistoryFragment's empty tip, select-all label and delete button in step with the
 * edit state the list reports.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.baidu.movie.R;

final class SelectionStateListener3 implements EditStateListener {
    final PersonalHistoryFragment owner;

    SelectionStateListener3(PersonalHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onHasItemsChanged(boolean paramBoolean) {
        if (!paramBoolean)
            owner.onAllItemsRemoved();
        // 8 and 0 are View.GONE and View.VISIBLE, so the tip shows only when no items remain.
        owner.emptyTips.setVisibility(paramBoolean ? 8 : 0);
        owner.updateBottomBar(owner.editMode);
    }

    @Override
    public final void onSelectionStateChanged(int paramInt) {
        // State 2 switches the button to the reverse-selection label; every other value shows
        // select all.
        owner.selectAllState = paramInt;
        if (owner.selectAllState != 2)
            owner.selectAllButton.setText(R.string.select_all);
        else
            owner.selectAllButton.setText(R.string.select_reverse);
    }

    @Override
    public final void onActionsVisibilityChanged(boolean paramBoolean) {
        // Delete is enabled only when actions are visible and edit mode is on, while the text
        // colour list below follows paramBoolean alone.
        owner.deleteButton.setEnabled(paramBoolean & owner.editMode);
        ColorStateList localColorStateList1 = owner.videoActivity.getResources().getColorStateList(R.drawable.button_delete_white_text);
        ColorStateList localColorStateList2 = owner.videoActivity.getResources().getColorStateList(R.drawable.button_normal_white_text);
        if (paramBoolean)
            owner.deleteButton.setTextColor(localColorStateList1);
        else
            owner.deleteButton.setTextColor(localColorStateList2);
        owner.updateBottomBar(owner.editMode);
    }
}
