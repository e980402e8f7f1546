/*
 * Turns scroll and tap gestures on the player surface into seeking, brightness, volume and bar
 * visibility changes, reading and writing gesture state on PlayerActivity. A scroll that moves
 * more across than up or down seeks. Otherwise, while the control bar is hidden, a scroll that
 * starts in the left quarter of the screen sets window brightness and one in the right quarter
 * sets stream volume. A seek mark blocks the two level branches, and a level mark blocks the seek
 * branch. Taps toggle the bars and restart their 5-second hide timers.
 */
package unnamed;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.baidu.movie.R;
import com.baidu.video.player.PlayerActivity;

import java.util.Calendar;

/**
 * Horizontal scrolling seeks, vertical scrolling on the left quarter changes the brightness and on the
 * right quarter the volume; a tap toggles the controls.
 */
public final class PlayerGestureListener3 extends GestureDetector.SimpleOnGestureListener
{
    final PlayerActivity activity;
    
    public PlayerGestureListener3(PlayerActivity activity)
    {
        this.activity = activity;
    }
    
    // GESTURE HANDLING
    @Override
    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // Every path ends in the superclass result, so this listener never reports a scroll as
        // consumed on its own.
        boolean flag;
        
        // While the screen is locked, scrolling changes nothing.
        if(PlayerActivity.isScreenLocked(activity))
        {
            flag = super.onScroll(motionevent, motionevent1, f, f1);
        }
        else
        {
        
            // With gestures disabled, the scroll still reaches the superclass call below but has
            // no effect.
            if(PlayerActivity.isGestureEnabled(activity))
            {
                // i and j are where the gesture started (the first event). motionevent1 is the
                // current point.
                int i = (int)motionevent.getX();
                int j = (int)motionevent.getY();
            
                // A stored value of -1 means no last Y is known yet, so the gesture's start Y is
                // used as the base for the vertical deltas below.
                if(PlayerActivity.getLastTouchY(activity) == -1)
                {
                    PlayerActivity.setLastTouchY(activity, j);
                }
            
                Display display = activity.getWindowManager().getDefaultDisplay();
                int k = display.getWidth();
                int l = display.getHeight();
        
                int seekbarDelta;
                BrightnessOverlay brightnessoverlay;
                WindowManager.LayoutParams layoutParams;
                int value;
                VolumeController volumecontroller;
                int volumeValue;
                String str;
        
                // The ratio of vertical to horizontal travel picks the branch. For example, a 300
                // px drag across with 100 px down gives 0.33 and seeks. With no horizontal travel
                // the float division gives Infinity or NaN, both of which fail the test, so the
                // scroll goes to the level branches.
                if(Math.abs(motionevent1.getY() - (float)j) / Math.abs(motionevent1.getX() - (float)i) < 1.0F && !PlayerActivity.isLevelGesture(activity))
                {
                    // The scroll time is recorded before the base check below, so that check
                    // measures how long it has been since the last seek.
                    PlayerActivity.setScrollTime(activity, Calendar.getInstance().getTimeInMillis());
                    PlayerActivity.markSeekGesture(activity);
                    if(PlayerActivity.getPlayEngine(activity) != null)
                    {
                        PlayerActivity.getPlayEngine(activity).prepareUi();
                    }
            
                    PlayerActivity.getSeekPositionText(activity).setVisibility(View.VISIBLE);
                    // The horizontal drag is scaled to 180 units per screen width, with truncation
                    // toward zero. On a 1080 px wide screen, a 540 px drag gives 540*180/1080 =
                    // 90. A -5 px drag gives -900/1080, which is 0.
                    seekbarDelta = (int)(motionevent1.getX() - (float)i) * 180 / k;
                    if(PlayerActivity.getPlayEngine(activity) != null)
                    {
                        // A seek base set within the last 500 ms is reused, so repeated scroll
                        // events measure from one fixed base. Otherwise the engine's start
                        // position is the base.
                        if(PlayerActivity.getSeekBasePosition(activity) != -1 && (PlayerActivity.getScrollTime(activity) - PlayerActivity.getSeekTime(activity)) < 500L)
                        {
                            PlayerActivity.setSeekPosition(activity, seekbarDelta + PlayerActivity.getSeekBasePosition(activity));
                        }
                        else if(PlayerActivity.getPlayEngine(activity) instanceof MediaPlayerController)
                        {
                            // For a MediaPlayerController the start position is divided by 1000
                            // before the delta is added. Other engines use it as returned.
                            PlayerActivity.setSeekPosition(activity, seekbarDelta + PlayerActivity.getPlayEngine(activity).getStartPosition() / 1000);
                        }
                        else
                        {
                            PlayerActivity.setSeekPosition(activity, seekbarDelta + PlayerActivity.getPlayEngine(activity).getStartPosition());
                        }
                    }
            
                    // The target is clamped to at least 0, and to at most getMaxSeekPosition
                    // unless that is -1, which means there is no upper limit.
                    if(PlayerActivity.getSeekPosition(activity) < 0)
                    {
                        PlayerActivity.setSeekPosition(activity, 0);
                    }
            
                    if(PlayerActivity.getMaxSeekPosition(activity) != -1 && PlayerActivity.getSeekPosition(activity) > PlayerActivity.getMaxSeekPosition(activity))
                    {
                        PlayerActivity.setSeekPosition(activity, PlayerActivity.getMaxSeekPosition(activity));
                    }
            
                    if(PlayerActivity.getPlayEngine(activity) != null)
                    {
                        PlayerActivity.getPlayEngine(activity).seekTo(PlayerActivity.getSeekPosition(activity));
                    }
            
                    // Non-local items are marked as playing right after the seek. Local items keep
                    // their current playing flag.
                    if(!PlayerActivity.getPlayerHost(activity).getCurrentItem().isLocal())
                    {
                        PlayerActivity.setPlaying(activity, true);
                    }
            
                    PlayerActivity.getSeekBar(activity).setProgress(PlayerActivity.getSeekPosition(activity));
                }
                else if(!(PlayerActivity.isControlBarVisible(activity)))
                {
                    // Only the outer quarters react. With k = 1080 the left zone is x <= 270 and
                    // the right zone is x >= 810, so a scroll starting in the middle half changes
                    // nothing. These branches are skipped entirely while the control bar is
                    // visible.
                    if((i <= k / 4) && !(PlayerActivity.isSeekGesture(activity)))
                    {
                        PlayerActivity.markLevelGesture(activity);
                        // The vertical move since the last Y is scaled to 225 units per screen
                        // height. On a 1920 px tall screen, moving up 192 px gives -192*225/1920 =
                        // -22 after truncation, and the sign flip below adds 22, so moving up
                        // makes it brighter.
                        seekbarDelta = (int)(motionevent1.getY() - (float)PlayerActivity.getLastTouchY(activity)) * 225 / l;
                        brightnessoverlay = PlayerActivity.getBrightnessOverlay(activity);
                        value = -seekbarDelta + brightnessoverlay.brightness;
                        // Brightness stays within 30 to 225, so the overlay's seek bar progress
                        // (value - 30) runs from 0 to 195.
                        if(value > 225)
                        {
                            value = 225;
                        }
                        else if(value < 30)
                        {
                            value = 30;
                        }
                        
                        brightnessoverlay.brightness = value;
                        
                        layoutParams = brightnessoverlay.host.getActivity().getWindow().getAttributes();
                        // The multiplier is about 1/255. For example, a brightness of 225 gives a
                        // window brightness of about 0.88.
                        layoutParams.screenBrightness = (float)value * 0.003921569F;
                        brightnessoverlay.host.getActivity().getWindow().setAttributes(layoutParams);
                        
                        if(brightnessoverlay.seekBar != null)
                        {
                            brightnessoverlay.seekBar.setProgress(value - 30);
                        }
                        
                        // The hint percentage is brightness / 225 * 100, so the maximum of 225
                        // shows 100.
                        float f2 = (float)PlayerActivity.getBrightnessOverlay(activity).brightness / 225F * 100F;
                        str = String.format(activity.getString(R.string.gestrue_bright), new Object[] {
                            Float.valueOf(f2)
                        });
                        PlayerActivity.getGestureHint(activity).setText(str);
                        PlayerActivity.getGestureHint(activity).setVisibility(View.VISIBLE);
                        // The last Y is moved to the current point, so the next scroll event adds
                        // only its own movement instead of counting the whole drag again.
                        PlayerActivity.setLastTouchY(activity, (int)motionevent1.getY());
                    } 
                    else if((i >= k / 4 * 3) && !(PlayerActivity.isSeekGesture(activity)))
                    {
                        // Volume uses 150 units per half screen height. With l = 1920, moving up
                        // 96 px gives -96*150/960 = -15, which adds 15 to the scaled volume.
                        PlayerActivity.markLevelGesture(activity);
                        volumeValue = (int)(motionevent1.getY() - (float)PlayerActivity.getLastTouchY(activity)) * 150 / (l / 2);
                        volumecontroller = PlayerActivity.getVolumeController(activity);
                        
                        int scaledValue = -volumeValue + volumecontroller.getScaledVolume();
                        if(scaledValue > 150)
                        {
                            scaledValue = 150;
                        }
                        else if(scaledValue < 0)
                        {
                            scaledValue = 0;
                        }
                        
                        // The scaled value, clamped to 0 to 150, is divided by 10 to give the
                        // stream volume and the seek bar progress. For example, 73 becomes 7, and
                        // 150 becomes 15.
                        int volumeIncrement = scaledValue / 10;
                        volumecontroller.scaledVolume = scaledValue;
                        
                        if(volumecontroller.audioManager != null)
                        {
                            volumecontroller.audioManager.setStreamVolume(3, volumeIncrement, 8);
                        }
                        
                        if(volumecontroller.volumeSeekBar != null)
                        {
                            volumecontroller.volumeSeekBar.setProgress(volumeIncrement);
                        }
                        
                        // The hint percentage is the scaled volume / 150 * 100, so 75 shows 50.
                        float f2 = (float)PlayerActivity.getVolumeController(activity).getScaledVolume() / 150F * 100F;
                        str = String.format(activity.getString(R.string.gestrue_volume), new Object[] {
                            Float.valueOf(f2)
                        });
                        PlayerActivity.getGestureHint(activity).setText(str);
                        PlayerActivity.getGestureHint(activity).setVisibility(View.VISIBLE);
                        PlayerActivity.setLastTouchY(activity, (int)motionevent1.getY());
                    }
                }
            }
            flag = super.onScroll(motionevent, motionevent1, f, f1);
        }
        
