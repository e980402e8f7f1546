package com.baidu.video.player;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.BottomBarClickListener;
import unnamed.BottomBarSeekListener;
import unnamed.OnControlOperateListener;
import unnamed.PlayerControl;
import unnamed.StringUtils;
import unnamed.VolumeController2;

/**
 * The player's bottom bar: previous, play/pause, next, the progress bar with the times, the
 * volume (mute) and full-screen buttons. It is the player's progress control too. Positions and
 * the duration are in the engine's unit (seconds). The gesture volume runs from 0 to 150 over the
 * music stream's range.
 */
public class BottomBar extends RelativeLayout {
    private PlayerControl control = null;
    private VolumeController2 volumeControl = null;
    private Button playPauseButton;
    private Button lastButton;
    private Button nextButton;
    private ImageButton voiceButton;
    private ImageButton fullScreenButton;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private boolean prepared = false;

    public BottomBar(Context context) {
        super(context);
        initViews();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_bottom_panel, this);
        View.OnClickListener clickListener = new BottomBarClickListener(this);
        this.lastButton = (Button) findViewById(R.id.btn_last);
        this.playPauseButton = (Button) findViewById(R.id.btn_playpause);
        this.nextButton = (Button) findViewById(R.id.btn_next);
        this.voiceButton = (ImageButton) findViewById(R.id.btn_voice);
        this.fullScreenButton = (ImageButton) findViewById(R.id.btn_fullscreen);
        this.lastButton.setOnClickListener(clickListener);
        this.playPauseButton.setOnClickListener(clickListener);
        this.nextButton.setOnClickListener(clickListener);
        this.voiceButton.setOnClickListener(clickListener);
        this.fullScreenButton.setOnClickListener(clickListener);
        this.seekBar = (SeekBar) findViewById(R.id.player_seek_bar);
        this.seekBar.setOnSeekBarChangeListener(new BottomBarSeekListener(this));
        this.currentTimeText = (TextView) findViewById(R.id.player_time_current);
        this.totalTimeText = (TextView) findViewById(R.id.player_time_total);
        setControlsEnabled(false);
    }

    public static PlayerControl getControl(BottomBar bar) {
        return bar.control;
    }

    public static VolumeController2 getVolumeControl(BottomBar bar) {
        return bar.volumeControl;
    }

    public static void setFullScreen(BottomBar bar, boolean fullScreen) {
        bar.fullScreenButton.setImageResource(fullScreen ? R.drawable.ic_zoom_in_btn_videoplayer_style
                : R.drawable.ic_zoom_out_btn_videoplayer_style);
    }

    /** The volume popup opens over this view. */
    public void setViewHolder(View holder) {
        this.volumeControl = new VolumeController2(holder, this.voiceButton);
    }

    public void setOnControlOperateListener(OnControlOperateListener listener) {
        this.control = listener;
    }

    /** Shows the volume as the system has it now (it may have changed while the player was away). */
    public void refresh() {
        if (this.volumeControl != null) {
            this.volumeControl.currentVolume = this.volumeControl.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.volumeControl.seekBar.setProgress(this.volumeControl.currentVolume);
            this.voiceButton.setImageResource(this.volumeControl.isMuted() ? R.drawable.ic_mute_btn_videoplayer
                    : R.drawable.ic_volume_btn_videoplayer);
        }
    }

    /** Closes the volume popup. */
    public void collapse() {
        hide();
    }

    public void hide() {
        if (this.volumeControl != null) {
            this.volumeControl.dismiss();
        }
    }

    /** True while the volume popup is open. */
    public boolean isShowing() {
        return this.volumeControl != null && this.volumeControl.isShowing();
    }

    public void increaseVolume() {
        stepVolume(1);
    }

    public void decreaseVolume() {
        stepVolume(-1);
    }

    private void stepVolume(int step) {
        if (this.volumeControl != null) {
            this.volumeControl.seekBar.setProgress(this.volumeControl.currentVolume + step);
            this.volumeControl.show();
        }
    }

    /** Changes the gesture volume (0..150) by the given amount. */
    public void setIncreaseVol(int increase) {
        if (this.volumeControl != null) {
            int gestureVol = Math.max(0, Math.min(150, getGestureVol() + increase));
            this.volumeControl.seekBar.setProgress(Math.round(gestureVol * maxVolume() / 150F));
        }
    }

    public int getGestureVol() {
        if (this.volumeControl == null || maxVolume() == 0) {
            return 0;
        }
        return this.volumeControl.currentVolume * 150 / maxVolume();
    }

    private int maxVolume() {
        return this.volumeControl.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setNextEnabled(boolean enabled) {
        this.nextButton.setEnabled(enabled);
    }

    public void setLastEnabled(boolean enabled) {
        this.lastButton.setEnabled(enabled);
    }

    /** The play/pause button and the progress bar answer only once the video is prepared. */
    public void setControlsEnabled(boolean enabled) {
        this.playPauseButton.setEnabled(enabled);
        this.seekBar.setEnabled(enabled);
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
        setControlsEnabled(prepared);
        updatePlayState(prepared);
    }

    public void setVideoDuration(int duration) {
        this.seekBar.setMax(duration);
        this.totalTimeText.setText(StringUtils.formatTime(duration * 1000));
    }

    public void setCurrentVideoPosition(int position) {
        this.seekBar.setProgress(position);
        this.currentTimeText.setText(StringUtils.formatTime(position * 1000));
    }

    /** The button offers what a tap does: pause while playing, play while paused. */
    public void updatePlayState(boolean playing) {
        this.playPauseButton.setText(playing ? R.string.player_pause : R.string.player_play);
    }
}
