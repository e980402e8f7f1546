/*
 * Turns playback callbacks into updates on a PlayController's view. Progress and duration drive
 * the progress bar and time text, loading and cache reports drive the loading and error views, and
 * errors are reported, reopened or shown. Every UI step first checks that the controller has a
 * view and that the widget fetched from the host player exists. Duration also reaches the current
 * video and the session's task handler, and can show or skip the resolution guide.
 */
package unnamed;

import android.util.Log;

import android.view.View;
import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.player.TestPlayer;

import java.util.HashMap;
import java.util.Map;

final class PlayerEventHandler implements PlayerCallback3 {
    final PlayController controller;
    PlayerEventHandler(PlayController player) {
        controller = player;
    }

    @Override
    public final void onBackPressed() {
        // A back press reloads the current item when the session has one. Otherwise the whole
        // player is released with release(true).
        if (controller.session != null && controller.session.hasCurrent()) {
            controller.session.reloadCurrent();
        } else {
            controller.release(true);
        }
    }

    @Override
    public final void onCacheProgress(int progress) {
        Log.i(getClass().getName(), "onCache " + progress);
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            // Cache progress feeds both the error view and the loading view, whichever of them
            // exist.
            if (TestPlayer.getErrorView(view.player) != null) {
                TestPlayer.getErrorView(view.player).setCacheProgress(progress);
            }
            if (TestPlayer.getLoadingView(view.player) != null) {
                TestPlayer.getLoadingView(view.player).setProgress(progress);
            }
        }
    }

    @Override
    public final void onError(int errorCode) {
        // Error handling matches PlayActionHandler.onError step for step: the stats report, the
        // in-place CyberPlayerController reopen for code 2, and otherwise the failure event and
        // teardown.
        Log.i(getClass().getName(), "onError " + errorCode);
        VideoItem2 source = controller.getCurrentSource();
        if (controller.engine != null) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("errCode", String.valueOf(errorCode));
                StatsReporter.getInstance();
                StatsReporter.trackEvent(VideoApplication.getInstance(), "video_info", controller.engine.getUrl(), 4, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (errorCode == 2 && controller.engine != null && controller.view != null) {
            String url = controller.engine.getUrl();
            int position = controller.engine.getStartPosition();
            controller.engine.stop();
            controller.engine = new CyberPlayerController(controller.callback, controller.view.getPlayerHolder());
            controller.engine.start();
            controller.engine.startWithUrl(url, position);
        } else {
            // The failure is posted before the session is released, so the event holds the request
            // that failed.
            EventBus2.getInstance().post(EventId.ePlayFail, new PlayFailEvent(controller.session.currentRequest, errorCode));
            if (controller.engine != null) {
                controller.engine.stop();
                controller.session.currentRequest.position = controller.engine.getPosition();
                controller.engine = null;
            }
            controller.session.release();
            if (controller.view != null) {
                PlayerUiController view = controller.view;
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
    public final void onDurationKnown(int duration) {
        // The duration is stored on the current video through setMediaType, when there is a
        // current video.
        MediaItem video = controller.getCurrentVideo();
        if (video != null) {
            video.setMediaType(duration);
        }
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            if (TestPlayer.getProgressControl(view.player) != null) {
                // Any duration marks the progress control as prepared, even 0. Only a positive
                // duration sets the offset and the bar length, so a duration of 0 leaves both
                // unchanged.
                TestPlayer.getProgressControl(view.player).setPrepared(true);
                if (duration > 0) {
                    TestPlayer.setOffset(view.player, duration);
                    TestPlayer.getProgressControl(view.player).setVideoDuration(duration);
                }
            }
            // The error screen is reset and the loading indicator hidden once the duration
            // arrives.
            if (TestPlayer.getErrorView(view.player) != null) {
                TestPlayer.getErrorView(view.player).reset();
            }
            if (TestPlayer.getLoadingView(view.player) != null) {
                TestPlayer.getLoadingView(view.player).hide();
            }
            // The resolution guide is shown only when the host needs it and the current video
            // starts at position 0. If it is needed but the video starts at a later position, it
            // is skipped instead.
            if (TestPlayer.needsResolutionGuide(view.player) && TestPlayer.getController(view.player).getCurrentVideo().position == 0) {
                TestPlayer.getGuideView(view.player).setBackgroundResource(R.drawable.resolution_select_guide);
                TestPlayer.getGuideView(view.player).setVisibility(View.VISIBLE);
                TestPlayer.getController(view.player).isPlaying();
            } else if (TestPlayer.needsResolutionGuide(view.player) && TestPlayer.getController(view.player).getCurrentVideo().position > 0) {
                TestPlayer.skipResolutionGuide(view.player);
            }
            // If a guide is still pending, the controller's isPlaying is queried and the host is
            // then told that the guide was handled.
            if (TestPlayer.isGuidePending(view.player)) {
                TestPlayer.getController(view.player).isPlaying();
                TestPlayer.onGuideHandled(view.player);
            }
        }
        // Session is null-checked here, unlike in onError, before the task handler is given the
        // duration.
        if (controller.session != null) {
            controller.session.taskHandler.notifyDuration(duration);
        }
    }

    @Override
    public final boolean isPlayable() {
        // The panel test and its negation cover every case, so the result is true exactly when a
        // view is attached. isTouching is still evaluated first.
        return controller.view != null && (TestPlayer.isTouching(controller.view.player) || controller.view.isAnyPanelVisible()
                || !controller.view.isAnyPanelVisible());
    }

    @Override
    public final void onLoading() {
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            if (TestPlayer.getLoadingView(view.player) != null) {
                TestPlayer.getLoadingView(view.player).show();
            }
        }
    }

    @Override
    public final void onBuffered() {
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            if (TestPlayer.getLoadingView(view.player) != null) {
                TestPlayer.getLoadingView(view.player).hide();
            }
        }
    }

    @Override
    public final void onSeekComplete() {
        if (controller.view != null) {
            // The controls are re-enabled once a seek finishes.
            controller.view.enableControls();
        }
    }

    @Override
    public final void onProgress(int position, int duration) {
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            if (TestPlayer.getProgressControl(view.player) != null) {
                // A positive duration refreshes the bar length and offset on every tick. The
                // position is applied either way.
                if (duration > 0) {
                    TestPlayer.getProgressControl(view.player).setVideoDuration(duration);
                    TestPlayer.setOffset(view.player, duration);
                }
                TestPlayer.getProgressControl(view.player).setCurrentVideoPosition(position);
            }
            if (TestPlayer.getTimeCurrentText(view.player) != null) {
                // The position is multiplied by 1000 before formatting, so 75 is passed as 75000.
                TestPlayer.getTimeCurrentText(view.player).setText(StringUtils.formatTime(position * 1000));
            }
        }
    }

    @Override
    public final void onCacheSpeed(int percent, int speed) {
        // Works like onCacheProgress but forwards the speed as well.
        Log.i(getClass().getName(), "onCache percent" + percent + " speed " + speed);
        if (controller.view != null) {
            PlayerUiController view = controller.view;
            if (TestPlayer.getErrorView(view.player) != null) {
                TestPlayer.getErrorView(view.player).setCacheProgress(percent, speed);
            }
            if (TestPlayer.getLoadingView(view.player) != null) {
                TestPlayer.getLoadingView(view.player).setProgress(percent, speed);
            }
        }
    }
}
