/*
 * Reacts to media mount and eject broadcasts by starting a quick scan, which startScan skips if
 * one is already running, and by reloading the storage sizes. It does nothing until onCreateView
 * has created the scanner.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MediaMountReceiver extends BroadcastReceiver {
    final LocalVideoFragment fragment;

    MediaMountReceiver(LocalVideoFragment localVideoFragment) {
        this.fragment = localVideoFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (("android.intent.action.MEDIA_MOUNTED".equals(intent.getAction()) || "android.intent.action.MEDIA_EJECT"
                .equals(intent.getAction())) && this.fragment.scanner != null) {
            this.fragment.startScan(0);
            this.fragment.scanner.loadStorageVideos();
        }
    }
}
