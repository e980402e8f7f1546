/*
 * Handler bound to a P2PDownloadView that appends the SampleList carried in each message's obj to
 * that view. Any other obj type throws ClassCastException.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadMessageHandler extends MessageHandler {
	final P2PDownloadView view;

	public DownloadMessageHandler(P2PDownloadView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		P2PDownloadView.appendSamples(view, (SampleList) message.obj);
	}
}
