/*
 * Shows one title's detail screen: a poster, text facts, and play, download-or-schedule and
 * favourite buttons whose looks depend on the loaded play type and on saved album state.
 * onActivityCreated starts the detail load, and the results come back through handleMessage as
 * numbered messages: 3 or 4 for the detail answer, 2 for the album saved in the database, and 1
 * for the downloads database. mDataLoadFlag records which parts have arrived, and isDataReady
 * gates showing the content, playback, favouriting and downloading. setVideoSource must run before
 * onActivityCreated, and onCreateView must build the views and mVideoDetail before any message
 * arrives. onCreate and onDestroy pair the receiver registration and the event-bus subscription.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.PersonalDownloadActivity;
import com.baidu.video.ui.widget.MovieBriefView;
import com.baidu.video.ui.widget.PopupDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every button and tab wired in onCreateView, and onClick
 * dispatches on the clicked view's id.
 */
public class MovieDetailFragment extends BaseFragment implements View.OnClickListener
{
    static final String TAG = MovieDetailFragment.class.getSimpleName();
    
    private ImageView mDetailTitleBack;
    private Button mDetailTitleDownloadButton;
    
    private ScrollView mScrollView;
    private RelativeLayout mHeadParent;
    private ImageView mDetailPoster;
    
    private TextView mTVTitle;
    private TextView mTVSubTitle;
    private TextView mTVCountry;
    private TextView mTVDuration;
    private TextView mTVActor;
    private TextView mDetailVideoTitle;
    
    private RelativeLayout mPostBgRLayout;
    
    private View mPlayPaddingView;
    private LinearLayout mButtonPlay;
    private LinearLayout mButtonDownload;
    private LinearLayout mButtonFavor;
    private ImageView mBtnPlayImage;
    private ImageView mBtnFavorImage;
    private ImageView mBtnDownloadImage;
    private TextView mBtnPlayText;
    private TextView mBtnDownloadText;
    private TextView mVideoHistoryTip;
    
    private TextView mTabSeries;
    private TextView mTabDetail;
    
    private View mSeriesIndicator;
    private View mDetailIndicator;
    
    private MovieBriefView mDetailView;
    
    /**
     * Size of one grid cell, computed once in onCreateView; the poster background layout takes
     * this full size.
     */
    private int mImageWidth;
    private int mImageHeight;
    
    /**
     * The cell size less an 8-dip inset on each axis; the poster image is sized to this once the
     * detail loads.
     */
    private int mBitMapWidth;
    private int mBitMapHeight;
    
    /**
     * Handed to mVideoDetail together with mVideoOrCategory in onActivityCreated and the
     * full-screen retry.
     */
    private String mId;
    
    /**
     * setVideoSource sets this to 1; with 1, readiness needs only the basic bit and playback takes
     * the single-video path, while any other value needs both bits and an episode choice.
     */
    private int mVideoOrCategory;
    
    /**
     * Holds the category argument of setVideoSource; the value 3 makes updatePlayState hide the
     * download button for non-downloadable play types.
     */
    private int mEntrance;
    
    /**
     * Local favourite state, set from the saved album in message 2 and flipped by a successful
     * collect click.
     */
    private boolean mIsCollected = false;
    
    private Activity mActivity;
    
    /**
     * Download records for this title; message 1 reads its size and onDetailLoaded passes it to
     * markDownloadedEpisodes.
     */
    List mDownloadList = new ArrayList();
    
    boolean mIsLoadedFromCache = false;
    
    public final int DATA_BASIC_FLAG = 1;
    
    public final int DATA_EXTRA_FLAG = 2;
    
    MovieDetail mVideoDetail;
    
    MovieDetailLoader mMovieDetailLoader;
    
    /**
     * Bit set of loaded parts: DATA_BASIC_FLAG (1) for the detail and DATA_EXTRA_FLAG (2) for
     * extra data; it is reset to 0 whenever a new load starts.
     */
    private int mDataLoadFlag = 0;
    
    private ImageLoader mImageLoader = null;
    
    private DisplayImageOptions mDisplayOptions;
    
    /**
     * Starts as STATE_DB_LOADING, so a download tap before message 1 arrives only logs.
     */
    int mDownloadDbState = STATE_DB_LOADING;
    
