/*
 * Click handler that picks a playback mode from the clicked view's tag. When actions exist, the
 * tag "webplay" switches to normal playback and any other tag switches to web video.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.ErrorView;

public final class ErrorWebPlayClickListener implements View.OnClickListener {
    final ErrorView errorView;

    public ErrorWebPlayClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        if(ErrorView.getPlaybackActions(this.errorView) != null) {
            String tag = (String)view.getTag();
            // A null or empty tag falls through to the web-video branch.
            if(!StringUtils.isEmpty(tag) && tag.equals("webplay")) {
                ErrorView.getPlaybackActions(this.errorView).playNormal();
            } else {
                ErrorView.getPlaybackActions(this.errorView).playWebVideo();
            }
        }

    }
}
