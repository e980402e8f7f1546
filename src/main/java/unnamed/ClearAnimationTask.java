/*
 * Stops the spinning icon of a progress dialog after it is dismissed.
 */
package unnamed;

final class ClearAnimationTask implements Runnable {
    final CustomProgressDialog dialog;

    ClearAnimationTask(CustomProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.iconView.clearAnimation();
    }
}
