package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkStateReceiver extends BroadcastReceiver {

    final PlayerController2 owner;

    NetworkStateReceiver(final PlayerController2 controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Any broadcast during playback reports status 5. When nothing is playing, it is ignored.
        if (owner.isPlaying()) {
            owner.callback.onStatus(5);
        }
    }
}
