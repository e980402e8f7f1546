package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkStateReceiver extends BroadcastReceiver {

    final PlayerManager owner;

    NetworkStateReceiver(final PlayerManager controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Storage going away matters only while the play reads from it: message 10 asks, then exits.
        if (PlayerManager.isLocalPlayback(owner)) {
            owner.messageHandler.sendEmptyMessage(10);
        }
    }
}
