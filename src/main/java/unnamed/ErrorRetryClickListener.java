/*
 * Click handler that asks the error view's playback actions to go back, when any are set, and then
 * hides the error view in every case.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.ErrorView;

public final class ErrorRetryClickListener implements View.OnClickListener {
    final ErrorView errorView;

    public ErrorRetryClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        if(ErrorView.getPlaybackActions(this.errorView) != null) {
            ErrorView.getPlaybackActions(this.errorView).goBack();
        }

        // Runs even when no playback actions are set, so the view closes on every click.
        this.errorView.hide();
    }
}
