/*
 * Background thread that unbinds the phone of the current account.
 */
package unnamed;

final class UnbindThread extends Thread {
    final UnbindClickListener listener;

    UnbindThread(UnbindClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SapiManager sm = SapiManager.getInstance();
        // Binding the "uid" account to an empty phone number is how the unbind is sent.
        PhoneBindingHelper.bindPhone(sm.getCookie("uid"), "");
    }
}
