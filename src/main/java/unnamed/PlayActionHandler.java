/*
 * Carries out playback actions for a PlayController. It picks an engine class for a URL, tears
 * down and restarts the session when a new item or a new definition is requested, and turns engine
 * errors into a stats report plus either a reopen or an error screen. All state lives on the
 * shared controller: view (the UI, which may be null, so each UI step is guarded), engine (the
 * current PlayEngine, null between items) and session (the current request and its lifecycle).
 * Wherever the engine is cleared, it is first stopped and its position saved into the session's
 * current request.
 */
package unnamed;

import android.util.Log;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.player.TestPlayer;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.HashMap;
import java.util.Map;

final class PlayActionHandler implements PlayerListener3 {
    final PlayController controller;
    PlayActionHandler(PlayController player) {
        controller = player;
    }

    @Override
    public final void onStop() {
        // With no view attached there is nothing to refresh, so a stop is ignored here.
        if (controller.view != null) {
            controller.view.showVideoInfo(controller.getCurrentVideo());
        }
    }

    @Override
    public final void onPause() {
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            // The error view is fetched from the host player and may be absent, so it is checked
            // before a retry is offered.
            if (TestPlayer.getErrorView(view.player) != null) {
                TestPlayer.getErrorView(view.player).showRetry();
            }
        }
    }

    @Override
    public final void playLocalFile(String url) {
        Log.i(getClass().getName(), "onPlay " + url);
        if (controller.view != null) {
            controller.view.setVideo(controller.getCurrentVideo());
            // playLocalFile builds a CyberPlayerController on the view's player holder. start()
            // runs before startWithUrl, and playback begins at the current video's position field.
            controller.engine = new CyberPlayerController(controller.callback, controller.view.getPlayerHolder());
            controller.engine.start();
            controller.engine.startWithUrl(url, controller.getCurrentVideo().position);
        }
    }

    /**
     * Same as playLocalFile, but uses VideoPlayer.
     */
    @Override
    public final void playRemoteUrl(String url) {
        Log.i(getClass().getName(), "onPlayMP4 " + url);
        if (controller.view != null) {
            controller.view.setVideo(controller.getCurrentVideo());
            // This differs from playLocalFile only in the engine class that is created.
            controller.engine = new VideoPlayer(controller.callback, controller.view.getPlayerHolder());
            controller.engine.start();
            controller.engine.startWithUrl(url, controller.getCurrentVideo().position);
        }
    }

    @Override
    public final void playRequest(MediaItem videoinfo, Album opt) {
        Log.i(getClass().getName(), "onNew");
        // The old engine is stopped and its position copied into the session's current request
        // before the engine reference is dropped, so that position is not lost with the engine.
        if (controller.engine != null) {
            controller.engine.stop();
            controller.session.currentRequest.position = controller.engine.getPosition();
        }
        controller.engine = null;
        // The session is released and then asked to play the new item. The view is told
        // afterwards, reading the current video and album back from the controller.
        controller.session.release();
        controller.session.play(videoinfo, opt);
        if (controller.view != null) {
            controller.view.playVideo(controller.getCurrentVideo(), controller.getCurrentAlbum());
        }
    }

    /**
     * Same steps as playRequest, so the position is kept across the definition switch.
     */
    @Override
    public final void replayRequest(MediaItem videoinfo, Album opt) {
        Log.i(getClass().getName(), "onDefinitionChange");
        if (controller.engine != null) {
            controller.engine.stop();
            controller.session.currentRequest.position = controller.engine.getPosition();
        }
        // The engine is cleared even when none was running, so no stale engine survives the
        // switch.
        controller.engine = null;
        controller.session.release();
        controller.session.play(videoinfo, opt);
        if (controller.view != null) {
            controller.view.playVideo(controller.getCurrentVideo(), controller.getCurrentAlbum());
        }
    }

    @Override
    public final void onError(int errorCode) {
        Log.i(getClass().getName(), "onError " + errorCode);
        // The source is captured before any teardown, so the error view receives the source as it
        // was when the error arrived.
        VideoItem2 source = controller.getCurrentSource();
        if (controller.engine != null) {
            // The failure is reported under the video_info event with the engine URL and the code
            // in errCode. Any exception from reporting is printed and swallowed so that error
            // handling carries on.
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("errCode", String.valueOf(errorCode));
                StatsReporter.getInstance();
                StatsReporter.trackEvent(VideoApplication.getInstance(), "video_info", controller.engine.getUrl(), 4, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Code 2 with a live engine and view is handled in place: the same URL is reopened in a
        // new CyberPlayerController from the old engine's start position, and no failure event is
        // posted.
        if (errorCode == 2 && controller.engine != null && controller.view != null) {
            String url = controller.engine.getUrl();
            int position = controller.engine.getStartPosition();
            controller.engine.stop();
            controller.engine = new CyberPlayerController(controller.callback, controller.view.getPlayerHolder());
            controller.engine.start();
            controller.engine.startWithUrl(url, position);
        } else {
            // Otherwise the failure is posted with the current request before anything is torn
            // down. Then the engine is stopped and cleared after its position is saved, and the
            // session is released.
            EventBus2.getInstance().post(EventId.ePlayFail, new PlayFailEvent(controller.session.currentRequest, errorCode));
            if (controller.engine != null) {
                controller.engine.stop();
                controller.session.currentRequest.position = controller.engine.getPosition();
                controller.engine = null;
            }
            controller.session.release();
            if (controller.view != null) {
                PlayerUiController view = controller.view;
                // Loading is hidden and the error view reset before the error is shown, and the
                // controls are hidden last.
                if (TestPlayer.getLoadingView(view.player) != null) {
                    TestPlayer.getLoadingView(view.player).hide();
                }
                if (TestPlayer.getErrorView(view.player) != null) {
                    TestPlayer.getErrorView(view.player).reset();
                    TestPlayer.getErrorView(view.player).showError(errorCode, source);
                }
                view.hideControls();
            }
        }
    }

    @Override
    public final void onComplete() {
        if (controller.view != null) {
            controller.view.updateCurrentVideo(controller.getCurrentVideo());
        }
    }

    @Override
    public final void showConfirm(int messageId, int messageId2, PopupDialogResultListener listener) {
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            PopupDialog dialog = new PopupDialog(view.player, listener);
            // The title is always the exit dialog title and the positive button is always OK. A
            // second message id of -1 means the dialog gets no negative button.
            dialog.setTitle(dialog.getString(R.string.exit_dialog_title)).setMessage(dialog.getString(messageId));
            dialog.setPositiveButton(dialog.getString(R.string.ok));
            if (messageId2 != -1) {
                dialog.setNegativeButton(dialog.getString(messageId2));
            }
            dialog.show();
        }
    }

    @Override
    public final void onRelease() {
        // onRelease only closes the player UI. With no view it does nothing.
        if (controller.view != null) {
            controller.view.exitPlayer();
        }
    }
}
