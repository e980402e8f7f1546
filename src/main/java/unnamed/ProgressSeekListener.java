/*
 * Seek bar listener for a P2PDownloadView that acts only when a drag ends, moving the view's speed
 * graph to the bar's current progress.
 */
package unnamed;

import android.widget.SeekBar;

import com.baidu.video.debug.P2PDownloadView;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final P2PDownloadView view;

	public ProgressSeekListener(P2PDownloadView view) {
		this.view = view;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The index is set before invalidate schedules the redraw, so the graph repaints at the
		// new position.
		P2PDownloadView.getSpeedGraph(view).setIndex(seekBar.getProgress());
		P2PDownloadView.getSpeedGraph(view).invalidate();
	}
}
