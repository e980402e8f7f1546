/*
 * Click handler for an error view's play button: when the view has playback actions set, a click
 * asks them to reload, and otherwise it does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.ErrorView;

public final class ErrorPlayClickListener implements View.OnClickListener {
    final ErrorView errorView;

    public ErrorPlayClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        if(ErrorView.getPlaybackActions(this.errorView) != null) {
            ErrorView.getPlaybackActions(this.errorView).reload();
        }

    }
}
