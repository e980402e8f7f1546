/*
 * Turns page and script events from LocalSnifferActivity into handler messages.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.video.sniffer.LocalSnifferActivity;

public final class SnifferPageListener implements SnifferCallback {
    final LocalSnifferActivity activity;

    public SnifferPageListener(LocalSnifferActivity localSnifferActivity) {
        this.activity = localSnifferActivity;
    }

    @Override
    public final void onPageStart(String str) {
        Log.d("LocalSnifferActivity", "callback@@onPageStart:" + str);
    }

    @Override
    public final void onPageFinished(String str) {
        Log.d("LocalSnifferActivity", "callback@@onPageFinished:" + str);
        // A finished page drops any pending message 1 and asks execJS to run at once for the new
        // URL.
        if (this.activity.mHandler.hasMessages(1)) {
            this.activity.mHandler.removeMessages(1);
        }
        this.activity.execJS(str, 0);
    }

    @Override
    public final void onComplete(String str, String str2) {
        Log.d("LocalSnifferActivity", "callback@@onComplete:" + str + "---->" + str2);
        // A result removes pending messages 2 and 1 before posting message 3 with the value. The
        // sniff therefore ends with this value rather than through message 2.
        if (this.activity.mHandler != null) {
            this.activity.mHandler.removeMessages(2);
            this.activity.mHandler.removeMessages(1);
            Message obtain = Message.obtain();
            obtain.what = 3;
            obtain.obj = str2;
            this.activity.mHandler.sendMessage(obtain);
        }
    }
}
