/*
 * Receives the reply from LocalSnifferActivity on the sniffer's handler thread and ends the sniff
 * through LocalSniffer.finish.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.video.sniffer.LocalSnifferData;

final class LocalSnifferHandler extends MessageHandler {
    final LocalSniffer sniffer;

    LocalSnifferHandler(LocalSniffer localSniffer, Looper looper) {
        super(looper);
        this.sniffer = localSniffer;
    }

    @Override
    public final void handleMessage(Message message) {
        Log.d("LocalSnifferImpl", "back from LocalSnifferActivity");
        Bundle data = message.getData();
        if (data != null) {
            // The class loader must be set before getParcelable so the bundle can unmarshal
            // LocalSnifferData.
            data.setClassLoader(this.sniffer.context.getClassLoader());
            LocalSnifferData parcelable = (LocalSnifferData) data.getParcelable("LocalSnifferResult");
            if (parcelable != null) {
                this.sniffer.finish(parcelable.url, parcelable.title);
                return;
            }
        }
        // With no bundle or no result parcel, the sniff ends with the stored referer and no value.
        this.sniffer.finish(this.sniffer.referer, null);
    }
}
