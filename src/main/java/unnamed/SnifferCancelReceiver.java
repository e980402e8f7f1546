/*
 * On the cancel-sniffer action that LocalSniffer.cancel broadcasts, ends the activity's local
 * sniff with a null result. Intents with any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferCancelReceiver extends BroadcastReceiver {
    final LocalSnifferActivity activity;

    public SnifferCancelReceiver(LocalSnifferActivity localSnifferActivity) {
        this.activity = localSnifferActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.cancelSnifferAction)) {
            Log.d("LocalSnifferActivity", "cancel local sniffer");
            activity.terminateLocalSniffer(null);
        }
    }
}
