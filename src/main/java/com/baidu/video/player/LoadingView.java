package com.baidu.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.StringUtils;

/**
 * The buffering notice over a playing video: the buffered percent and the download speed.
 */
public class LoadingView extends LinearLayout {
    private TextView progressText;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_loading_panel, this, true);
        this.progressText = (TextView) findViewById(R.id.player_loading_text);
        setVisibility(View.GONE);
    }

    public void show() {
        setProgress(0);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setProgress(int percent) {
        this.progressText.setText(String.format(getContext().getString(R.string.player_caching), percent));
    }

    /** Percent and speed (bytes per second). */
    public void setProgress(int percent, int speed) {
        this.progressText.setText(String.format(getContext().getString(R.string.player_caching), percent) + " "
                + String.format(getContext().getString(R.string.player_speed), StringUtils.formatSpeed(speed)));
    }
}
