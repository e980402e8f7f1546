/*
 * Result listener for the unreadable-file notice in the local list; it ignores every result, so
 * the dialog only informs.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class DialogCallback implements PopupDialogResultListener {
    final LocalVideoFragment fragment;

    DialogCallback(LocalVideoFragment localVideoFragment) {
        this.fragment = localVideoFragment;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType type, boolean result) {
    }
}