    private static final int STATE_DB_LOADING = -1;
    
    private static final int STATE_DB_NO_DOWNLOAD = 0;
    
    private static final int STATE_DB_DOWNLOAD_EXIST = 1;
    
    /**
     * Subscribed in onCreate and unsubscribed in onDestroy.
     */
    private EventListener mFavoriteListener = new EventCodeListener(this);
    
    /**
     * Listens for the remove-task broadcast; registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mConnectivityReceiver = new DownloadBroadcastReceiver(
            this);
    
    private NetworkMonitor mNetworkMonitor;
    
    /**
     * Last album delivered by message 2; it may be null when nothing is saved for this title.
     */
    private Album mDBAlbum;
    
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what) {
            // downloads database loaded
            case 1:
                Log.d(TAG, "onLoadDownloadsDBCompleted...");
                // A non-empty list moves the state to STATE_DB_DOWNLOAD_EXIST, so a later download
                // tap shows the already-exists toast instead of starting a download.
                if (mDownloadList != null && mDownloadList.size() > 0) {
                    Log.d(TAG, "movie is downloading...");
                    mDownloadDbState = STATE_DB_DOWNLOAD_EXIST;
                } else {
                    mDownloadDbState = STATE_DB_NO_DOWNLOAD;
                }
                break;
            // album loaded from database
            case 2:
                
                mDBAlbum = (Album) msg.obj;
                if (mDBAlbum != null) {
                    
                    // Copies the saved favourite flag into the detail's display album, so the
                    // album later passed to saveAlbum carries it.
                    mIsCollected = mDBAlbum.inFavorites;
                    
                    mVideoDetail.getDisplay().inFavorites = mIsCollected;
                    
                    if (mIsCollected) {
                        
                        mBtnFavorImage
                                .setImageResource(R.drawable.detail_collected_ico);
                        
                    } else {
                        
                        mBtnFavorImage
                                .setImageResource(R.drawable.detail_collect_ico);
                        
                    }
                    
                    // The history tip and play label are set only for playable titles;
                    // updatePlayState returns true for play type -1 and has already applied the
                    // no-play look.
                    if (!updatePlayState()) {
                        if (!mDBAlbum.inHistory) {
                            
                            mPlayPaddingView.setVisibility(View.VISIBLE);
                            mVideoHistoryTip.setVisibility(View.GONE);
                            // Not in history: play type 0 gets the play label and any other type
                            // gets the preview label.
                            int playType = mVideoDetail
                                    .getPlayType();
                            
                            if (playType == 0) {
                                
                                mBtnPlayText.setText(R.string.play);
                                
                            } else {
                                
                                mBtnPlayText.setText(R.string.pre);
                                
                            }
                            
                            mBtnPlayImage
                                    .setBackgroundResource(R.drawable.play_normal_ico);
                            
                        } else {
                            Log.d(TAG, "mDBAlbum.getSite()="
                                    + mDBAlbum.site);
                            Log.d(TAG, "mVideoDetail.getAlbum().getSite()="
                                    + mVideoDetail.getDisplay().site);
                            
                            mBtnPlayText.setText(R.string.play_continue);
                            
                            mBtnPlayImage
                                    .setBackgroundResource(R.drawable.play_continue_ico);
                            
                            mVideoHistoryTip.setVisibility(View.VISIBLE);
                            mPlayPaddingView.setVisibility(View.GONE);
                            
                            VideoItem2 videoInfo = mDBAlbum.currentVideo;
                            
                            // Tip = last-time prefix + a type-specific episode format filled with
                            // the saved episode; types other than 1, 2, 3, 4 and 6 add nothing
                            // after the prefix.
                            String tip = context.getString(R.string.last_time);
                            
                            switch (mDBAlbum.type) {
                                case 2:
                                    tip += String.format(context.getString(R.string.history_watch_to_tvplay), videoInfo.episode);
                                    break;
                                case 4:
                                    tip += String.format(context.getString(R.string.history_watch_to_comic), videoInfo.episode);
                                    break;
                                case 3:
                                    tip += String.format(context.getString(R.string.history_watch_to_tvshow), videoInfo.episode);
                                    break;
                                case 1:
                                case 6:
                                    tip += String.format(context.getString(R.string.history_watch_to_normal), videoInfo.episode);
                                    break;
                                default:
                                    break;
                            }
                            
                            Log.d(TAG, "current.getEpisode()="
                                    + videoInfo.episode);
                            
                            // A negative position replaces the whole tip with the last-time and
                            // watched-end strings, dropping the episode part; otherwise position ×
                            // 1000 is formatted, so 125 is passed as 125000.
                            if (videoInfo.position < 0) {
                                mVideoHistoryTip.setText(context.getString(R.string.last_time)
                                        + context.getString(R.string.watched_end));
                            } else {
                                tip += StringUtils
                                        .formatTime(videoInfo
                                                .position * 1000);
                                
                                mVideoHistoryTip.setText(tip);
                            }
                            
                        }
                    }
                    
                } else {
                    // No saved album: the padding view shows, the tip hides and favourite resets
                    // to off; the play label is set only for type 0, and other types keep what
                    // updatePlayState left.
                    mPlayPaddingView.setVisibility(View.VISIBLE);
                    mVideoHistoryTip.setVisibility(View.GONE);
                    
                    int playType = mVideoDetail.getPlayType();
                    if (playType == 0) {
                        
                        mBtnPlayText.setText(R.string.play);
                        
                    }
                    
                    mIsCollected = false;
                    mBtnFavorImage.setImageResource(R.drawable.detail_collect_ico);
                    
                }
                break;
            // detail loaded
            case 3:
                onDetailLoaded(true, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
                break;
            // detail failed to load
            case 4:
                onDetailLoaded(false, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
                break;
            default:
                break;
        }
    }
    
    /**
     * Stores the title id, fixes mVideoOrCategory at 1 regardless of the arguments, and keeps
     * category as mEntrance; it must be called before onActivityCreated reads these fields.
     */
    public final void setVideoSource(String id, int category) {
        this.mId = id;
        this.mVideoOrCategory = 1;
        this.mEntrance = category;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration goes through the activity's base context, the same one onDestroy
        // unregisters from; any failure is swallowed, so the fragment still subscribes below.
        try {
            activity.getBaseContext().registerReceiver(
                    mConnectivityReceiver,
                    new IntentFilter(ActionConstants.removeTaskAction));
        } catch (Exception e) {
        }
        
        EventBus2.getInstance().subscribe(mFavoriteListener);
    }

    
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
        // Without a container no view is built, so mVideoDetail and the loader stay unset.
        if (container == null) {
            return null;
        }
        // Views and helpers are built only on the first call; later calls reuse rootView and keep
        // every field's current state.
        if (rootView == null) {
            mActivity = activity;
            
            context = activity.getBaseContext();
            
            mVideoDetail = new MovieDetail();
            
            mNetworkMonitor = (NetworkMonitor) MonitorFactory
                    .create(context);
            
            // The loader gets this fragment's handler, so its results arrive as the numbered
            // messages handled in handleMessage.
            mMovieDetailLoader = new MovieDetailLoader(mActivity, handler);
            
            rootView = (ViewGroup) inflater.inflate(
                    R.layout.movie_detail_frame, null);
            
            mImageLoader = ImageLoader.getInstance();
            
            Resources res = context.getResources();
            // 列表两边留白
            int paddingLeft = (int) res
                    .getDimension(R.dimen.videos_list_padding_left);
            int paddingRight = (int) res
                    .getDimension(R.dimen.videos_list_padding_right);
            int spacing = (int) res.getDimension(R.dimen.videos_list_horizontal_spacing);
            // Three cells per row after padding and two gaps: at 1080 px wide with 30 px padding
            // on each side and 15 px spacing, (1080 − 60 − 30) / 3 = 330, so the height is 330 × 7
            // / 5 = 462.
            int grid_width = (res.getDisplayMetrics().widthPixels
                    - paddingLeft - paddingRight - (spacing * 2)) / 3;
            mImageWidth = grid_width;
            mImageHeight = mImageWidth * 7 / 5;
            
            mBitMapWidth = mImageWidth - StringUtils2.dipToPx(context, 8.0F);
            
            mBitMapHeight = mImageHeight - StringUtils2.dipToPx(context, 8.0F);
            
            // A placeholder shows while the poster loads, and images are cached in memory and on
            // disk and decoded at a power-of-two sample size.
            mDisplayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
                    .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .build();
            
            mDetailTitleBack = (ImageView) rootView
                    .findViewById(R.id.detail_titlebar_back);
            
            mDetailTitleDownloadButton = (Button) rootView
                    .findViewById(R.id.detail_titlebar_download);
            
            mScrollView = (ScrollView) rootView
                    .findViewById(R.id.scroll_view);
            
            mHeadParent = (RelativeLayout) rootView
                    .findViewById(R.id.movie_detail_header);
            
            mPostBgRLayout = (RelativeLayout) rootView
                    .findViewById(R.id.post_img_bg);
            
            mDetailPoster = (ImageView) rootView
                    .findViewById(R.id.poster_image);
            
            mTVTitle = (TextView) rootView.findViewById(R.id.title);
            
            mTVSubTitle = (TextView) rootView
                    .findViewById(R.id.pub_time);
            
            mTVCountry = (TextView) rootView
                    .findViewById(R.id.country);
            
            mTVDuration = (TextView) rootView
                    .findViewById(R.id.durate);
            
            mTVActor = (TextView) rootView.findViewById(R.id.actor);
            
            mDetailVideoTitle = (TextView) rootView
                    .findViewById(R.id.detail_title);
            
            mPlayPaddingView = rootView
                    .findViewById(R.id.play_area_padding_view);
            
            mButtonPlay = (LinearLayout) rootView
                    .findViewById(R.id.play);
            mButtonDownload = (LinearLayout) rootView
                    .findViewById(R.id.download);
            mBtnPlayImage = (ImageView) rootView
                    .findViewById(R.id.play_ico);
            
            mBtnPlayText = (TextView) rootView
                    .findViewById(R.id.play_text);
            
            mBtnDownloadImage = (ImageView) rootView
                    .findViewById(R.id.download_icon);
            
            mBtnDownloadText = (TextView) rootView
                    .findViewById(R.id.download_text);
            
            mVideoHistoryTip = (TextView) rootView
                    .findViewById(R.id.history_tip);
            
            mButtonFavor = (LinearLayout) rootView
                    .findViewById(R.id.collect);
            
            mBtnFavorImage = (ImageView) rootView
                    .findViewById(R.id.detail_collect);
            
            mTabSeries = (TextView) rootView
                    .findViewById(R.id.tab_series);
            
            mTabDetail = (TextView) rootView
                    .findViewById(R.id.tab_brief);
            
            mDetailIndicator = rootView
                    .findViewById(R.id.tab_brief_indicator);
            
            mSeriesIndicator = rootView
                    .findViewById(R.id.tab_series_indicator);
            
            mDetailView = (MovieBriefView) rootView
                    .findViewById(R.id.brief_view);
            
            mScrollView.requestChildFocus(mHeadParent, null);
            
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    mImageWidth, mImageHeight);
            
            // The background takes the full cell size, while the poster inside is set to the
            // smaller bitmap size in onDetailLoaded, leaving a border around the image.
            mPostBgRLayout.setLayoutParams(relativeLayoutParams);
            
            // Content stays hidden until onDetailLoaded finds the data ready.
            mScrollView.setVisibility(View.GONE);
            
            mDetailTitleDownloadButton.setVisibility(View.VISIBLE);
            
            mDetailVideoTitle.setText(this.title);
            
            mDetailTitleBack.setOnClickListener(this);
            
            mButtonFavor.setOnClickListener(this);
            
            mDetailTitleDownloadButton.setOnClickListener(this);
            
            mButtonPlay.setOnClickListener(this);
            
            mButtonDownload.setOnClickListener(this);
            
            mTabSeries.setOnClickListener(this);
            mTabDetail.setOnClickListener(this);
            
        }
        
        return super.onCreateView(inflater, container, savedInstanceState);
        
    }

    
    @Override
    protected final void initLoadingParams()
    {
        super.initLoadingParams();
        // 加载页放在标题栏下面
        RelativeLayout.LayoutParams loadingLP = 
                        new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingLP.addRule(RelativeLayout.BELOW, R.id.titlebar);
        setLoadingLayoutParams(loadingLP);
    }
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // The loading view shown here is dismissed by onDetailLoaded for both success and failure.
        showLoading();
        
        // Uses the values from setVideoSource; if it was never called, the id is null and the
        // category 0.
        mVideoDetail.setIdAndCategory(mId, mVideoOrCategory);
        
        Log.d(TAG, "onActivityCreated.load.addr=" + this);
        
        mMovieDetailLoader.loadDetail(mVideoDetail);
        
        // Clears the bits left by any earlier load, so isDataReady stays false until this load's
        // answer comes back as message 3 or 4.
        mDataLoadFlag = 0;
        
    }

    
    @Override
    public final void onResume()
    {
        super.onResume();
        
        // Posts code -10000 on every resume; the switch in handleMessage has no case for it.
        handler.sendEmptyMessage(-10000);
        
    }

    
    @Override
    public final void onPause()
    {
        super.onPause();
        
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        
        // Failures are swallowed, so destroy finishes even when registration in onCreate failed.
        try {
            activity.getBaseContext().unregisterReceiver(
                    mConnectivityReceiver);
        } catch (Exception e) {
        }
        
        // Clears the detail and the loader cache, then drops the event subscription made in
        // onCreate.
        mVideoDetail.reset();
        mMovieDetailLoader.clearCache();
        EventBus2.getInstance().unsubscribe(mFavoriteListener);
        
    }
    
    private void onDetailLoaded(boolean success, HttpCallBack.EXCEPTION_TYPE exception)
    {
        // Ends the loading shown in onActivityCreated, whatever the answer.
        dismissLoading();
        if (success) {
            
            // Sets the basic bit, e.g. 0 becomes 1, which alone makes isDataReady true when
            // mVideoOrCategory is 1.
            mDataLoadFlag |= DATA_BASIC_FLAG;
            
            RelativeLayout.LayoutParams relativeLayoutParams = 
                    new RelativeLayout.LayoutParams(
                    mBitMapWidth,
                    mBitMapHeight);
            
            // The poster takes the inset bitmap size, smaller than the background set in
            // onCreateView.
            mDetailPoster.setLayoutParams(relativeLayoutParams);
            
            // Tags the poster with the image URL that is about to load into it.
            mDetailPoster.setTag(mVideoDetail.getBigImage());
            
            mImageLoader.displayImage(mVideoDetail.getBigImage(), mDetailPoster, mDisplayOptions);
            
            // 视频名
            mTVTitle.setText(mVideoDetail.getTitle());
            
            mDetailView.setDetail(mVideoDetail, mVideoOrCategory);
            // 上映日期
            String pubTime = mVideoDetail.getPubTime();
            // Falls back to the subtitle when there is no publish time; if both are empty, the
            // view keeps the text from the layout.
            if (StringUtils.isEmpty(pubTime)) {
                pubTime = mVideoDetail.getSubtitle();
            }
            if (!StringUtils.isEmpty(pubTime)) {
                String str = String.format(getString(R.string.pub_time), pubTime);
                mTVSubTitle.setText(str);
            }
            
            // 拍摄地区
            mTVCountry.setText(String.format(getString(R.string.movie_country),
                                    mVideoDetail.getAreas()[0]));
            
            // 影片时长
            if (mVideoDetail.getDurationMinutes() > 0) {
                
                // Durations of zero or below hide the view rather than showing a zero.
                mTVDuration.setText(String.format(getString(
                        R.string.movie_durate
                ), mVideoDetail.getDurationMinutes()));
                
            } else {
                
                mTVDuration.setVisibility(View.GONE);
                
            }
            
            // 影片主演
            mTVActor.setText(String.format(getString(
                    R.string.actor
            ), mVideoDetail.getActorNames()));
            
            // The return value is ignored here; the call only sets the button looks for the play
            // type.
            updatePlayState();
            
            // Marks the episodes that appear in mDownloadList as already downloaded.
            mMovieDetailLoader.markDownloadedEpisodes(mVideoDetail, mDownloadList);
            
            // Content is shown, the error view cleared and cached data loaded only once every
            // required bit is set.
            if (isDataReady()) {
                
                mScrollView.setVisibility(View.VISIBLE);
                
                hideErrorView();
                
                mMovieDetailLoader.loadFromCache(mVideoDetail);
                
            }
            
        } else {
            
            // Clears only the basic bit, e.g. 3 becomes 2 and 1 becomes 0, so any extra bit
            // survives.
            mDataLoadFlag &= (~DATA_BASIC_FLAG);
            
            hideErrorView();
            
            // A network failure shows the retryable network error view; any other failure only
            // shows a long toast, leaving the content hidden.
            if (exception == HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION) {
                    Log.d(TAG, "net exception....");
                    showNetError();
            } else {
                    Toast.makeText(context,
                            R.string.movie_detail_error, Toast.LENGTH_LONG).show();
            }
        }
        
    }
    
    /**
     * Returns true only for play type -1, which gets the no-play look; type 0 offers play and
     * download, and any other type offers preview and schedule.
     */
    private boolean updatePlayState()
    {
        boolean playType = false;
        if (mVideoDetail.getPlayType() == -1) {
            playType = true;
            mButtonPlay
                    .setBackgroundResource(R.drawable.detail_no_play_bg);
            
            mBtnPlayImage.setBackgroundResource(R.drawable.detail_no_play_ico);

            mBtnPlayText.setText(R.string.no_play);
            
            mVideoHistoryTip.setVisibility(View.GONE);

            // Entrance 3 hides the download button instead of turning it into a schedule button.
            if (mEntrance == 3) {
                
                mButtonDownload.setVisibility(View.GONE);
                
            } else {
                
                mBtnDownloadText.setText(R.string.schedule);
                mBtnDownloadImage
                        .setBackgroundResource(R.drawable.detail_schedule_icon);
                
            }
        } else if (mVideoDetail.getPlayType() == 0) {
            
            mBtnPlayText.setText(R.string.play);
            
            mBtnDownloadText.setText(R.string.to_download);
            mBtnDownloadImage
                    .setBackgroundResource(R.drawable.detail_download_icon);
            
        } else {
            
            mBtnPlayText.setText(R.string.pre);

            if (mEntrance == 3) {
                
                mButtonDownload.setVisibility(View.GONE);
                
            } else {
                
                mBtnDownloadText.setText(R.string.schedule);
                mBtnDownloadImage
                        .setBackgroundResource(R.drawable.detail_schedule_icon);
                
            }
            
        }
        return playType;
    }
    
    private boolean isDataReady()
    {
        // With mVideoOrCategory 1, flag 1 gives true; with any other category, flag 1 gives false
        // because 1 & 2 is 0, and only flag 3 gives true.
        boolean result = false;

        Log.d(TAG, "mDataLoadFlag=" + mDataLoadFlag);
        if (mVideoOrCategory == 1) {
            if (((mDataLoadFlag & DATA_BASIC_FLAG) != 0)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            if (((mDataLoadFlag & DATA_BASIC_FLAG) != 0)
                    && ((mDataLoadFlag & DATA_EXTRA_FLAG) != 0)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
    
    private void playVideo()
    {
        // When the data is not ready the call does nothing, without any message to the user.
        if (isDataReady()) {
            
            Album album = mVideoDetail.getDisplay();
            
            // Single video: the display album's current video is launched.
            if (mVideoOrCategory == 1) {

                if (mVideoDetail.isValid()) {
                    Log.d(TAG, "album.getCurrent().getUrl()="
                            + album.currentVideo.pageUrl);
                    
                    PlayerLauncher.launchPlayer(activity, album, album.currentVideo);
                    
                } else {
                    
                    PlayerLauncher.launchPlayer(activity, album, album.currentVideo);
                    
                }
                
            } else {
                
                // Episodes: the first checked item in album.videos is played; with an empty list
                // or nothing checked, nothing launches.
                List list = album.videos;
                
                if (list.size() != 0) {
                    
                    Log.d(TAG, "album.getSite()" + album.site);
                    
                    int replay = -1;
                    
                    // play the first checked episode
                    for (int i = 0; i < list.size(); i++) {
                        
                        VideoItem2 videoInfo = (VideoItem2) list.get(i);
                        
                        if (videoInfo.checked) {
                            replay = i;
                            break;
                        }
                        
                    }
                    
                    if (replay != -1) {
                        
                        Log.d(TAG, "album.getListNam="
                                + album.title);
                        
                        // Stores the chosen episode as the album's current video before launching,
                        // which changes the shared display album.
                        album.currentVideo = (VideoItem2) list.get(replay);
                        
                        PlayerLauncher.launchPlayer(activity, album, album.currentVideo);
                        
                    }
                    
                }
                
            }
            
        }
        
    }
    
    /**
     * Starts the download and sets the state to STATE_DB_DOWNLOAD_EXIST at once, so a second tap
     * shows the already-exists toast instead of starting again.
     */
    void startDownload(int downloadType) {
        mMovieDetailLoader.startDownload(mVideoDetail, downloadType);
        mDownloadDbState = STATE_DB_DOWNLOAD_EXIST;
        Toast.makeText(context, R.string.download_tip, Toast.LENGTH_SHORT).show();
    }
    
    public final void hideLoading()
    {
        // Closes the whole activity with a slide-out-to-the-right transition; the title bar back
        // button calls this.
        activity.finish();
        
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
    

    @Override
    protected final void onViewCreated(View view)
    {
        // The view's tag holds the id of the retry button that was tapped.
        int vTag = (Integer)view.getTag();
        switch (vTag) {
            case R.id.btn_full_retry:
                Log.d(TAG, "click ConnectErrorView.RETRY_FULL_VIEWTAG");
                
                // A full retry restarts the detail load, clears the bits and hides the content
                // until the new answer arrives.
                mMovieDetailLoader.loadDetail(mVideoDetail);
                
                mDataLoadFlag = 0;
                
                mScrollView.setVisibility(View.GONE);
                
                hideErrorView();
                
                break;
            case R.id.btn_bottom_retry:
                Log.d(TAG, "click ConnectErrorView.RETRY_BOTTOM_VIEWTAG");
                
                // A bottom retry only hides the error view and starts no load.
                hideErrorView();
                
                break;
            default:
                break;
        }
    }
    

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.detail_titlebar_back:

                // Back leaves the screen by finishing the activity.
                this.hideLoading();
                
                break;
            case R.id.detail_titlebar_download:
                
                // Opens the downloads screen with a slide-in-from-the-right transition and records
                // the click.
                Intent intent = new Intent(activity,
                        PersonalDownloadActivity.class);
                
                startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                
                StatsReporter.getInstance();
                StatsReporter.trackDownloaderClick(context);
                
                break;
            case R.id.collect:
                
                // The state is captured before the toggle so the stats event reflects what the
                // user saw when tapping.
                boolean wasCollected = mIsCollected;
                if (isDataReady()) {
                    
                    if (!mIsCollected) {
                        
                        mBtnFavorImage
                                .setImageResource(R.drawable.detail_collected_ico);
                        
                        Log.d(TAG, "mVideoDetail.getAlbum().getNewestId="
                                + mVideoDetail.getDisplay().curEpisode);

                        // Saves the display album as a favourite; the icon changes first and the
                        // toast confirms afterwards.
                        mMovieDetailLoader.saveAlbum(mVideoDetail.getDisplay(), true);
                        Toast.makeText(context,
                                context.getString(R.string.favorite_info_add),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        
                        mBtnFavorImage
                                .setImageResource(R.drawable.detail_collect_ico);
                        
                        mMovieDetailLoader.saveAlbum(mVideoDetail.getDisplay(), false);
                        Toast.makeText(
                                context,
                                context.getString(R.string.favorite_info_remove),
                                Toast.LENGTH_SHORT).show();
                        
                    }
                 
                    // Flips only after a save ran, so the local flag and the saved state change
                    // together.
                    mIsCollected = !mIsCollected;
                    
                }
                
                // The stats event is sent even when the data was not ready and nothing changed.
                if (wasCollected) {
                    
                    StatsReporter.getInstance();
                    StatsReporter.trackStringEvent(context, this.title + "_取消收藏点击");
                    
                } else {
                    
                    StatsReporter.getInstance();
                    StatsReporter.trackStringEvent(context, this.title + "_收藏点击");
                    
                }
                
                break;
            case R.id.play:
                
                // Play type -1 ignores the tap entirely; otherwise stats are sent even if
                // playVideo does nothing because the data is not ready.
                if (mVideoDetail.getPlayType() != -1) {
                    
                    playVideo();
                    
                    StatLogManager.getInstance(context).reportClick(
                            context, "播放预告", mVideoDetail.getTitle(),
                            "");
                    StatsReporter.getInstance();
                    StatsReporter.trackDetailClick(context, 10030);
                }
                
                break;

            case R.id.download:
                // Play type 0 downloads, but only for single videos with ready data; every such
                // tap also sends the download stats event below, whatever the outcome.
                if (mVideoDetail.getPlayType() == 0) {
                    if (isDataReady()
                            && (mVideoOrCategory == 1)) {
                        // Downloads database not read yet: the tap is only logged.
                        if (mDownloadDbState == STATE_DB_LOADING) {
                            Log.d(TAG, "download db is not ready");
                        } else if (mDownloadDbState == STATE_DB_NO_DOWNLOAD) {
                            // Checks in order: storage mounted, network available, more than
                            // 104857600 bytes (100 × 1024 × 1024) free, where exactly that much
                            // counts as full, then connectivity, which decides between the confirm
                            // dialog and an immediate start.
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                //检查网络是否可用
                                if (!mNetworkMonitor.isAvailable()) {
                                    Toast.makeText(
                                            context,
                                            R.string.network_not_available,
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    //检查Sdcard空间是否大于100M
                                    if (DeviceInfo.getSdAvailableSize() <= 100 * 1024 * 1024) {
                                        Toast.makeText(context, R.string.task_sdcard_full_error, Toast.LENGTH_LONG).show();
                                    } else {
                                        //检查是否在wifi下
                                        if (!mNetworkMonitor.isConnected()) {
                                            // Asks for confirmation before downloading; the
                                            // dialog's outcome goes to a callback built on this
                                            // fragment.
                                            PopupDialog pd = new PopupDialog(activity, new ClearDialogCallback(this));

                                            pd.setTitle(pd.getString(R.string.downlaod_dialog_title))
                                                .setMessage(pd.getString(R.string.dialog_not_wifi_download_message))
                                                .setPositiveButton(pd.getString(R.string.ok))
                                                .setNegativeButton(pd.getString(R.string.cancel))
                                                .show();
                                        } else {
                                            //启动下载
                                            startDownload(0);
                                        }
                                    }
                                }
                            } else {
                                //sd卡不存在
                                Toast.makeText(context, R.string.dialog_sdcard_message, Toast.LENGTH_LONG).show();
                            }
                        } else if (mDownloadDbState == STATE_DB_DOWNLOAD_EXIST) {
                            // A download already exists, so only a short toast shows.
                            Toast.makeText(context, R.string.download_exist_tip, 
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Scheduling goes through the detail activity, and the early return skips the
                    // download statistics below.
                    if (isDataReady()) {
                        activity.openMovieSchedules(mVideoDetail.getId(), mVideoDetail.getTitle());
                    }
                    StatsReporter.getInstance();
                    StatsReporter.trackStringEvent(context,
                            this.title + "_排期点击");
                    return;
                }
                
                // Reached only from the play type 0 branch, because the schedule branch returns
                // before this point.
                StatsReporter.getInstance();
                StatsReporter.trackStringEvent(context, this.title
                        + "_下载点击");
                
                break;

            case R.id.tab_series:
                Log.d(TAG, "toVideoSeries....");
                // Series tab: hides the brief view and moves the indicator to the series tab.
                mTabSeries.setVisibility(View.VISIBLE);
                mDetailView.setVisibility(View.GONE);
                mSeriesIndicator.setVisibility(View.VISIBLE);
                mDetailIndicator.setVisibility(View.GONE);
                break;
            case R.id.tab_brief:
                Log.d(TAG, "toBrief....");
                // Brief tab: shows the brief view, moves the indicator to it and records the
                // click.
                mTabDetail.setVisibility(View.VISIBLE);
                mDetailView.setVisibility(View.VISIBLE);
                mSeriesIndicator.setVisibility(View.GONE);
                mDetailIndicator.setVisibility(View.VISIBLE);
                StatsReporter.getInstance();
                StatsReporter.trackDetailClick(context, 10032);
                break;
            default:
                break;
        }
    }
    
}
