/*
 * Broadcast receiver that acts when a network is available while the manager's connected flag is
 * false: it sets the flag and sends message 9 to the manager's handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkAvailableReceiver extends BroadcastReceiver {

    final PlayerManager owner;

    NetworkAvailableReceiver(final PlayerManager controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Setting connected before sending stops repeated broadcasts from queuing message 9 again
        // until something clears the flag.
        if (NetworkUtil.isNetworkAvailable() && !owner.connected) {
            owner.connected = true;
            owner.messageHandler.sendEmptyMessage(9);
        }
    }
}
