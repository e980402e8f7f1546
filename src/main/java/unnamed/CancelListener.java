/*
 * Dismisses the progress dialog when it is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final CustomProgressDialog dialog;

    CancelListener(CustomProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface p1) {
        // This goes through CustomProgressDialog.dismiss, which also schedules clearing the
        // spinner animation.
        dialog.dismiss();
    }
}