        return flag;
    }
    
    // Tap toggles the controls
    @Override
    public final boolean onSingleTapUp(MotionEvent motionevent)
    {
        boolean flag;
        // While the screen is locked, a tap only toggles the title bar. Showing it cancels and
        // re-posts hide message 2, and the control bar is left alone.
        if(PlayerActivity.isScreenLocked(activity))
        {
            if(PlayerActivity.getTitleBar(activity).getVisibility() == View.VISIBLE)
            {
                PlayerActivity.setTitleBarVisible(activity, false);
            }
            else
            {
                PlayerActivity.getHandler(activity).removeMessages(2);
                PlayerActivity.setTitleBarVisible(activity, true);
                PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
            }
            
            flag = super.onSingleTapUp(motionevent);
        }
        else
        {
            // If the brightness overlay is open, a tap closes it and shows both bars with new
            // 5-second timers instead of toggling them.
            if(PlayerActivity.getBrightnessOverlay(activity).isShowing())
            {
                PlayerActivity.getBrightnessOverlay(activity).dismiss();
                PlayerActivity.getHandler(activity).removeMessages(1);
                PlayerActivity.getHandler(activity).removeMessages(2);
                PlayerActivity.setControlBarVisible(activity, true);
                PlayerActivity.setTitleBarVisible(activity, true);
                PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
                PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
                flag = super.onSingleTapUp(motionevent);
            }
            else
            {
                // While the episode or resolution popup exists, the tap leaves the bars and timers
                // unchanged.
                if(PlayerActivity.getEpisodeMenu(activity).popupWindow != null)
                {
                    flag = super.onSingleTapUp(motionevent);
                }
                else
                {
                    if(PlayerActivity.getResolutionMenu(activity).popupWindow != null)
                    {
                        flag = super.onSingleTapUp(motionevent);
                    }
                    else
                    {
                        // Both timers are cancelled first. Each bar is then toggled on its own,
                        // and a hide message is posted only for a bar that becomes visible.
                        PlayerActivity.getVolumeController(activity).dismiss();
                        PlayerActivity.getHandler(activity).removeMessages(1);
                        PlayerActivity.getHandler(activity).removeMessages(2);
                    
                        if(PlayerActivity.getTitleBar(activity).getVisibility() == View.VISIBLE)
                        {
                            PlayerActivity.setTitleBarVisible(activity, false);
                        }
                        else
                        {
                            PlayerActivity.setTitleBarVisible(activity, true);
                            PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(2, 5000L);
                        }
                    
                        // Because the two bars are toggled separately, a tap while only one of
                        // them is visible swaps which one is shown.
                        if(PlayerActivity.isControlBarVisible(activity))
                        {
                            PlayerActivity.setControlBarVisible(activity, false);
                        }
                        else
                        {
                            PlayerActivity.setControlBarVisible(activity, true);
                            PlayerActivity.getHandler(activity).sendEmptyMessageDelayed(1, 5000L);
                        }
                    
                        flag = super.onSingleTapUp(motionevent);
                    }
                }
            }
        }
        return flag;
    }
}
