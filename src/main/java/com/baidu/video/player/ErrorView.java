package com.baidu.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.Album;
import unnamed.ErrorPlayClickListener;
import unnamed.ErrorRetryClickListener;
import unnamed.ErrorWebPlayClickListener;
import unnamed.MediaItem;
import unnamed.OnControlOperateListener;
import unnamed.PlaybackActions;
import unnamed.SiteNameMapper;
import unnamed.SiteNameMapperFactory;
import unnamed.StringUtils;
import unnamed.UrlUtils;
import unnamed.VideoItem2;

/**
 * The player's status overlay. While a video loads it shows the video's name and origin and the
 * loading percent (and speed); when a play fails it shows the error with retry, play on the web
 * page and back. It covers the screen only while one of the two is up.
 */
public class ErrorView extends RelativeLayout {
    private PlaybackActions actions = null;
    private LinearLayout cacheLayout;
    private LinearLayout errorLayout;
    private TextView nameText;
    private TextView originText;
    private TextView infoText;
    private TextView errorText;
    private Button webPlayButton;
    private int cachePercent = 0;

    public ErrorView(Context context) {
        super(context);
        initViews();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_error_panel, this, true);
        this.cacheLayout = (LinearLayout) findViewById(R.id.player_cache);
        this.errorLayout = (LinearLayout) findViewById(R.id.player_error);
        this.nameText = (TextView) findViewById(R.id.chcheview_text_name);
        this.originText = (TextView) findViewById(R.id.chcheview_text_orignal);
        this.infoText = (TextView) findViewById(R.id.chcheview_text_info);
        this.errorText = (TextView) findViewById(R.id.error_text_info);
        ((Button) findViewById(R.id.error_btn_retry)).setOnClickListener(new ErrorPlayClickListener(this));
        this.webPlayButton = (Button) findViewById(R.id.error_btn_yingyin);
        this.webPlayButton.setOnClickListener(new ErrorWebPlayClickListener(this));
        ((ImageView) findViewById(R.id.chcheview_back_btn)).setOnClickListener(new ErrorRetryClickListener(this));
        setVisibility(View.GONE);
    }

    public static PlaybackActions getPlaybackActions(ErrorView view) {
        return view.actions;
    }

    public void setViewHolder(View holder) {
    }

    public void setOnControlOperateListener(OnControlOperateListener listener) {
        this.actions = listener;
    }

    /** The loading screen for a video about to play. */
    public void showVideo(MediaItem media, Album album) {
        this.cachePercent = 0;
        setVideoInfo(media);
        this.infoText.setText(String.format(getContext().getString(R.string.player_caching), 0));
        this.errorLayout.setVisibility(View.GONE);
        this.cacheLayout.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /** Name and origin site; a local file shows neither origin nor site. */
    public void setVideoInfo(MediaItem media) {
        if (media == null) {
            return;
        }
        this.nameText.setText(media.getName());
        VideoItem2 video = media.asVideo();
        if (video == null) {
            this.originText.setVisibility(View.INVISIBLE);
            return;
        }
        String domain = UrlUtils.getDomain(video.referer);
        SiteNameMapper mapper = (SiteNameMapper) SiteNameMapperFactory.create(getContext().getApplicationContext());
        String site = mapper == null ? null : mapper.getSiteName(domain);
        this.originText.setText(StringUtils.isEmpty(site) ? domain
                : String.format(getContext().getString(R.string.video_from), site));
        this.originText.setVisibility(View.VISIBLE);
    }

    /** The session is still looking for the video's play url. */
    public void showRetry() {
        this.infoText.setText(R.string.player_parse);
    }

    public void setCacheProgress(int percent) {
        this.cachePercent = percent;
        this.infoText.setText(String.format(getContext().getString(R.string.player_caching), percent));
    }

    /** Percent and speed (bytes per second). */
    public void setCacheProgress(int percent, int speed) {
        this.cachePercent = percent;
        this.infoText.setText(String.format(getContext().getString(R.string.player_caching), percent) + " "
                + String.format(getContext().getString(R.string.player_speed), StringUtils.formatSpeed(speed)));
    }

    /** The failed play: the code, and play on the web page when the video has a page. */
    public void showError(int code, VideoItem2 source) {
        this.errorText.setText(String.format(getContext().getString(R.string.player_error_text), code));
        this.webPlayButton.setVisibility(source != null && !StringUtils.isEmpty(source.referer) ? View.VISIBLE : View.GONE);
        this.cacheLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    /** Back to nothing shown (the video plays, or an error is about to be shown afresh). */
    public void reset() {
        this.cachePercent = 0;
        this.errorLayout.setVisibility(View.GONE);
        this.cacheLayout.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
