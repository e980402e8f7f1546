/*
 * Handler on a supplied Looper that refreshes the view's downloader and posts a SampleList to the
 * view's adapter handler on each message. It reschedules itself after 1000 ms. Once the view
 * reports finished, it quits its own looper and releases the view's resources instead of
 * rescheduling.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

public final class SpeedSampleHandler extends MessageHandler {
	final P2PDownloadView view;

	public SpeedSampleHandler(P2PDownloadView view, Looper looper) {
		super(looper);

		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		SampleList samples = new SampleList();
		P2PDownloadView.getDownloader(view).refresh();
		samples.samples.clear();

		P2PDownloadView.getAdapter(view).sendMessage(
				P2PDownloadView.getAdapter(view).obtainMessage(0, samples));

		if (P2PDownloadView.isFinished(view)) {
			this.handler.getLooper().quit();

			P2PDownloadView.releaseResources(view);
		} else {
			sendDelayed(1000L);
		}
	}
}
