/*
 * Deletes the selected history entries when the confirmation dialog returns OK; any other result
 * does nothing.
 */
package unnamed;

import android.view.View;
import com.baidu.video.ui.widget.PopupDialog;

final class PopupConfirmListener implements PopupDialogResultListener {
    final PersonalHistoryFragment owner;

    PopupConfirmListener(PersonalHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType paramReturnType, boolean paramBoolean) {
        if (paramReturnType == PopupDialog.ReturnType.OK) {
            // Keep this order: the adapter drops the rows, deleteHistory reads owner.selectedItems
            // before resetSelection runs, and the empty tip shows once no rows remain.
            owner.adapter.removeSelected();
            owner.controller.deleteHistory(owner.selectedItems);
            owner.resetSelection();
            owner.updateBottomBar(owner.editMode);
            if (owner.adapter.getCount() == 0)
                owner.emptyTips.setVisibility(View.VISIBLE);
        }
    }
}
