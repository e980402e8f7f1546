/*
 * Routes messages posted by BaseSuggestAdapter to that adapter's AdapterCallback listener. Codes
 * 1, 2 and 3 call onFirstEvent, onSecondEvent and onThirdEvent with msg.obj as the Integer
 * argument, and nothing is called while the listener is null.
 */
package unnamed;

import android.os.Message;

final class AdapterHandler extends MessageHandler {
    final BaseSuggestAdapter owner;

    AdapterHandler(BaseSuggestAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.listener != null) {
            // The cast holds because the adapter's post methods only ever send Integer objects.
            Integer value = (Integer) msg.obj;
            if (msg.what == 1) {
                owner.listener.onFirstEvent(value);
            } else {
                if (msg.what == 2) {
                    owner.listener.onSecondEvent(value);
                } else {
                    if (msg.what == 3) {
                        owner.listener.onThirdEvent(value);
                    } else {
                        if (msg.what == 4) {
                            AdapterCallback callback = owner.listener;
                        }
                    }
                }
            }
        }
    }
}
