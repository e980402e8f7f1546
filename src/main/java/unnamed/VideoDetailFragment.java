/*
 * Shows the detail page for one video album and drives its play, favourite and download actions.
 * onActivityCreated asks the controller, which holds the fragment's handler, to load the detail,
 * and handleMessage routes the handler's messages to onVideoDetailLoaded, onEpisodesLoaded, the
 * favourite/history update and the download-record update. dataLoadFlag gathers a detail bit and
 * an episodes bit, and isDataLoaded reads it together with the category. Only when isDataLoaded
 * passes is the content shown, the stored album fetched, and the play, download and collect
 * buttons allowed to act. For categories other than 1, episodes arrive in slices of 60 and feed
 * both the series view and the download page, which covers the detail and is closed by
 * hideLoading.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.PersonalDownloadActivity;
import com.baidu.video.ui.widget.CategoryBar;
import com.baidu.video.ui.widget.DownloadPageView;
import com.baidu.video.ui.widget.ExpandGridView;
import com.baidu.video.ui.widget.PopupDialog;
import com.baidu.video.ui.widget.VideoSeriesView;
import com.baidu.video.player.VideoBriefView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title bar, play, download, collect, tab and site-area views.
 * List, bar and category-bar clicks go to the separate listener objects held in the fields below,
 * each of which gets this fragment.
 */
public class VideoDetailFragment extends BaseFragment implements
		View.OnClickListener{

	static final String TAG = VideoDetailFragment.class.getSimpleName();

	/**
	 * Poster frame size in pixels, set in onCreateView so that three frames and two gaps fill the
	 * screen width; the inner sizes are for the image inside the frame and are applied once the
	 * detail arrives.
	 */
	private int posterWidth;
	private int posterHeight;
	private int posterInnerWidth;
	private int posterInnerHeight;
	private ImageView backButton;
	private TextView titleText;
	private Button downloadTitleButton;
	private ScrollView scrollView;
	private RelativeLayout headerLayout;
	private CategoryBar categoryBar;
	private RelativeLayout postImgBg;
	private ImageView posterImage;
	private ImageView yingyinImage;
	private TextView titleView;
	private TextView rateView;
	private TextView pubTimeView;
	private TextView actorView;
	private LinearLayout siteArrowArea;
	ImageView siteIcon;
	ImageView arrowIcon;
	private LinearLayout sitesArrow;
	private ExpandGridView siteList;
	private TextView tabSeries;
	private TextView tabBrief;
	private View seriesIndicator;
	private View briefIndicator;
	private View playAreaPaddingView;
	private LinearLayout playArea;
	private LinearLayout downloadButton;
	private ImageView playIcon;
	private TextView playText;
	private TextView historyTip;
	private LinearLayout collectButton;
	private ImageView collectIcon;
	private VideoBriefView briefView;
	VideoSeriesView seriesView;
	DownloadPageView downloadPage;

	/**
	 * Backing list of sitesAdapter. displaySites clears and refills this same list in place, so
	 * the adapter keeps its reference and only needs notifyDataSetChanged.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private ArrayList siteItems = new ArrayList();

	private boolean collected = false;
	private SitesAdapter sitesAdapter;

	//下载对象
	List downloadList = new ArrayList();

	/**
	 * One-shot guards. sitesLoaded is set by displaySeasons, yearsLoaded by displayYears,
	 * seriesLoaded by the first bind of the series view and downloadPageLoaded by the first open
	 * of the download page. resetSeries clears only the last two, so the season and year bars are
	 * not rebuilt.
	 */
	boolean sitesLoaded = false;
	boolean yearsLoaded = false;
	boolean seriesLoaded = false;
	boolean downloadPageLoaded = false;
	/**
	 * Bit set of finished loads, using FLAG_DETAIL (1) and FLAG_EPISODES (2); a value of 3 means
	 * both have arrived. Success handlers OR a bit in, failures and slice changes clear one, and
	 * each new detail request sets it back to 0.
	 */
	int dataLoadFlag = 0;
	public final int FLAG_DETAIL = 1;
	public final int FLAG_EPISODES = 2;


	/**
	 * Set through setSource before the load starts. displaySeasons calls equals on it, so it must
	 * not be null for categories 2 and 4.
	 */
	String site;
	// 1 movie, 2 tv play, 3 tv show, 4 comic
	int category;
	/**
	 * Created once with the view tree in onCreateView, filled by the controller, and shared by
	 * every display method, the series view and the download page; onDestroy resets it.
	 */
	AlbumInfo videoDetail;
	/**
	 * Stored album delivered by handler message 2, or null when none is stored. playVideo resumes
	 * from it only when it is in history and its site matches the current play info.
	 */
	Album dbAlbum;
	ImageLoader imageLoader = null;
	DisplayImageOptions imageOptions;
	VideoDetailController presenter;

	private NetworkMonitor networkHelper;

	// -1 not loaded, 0 not downloaded, 1 already downloading
	int downloadDbState = -1;

	/**
	 * Listener objects are created with the fragment itself. The same instances are registered in
	 * onCreateView, and downloadObserver and downloadReceiver are added in onCreate and removed in
	 * onDestroy, so the removal must get these exact objects.
	 */
	private SiteSelectListener2 categoryItemListener = new SiteSelectListener(this);
	private AdapterView.OnItemClickListener siteItemListener = new SiteItemClickListener(this);
	private ItemSelectListener2 seriesItemListener = new EpisodeClickListener(this);
	private ItemSelectListener2 seriesBarListener = new SeriesBarClickListener(this);
	private ItemSelectListener2 downloadBarListener = new DownloadSeriesBarClickListener(this);
	private ItemSelectListener2 downloadItemListener = new DownloadItemClickListener(this);
	private EventListener downloadObserver = new DownloadEventListener(this);
	private BroadcastReceiver downloadReceiver = new DownloadReloadReceiver(this);


	/**
	 * Must run before onActivityCreated, which copies site and category into videoDetail and
	 * starts the load; category also decides which display, load and download paths run later.
	 */
	public final void setSource(String site, int category) {
		this.site = site;
		this.category = category;
	}

	/**
	 * Stores the title in the inherited field that playVideo passes as the label of its click
	 * reports.
	 */
	@Override
	public final void setTitle(String title) {
		this.title = title;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception from registering is dropped, and the page then loads without this
		// receiver; onDestroy likewise ignores a failed unregister.
		try {// 监听删除任务事件
			activity.getBaseContext().registerReceiver(downloadReceiver,
					new IntentFilter(ActionConstants.removeTaskAction));
		} catch (Exception e) {}
		EventBus2.getInstance().subscribe(downloadObserver);

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container, no view is built and no fields are set up.
		if(container == null){
			return null;
		}
		// The views are looked up and the listeners wired only on the first call. Later calls
		// reuse the existing tree together with videoDetail, the presenter and all the load flags.
		if (rootView == null) {
			videoDetail = new AlbumInfo();
			networkHelper = (NetworkMonitor) MonitorFactory
					.create(context);
			presenter = new VideoDetailController(activity, handler);
			rootView = (ViewGroup) inflater.inflate(
					R.layout.video_detail_frame, null);
			imageLoader = ImageLoader.getInstance();
			Resources resource = context.getResources();
			int left = (int) resource
					.getDimension(R.dimen.videos_list_padding_left);
			int right = (int) resource
					.getDimension(R.dimen.videos_list_padding_right);
			int space = (int) resource
					.getDimension(R.dimen.videos_list_horizontal_spacing);
			// Screen width minus both side paddings and two gaps, shared among three posters. For
			// example, with a width of 720, paddings of 20 each and a gap of 20: (720 - 20 - 20 -
			// 40) / 3 = 213, and the height is 213 * 7 / 5 = 298 in integer math.
			posterWidth = (resource.getDisplayMetrics().widthPixels - left
					- right - space * 2) / 3;
			// height/width=7/5
			posterHeight = posterWidth * 7 / 5;
			posterInnerWidth = posterWidth - StringUtils2.dipToPx(context, 8.0F);
			posterInnerHeight = posterHeight - StringUtils2.dipToPx(context, 12.0F);
			imageOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.video_pic_default).cacheInMemory(true)
					.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
			backButton = (ImageView) rootView
					.findViewById(R.id.detail_titlebar_back);
			titleText = (TextView) rootView.findViewById(R.id.detail_title);
			downloadTitleButton = (Button) rootView.findViewById(R.id.detail_titlebar_download);
			scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
			headerLayout = (RelativeLayout) rootView.findViewById(R.id.video_detail_header);
			categoryBar = (CategoryBar) rootView.findViewById(R.id.seasons);
			postImgBg = (RelativeLayout) rootView.findViewById(R.id.post_img_bg);
			posterImage = (ImageView) rootView.findViewById(R.id.poster_image);
			yingyinImage = (ImageView) rootView.findViewById(R.id.yingyin_img);
			titleView = (TextView) rootView.findViewById(R.id.title);
			rateView = (TextView) rootView.findViewById(R.id.rate);
			pubTimeView = (TextView) rootView.findViewById(R.id.pub_time);
			actorView = (TextView) rootView.findViewById(R.id.actor);
			siteArrowArea = (LinearLayout) rootView.findViewById(R.id.site_arrow_area);
			siteIcon = (ImageView) rootView.findViewById(R.id.site_icon);
			arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_icon);
			sitesArrow = (LinearLayout) rootView.findViewById(R.id.sites_arrow);
			siteList = (ExpandGridView) rootView.findViewById(R.id.site_list);
			playAreaPaddingView = rootView.findViewById(R.id.play_area_padding_view);
			playArea = (LinearLayout) rootView.findViewById(R.id.play);
			downloadButton = (LinearLayout) rootView.findViewById(R.id.download);
			playIcon = (ImageView) rootView.findViewById(R.id.play_ico);
			playText = (TextView) rootView.findViewById(R.id.play_text);
			historyTip = (TextView) rootView.findViewById(R.id.history_tip);
			collectButton = (LinearLayout) rootView.findViewById(R.id.collect);
			collectIcon = (ImageView) rootView.findViewById(R.id.detail_collect);
			tabSeries = (TextView) rootView.findViewById(R.id.tab_series);
			tabBrief = (TextView) rootView.findViewById(R.id.tab_brief);
			briefIndicator = rootView.findViewById(R.id.tab_brief_indicator);
			seriesIndicator = rootView.findViewById(R.id.tab_series_indicator);
			briefView = (VideoBriefView) rootView.findViewById(R.id.brief_view);
			seriesView = (VideoSeriesView) rootView.findViewById(R.id.series_view);
			downloadPage = (DownloadPageView) rootView.findViewById(R.id.download_page);
			// Asks the scroll view to keep the header in view, so the page opens at its top.
			scrollView.requestChildFocus(headerLayout, null);
			postImgBg.setLayoutParams(new RelativeLayout.LayoutParams(
					posterWidth, posterHeight));
			sitesAdapter = new SitesAdapter(context, siteItems);
			siteList.setAdapter(sitesAdapter);
			// Stays hidden until isDataLoaded passes in one of the load handlers; until then the
			// loading view is shown.
			scrollView.setVisibility(View.GONE);
			downloadTitleButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
			collectButton.setOnClickListener(this);
			downloadTitleButton.setOnClickListener(this);
			siteArrowArea.setOnClickListener(this);
			sitesArrow.setOnClickListener(this);
			playArea.setOnClickListener(this);
			downloadButton.setOnClickListener(this);
			tabSeries.setOnClickListener(this);
			tabBrief.setOnClickListener(this);
			categoryBar.setOnItemClickListener(categoryItemListener);
			siteList.setOnItemClickListener(siteItemListener);
			seriesView.setOnItemClickListener(seriesItemListener);
			seriesView.setOnItemClickListenerOfSerieBar(seriesBarListener);
			downloadPage.setOnItemClickListener(downloadItemListener);
			downloadPage.setOnItemClickListenerOfSerieBar(downloadBarListener);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected final void initLoadingParams() {
		super.initLoadingParams();
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Places the loading view under the title bar and lets it fill the rest, so the back and
		// download buttons stay reachable while loading.
		layoutParam.addRule(RelativeLayout.BELOW, R.id.titlebar);
		setLoadingLayoutParams(layoutParam);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The load is started here and not in onCreateView, because the reused view tree is kept
		// while each creation of the activity triggers a fresh request.
		showLoading();
		videoDetail.setIdAndCategory(site, category);
		Log.d(TAG, "onActivityCreated.load.addr=" + this);
		presenter.loadDetail(videoDetail);
		// Clears both bits for the new request, so isDataLoaded fails until the new results come
		// back.
		dataLoadFlag = 0;
	}

	@Override
	public final void onResume() {
		super.onResume();
		handler.sendEmptyMessage(-10000);
	}


	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			activity.getBaseContext().unregisterReceiver(downloadReceiver);
		} catch (Exception e) {
		}
		// Clears the shared detail and the controller state before leaving the event bus, so a
		// late download event finds the detail already reset.
		videoDetail.reset();
		presenter.reset();
		EventBus2.getInstance().unsubscribe(downloadObserver);
	}

	// restart the episode list from the first slice
	void resetSeries() {
		// Range 0 to 60 is the first slice, the same one loadEpisodesSlice(0, ...) picks for a
		// finished album. Clearing seriesLoaded and downloadPageLoaded makes the next episode
		// result rebind the series view and the next download click reload the page.
		videoDetail.setBeginEpisode(0);
		videoDetail.setEndEpisode(60);
		seriesLoaded = false;
		downloadPageLoaded = false;
		presenter.clearCache();
		videoDetail.reset();
		seriesView.setVideoSeries(videoDetail);
		downloadPage.setVideoSeries(videoDetail);
	}

	/**
	 * Used when no stored album exists. It returns the play area to plain play and shows the
	 * not-collected icon.
	 */
	final void resetCollectState() {
		resetPlayArea();
		collected = false;
		collectIcon.setImageResource(R.drawable.detail_collect_ico);
	}

	final void resetPlayArea() {
		playAreaPaddingView.setVisibility(View.VISIBLE);
		historyTip.setVisibility(View.GONE);
		playText.setText(R.string.play);
	}

	@Override
	public final void handleMessage(Message msg) {
		String historyTips = "";
		switch (msg.what) {
		// For categories other than 1, the recorded downloads are marked on the download page. For
		// movies (category 1) only whether any record exists matters: downloadDbState becomes 1 or
		// 0, which unlocks the download button that ignores clicks while the state is -1.
		case 1: // downloads db loaded
			Log.d(TAG, "onLoadDownloadsDBCompleted...");
			if (category != 1) {
				downloadPage.setSelection(downloadList);
			} else if (downloadList != null && downloadList.size() > 0) {
				Log.d(TAG, "movie is downloading...");
				downloadDbState = 1;
			} else {
				downloadDbState = 0;
			}
			break;
		case 2: // album fetched from db
			// The stored album sets both the favourite icon and the play button; null means it was
			// never saved.
			dbAlbum = (Album) msg.obj;
			if (dbAlbum == null) {
				resetCollectState();
			} else {
				collected = dbAlbum.inFavorites;
				videoDetail.getPlayInfo().inFavorites = collected;
				if (collected) {
					collectIcon.setImageResource(R.drawable.detail_collected_ico);
				} else {
					collectIcon.setImageResource(R.drawable.detail_collect_ico);
				}
				// Not in history gives plain play. Otherwise the button becomes continue play, and
				// the tip names the last episode and the position reached.
				if (!dbAlbum.inHistory) {
					playAreaPaddingView.setVisibility(View.VISIBLE);
					historyTip.setVisibility(View.GONE);
					playText.setText(R.string.play);
					playIcon.setBackgroundResource(R.drawable.play_normal_ico);
				} else {
					Log.d(TAG, "mDBAlbum.getSite()=" + dbAlbum.site);
					Log.d(TAG, "mVideoDetail.getAlbum().getSite()="
							+ videoDetail.getPlayInfo().site);
					playText.setText(R.string.play_continue);
					playIcon.setBackgroundResource(R.drawable.play_continue_ico);
					historyTip.setVisibility(View.VISIBLE);
					playAreaPaddingView.setVisibility(View.GONE);
					VideoItem2 current = dbAlbum.currentVideo;
					historyTips = context.getString(R.string.last_time);
					// Types 1 and 6 share one format and types 2, 3 and 4 each have their own; the
					// episode fills the format. Any other type leaves only the last-time prefix,
					// to which the position is appended below.
					switch (dbAlbum.type) {
					case 1:
					case 6:
						historyTips = historyTips
						+ String.format(
								context.getString(R.string.history_watch_to_normal),
								current.episode);
						break;
					case 2:
						historyTips = historyTips
						+ String.format(
								context.getString(R.string.history_watch_to_tvplay),
								current.episode);
						break;
					case 3:
						historyTips = historyTips
						+ String.format(
								context.getString(R.string.history_watch_to_tvshow),
								current.episode);
						break;
					case 4:
						historyTips = historyTips
						+ String.format(
								context.getString(R.string.history_watch_to_comic),
								current.episode);
						break;
					default:
						break;
					}
					Log.d(TAG, "current.getEpisode()=" + current.episode);
					// A negative position marks a video watched to the end. Otherwise the position
					// is in seconds and is turned into milliseconds for formatTime, so 90 becomes
					// 90000.
					if (current.position < 0) {
						historyTip.setText(context.getString(R.string.last_time)
								+ context.getString(R.string.watched_end));
					} else {
						historyTip
						.setText(historyTips
								+ StringUtils.formatTime(current.position * 1000));
					}
				}
			}
			break;
		case 3: // detail loaded
			onVideoDetailLoaded(true, (EXCEPTION_TYPE) msg.obj);
			break;
		case 4: // detail failed
			onVideoDetailLoaded(false, (EXCEPTION_TYPE) msg.obj);
			break;
		case 5: // episodes loaded
			onEpisodesLoaded(true, msg.obj);
			break;
		case 6: // episodes failed
			onEpisodesLoaded(false, msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onViewCreated(View view) {
		// The tag of the clicked error-view button picks the action. A full retry repeats the
		// whole detail load with cleared bits and hides the content, while a bottom retry only
		// hides the error view.
		Integer i = (Integer) view.getTag();
		switch (i) {
		case R.id.btn_full_retry:
			Log.d(TAG, "click ConnectErrorView.RETRY_FULL_VIEWTAG");
			presenter.loadDetail(videoDetail);
			dataLoadFlag = 0;
			scrollView.setVisibility(View.GONE);
			hideErrorView();
			break;
		case R.id.btn_bottom_retry:
			Log.d(TAG, "click ConnectErrorView.RETRY_BOTTOM_VIEWTAG");
			hideErrorView();
			break;
		default:
			break;
		}
	}

	private void onVideoDetailLoaded(boolean success, EXCEPTION_TYPE error_type) {
		if (success) {
			// Marks the detail part as loaded; for category 1 this alone satisfies isDataLoaded
			// below.
			dataLoadFlag |= FLAG_DETAIL;
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(posterInnerWidth,
					posterInnerHeight);
			posterImage.setLayoutParams(layoutParams);
			posterImage.setTag(videoDetail.getImgUrl());
			imageLoader.displayImage(videoDetail.getImgUrl(),
					posterImage, imageOptions);
			titleView.setText(videoDetail.getTitle());
			briefView.bindVideo(videoDetail, category);
			// Default text for any category. Category 3 then replaces it with the presenter label,
			// and category 4 with the type label.
			actorView.setText(String.format(getString(R.string.actor),
					videoDetail.getActorsText()));
			switch (videoDetail.getCategory()) {
			case 1:
			case 2:
				actorView.setText(String.format(getString(R.string.actor),
						videoDetail.getActorsText()));
				break;
			case 3:
				actorView.setText(String.format(getString(R.string.presenter),
						videoDetail.getDirectorsText()));
				break;
			case 4:
				actorView.setText(String.format(getString(R.string.type),
						videoDetail.getTypesText()));
				break;
			default:
				break;
			}
			displayRate(rateView, videoDetail);
			displaySeasons();
			displaySites();
			displayPubTime();
			// Movies have no episode list, so the recorded downloads are collected at once. Other
			// categories request episodes, and their loading finishes in onEpisodesLoaded.
			if (category != 1) {
				presenter.loadEpisodes(videoDetail);
			} else {
				presenter.collectDownloadIndexes(videoDetail, downloadList);
			}
			if (isDataLoaded()) {
				scrollView.setVisibility(View.VISIBLE);
				dismissLoading();
				presenter.fetchAlbum(videoDetail);
			}
		} else {
			// The failure branch clears the bit, so play, download and collect stay inert. A
			// network error shows the retry view; any other error only shows a toast.
			dataLoadFlag &= ~FLAG_DETAIL;
			dismissLoading();
			switch (error_type) {
			case NET_EXCEPTION:
				Log.d(TAG, "net exception....");
				showNetError();
				break;
			default:
				Toast.makeText(context,
						R.string.server_detail_error,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	private void onEpisodesLoaded(boolean success, Object obj) {
		Log.d(TAG, "onLoadEpisodesCompleted...success=" + success);
		if (success) {
			// An empty list still counts as loaded; it only leaves the current episode as it is.
			dataLoadFlag |= FLAG_EPISODES;
			Album album = videoDetail.getPlayInfo();
			List episodes = album.videos;
			if (episodes != null && episodes.size() > 0) {
				// The current episode is the first of an ascending list, otherwise the last one;
				// for three episodes in descending order that is index 2.
				if (album.ascending) {
					album.currentVideo = (VideoItem2) episodes.get(0);
				} else {
					album.currentVideo = (VideoItem2) episodes.get(episodes.size() - 1);
				}
			}
			// Only an explicit Boolean false skips caching; any other value, null included, caches
			// the episodes.
			if (obj instanceof Boolean && !(Boolean) obj) {
				Log.d(TAG, "not cache....");
			} else {
				presenter.cacheEpisodes(videoDetail);
			}
			// While the download page is open, new episodes refresh it and its download marks.
			// Otherwise the first result binds the series view and later results only refresh it.
			if (downloadPage.getVisibility() == View.VISIBLE) {
				downloadPage.refresh();
				presenter.collectDownloadIndexes(videoDetail, downloadList);
			} else {
				if (!seriesLoaded) {
					seriesView.setVideoSeries(videoDetail);
					seriesLoaded = true;
				} else {
					seriesView.refresh();
				}
			}
			displayRate(rateView, videoDetail);
			displaySeasons();
			displayYears();
			displaySites();
			displayPubTime();
			showSeriesTab();

			if (isDataLoaded()) {
				scrollView.setVisibility(View.VISIBLE);
				Log.d(TAG, "showLoading.false");
				dismissLoading();
				presenter.fetchAlbum(videoDetail);
			}
		} else {
			dataLoadFlag &= ~FLAG_EPISODES;
			dismissLoading();
			// Only an EXCEPTION_TYPE payload gives user feedback; any other failure payload just
			// removes the loading view.
			if (obj instanceof EXCEPTION_TYPE) {
				EXCEPTION_TYPE error_type = (EXCEPTION_TYPE) obj;
				switch (error_type) {
				case NET_EXCEPTION:
					Log.d(TAG, "net exception....");
					showNetError();
					break;
				default:
					Toast.makeText(context,
							R.string.server_detail_error,
							Toast.LENGTH_LONG).show();
					break;
				}
			}
		}
	}

	void displayPubTime() {
		// Falls back to the year when the publish time is empty. If both are empty, the view keeps
		// whatever text it had.
		String pubTime = videoDetail.getPubtime();
		if (StringUtils.isEmpty(pubTime)) {
			pubTime = videoDetail.getYear();
		}
		if (!StringUtils.isEmpty(pubTime)) {
			pubTime = String.format(getString(R.string.pub_time), pubTime);
			pubTimeView.setText(pubTime);
		}
	}

	void displaySites() {
		Log.d(TAG, "displaySitesView...size = "
				+ videoDetail.getSites().size());
		// getSites must not return null. An empty list hides the site area, and otherwise the list
		// is copied into siteItems and the current site logo is loaded.
		if (videoDetail.getSites().size() == 0) {
			siteArrowArea.setVisibility(View.GONE);
		} else {
			siteArrowArea.setVisibility(View.VISIBLE);
			siteItems.clear();
			siteItems.addAll(videoDetail.getSites());
			sitesAdapter.notifyDataSetChanged();
			ImageLoader.getInstance().displayImage(videoDetail.getCurrentSiteLogo(),
					siteIcon);
		}

	}

	void displayYears() {
		// Runs only for category 3, and only until a non-empty year list has been shown once.
		if (yearsLoaded || category != 3) {
			return;
		}
		Log.d(TAG, "displayYearsView....");
		int selectedIndex = 0;
		String[] years = videoDetail.getYears();
		if (years != null && years.length > 0) {
			ArrayList seasonNames = new ArrayList();
			for (int i = 0; i < years.length; i++) {
				Log.d(TAG, "years = " + years[i]);
				seasonNames.add(years[i]);
				// The selection is the entry equal to the detail's year, or index 0 if none
				// matches; for years A, B with year B it is 1. The chosen year is written back, so
				// an unmatched year becomes years[0].
				if (videoDetail.getYear().equals(years[i])) {
					selectedIndex = i;
				}
			}
			categoryBar.setVisibility(View.VISIBLE);
			categoryBar.setCategories(seasonNames);
			categoryBar.setSelection(selectedIndex);
			videoDetail.setYear(years[selectedIndex]);
			yearsLoaded = true;
		}
	}

	void displaySeasons() {
		// Runs only for categories 2 and 4, and only until a non-empty season list has been shown.
		// The season whose id equals site is selected; if none matches, setSelection is not
		// called.
		if (sitesLoaded || (category != 4
				&& category != 2)) {
			return;
		}
		int selectedIndex = 0;
		Season[] seasons = videoDetail.getSeasons();
		if (seasons != null && seasons.length > 0) {
			ArrayList seasonNames = new ArrayList();
			for (Season season : seasons) {
				seasonNames.add(season.seasonName);
			}
			categoryBar.setVisibility(View.VISIBLE);
			categoryBar.setCategories(seasonNames);
			for (int i = 0; i < seasons.length; i++) {
				if (site.equals(seasons[i].seasonId)) {
					selectedIndex = i;
					categoryBar.setSelection(selectedIndex);
					break;
				}
			}
			sitesLoaded = true;
		}
	}

	void showSites(boolean show) {
		Log.d(TAG, "showSitesView.show=" + show);
		// When shown, sitesArrow's left padding is the arrow icon's on-screen centre minus 10dp.
		// For example, an icon at left 600 and 40 wide, at 2 pixels per dp, gives 620 - 20 = 600.
		if (show) {
			sitesArrow.setVisibility(View.VISIBLE);
			siteList.setVisibility(View.VISIBLE);
			arrowIcon.setImageResource(R.drawable.detail_sites_shrink);
			Rect rect = new Rect();
			arrowIcon.getGlobalVisibleRect(rect);
			int start = rect.left + rect.width() / 2
			- StringUtils2.dipToPx(context, 10.0F);
			sitesArrow.setPadding(start, 0, 0, 0);
		} else {
			sitesArrow.setVisibility(View.GONE);
			siteList.setVisibility(View.GONE);
			arrowIcon.setImageResource(R.drawable.detail_sites_expand);
		}
	}

	/**
	 * Category 1 needs only FLAG_DETAIL; every other category needs both bits. For example, a flag
	 * value of 1 passes for a movie but fails for a series.
	 */
	private boolean isDataLoaded() {
		boolean loaded = true;
		Log.d(TAG, "mDataLoadFlag=" + dataLoadFlag);
		if (category == 1) {
			if ((dataLoadFlag & FLAG_DETAIL) == 0) {
				loaded = false;
			}
		} else {
			if ((dataLoadFlag & FLAG_DETAIL) == 0
					|| (dataLoadFlag & FLAG_EPISODES) == 0) {
				loaded = false;
			}
		}
		return loaded;
	}

	private void showSeriesTab() {
		Log.d(TAG, "toVideoSeries....");
		tabSeries.setVisibility(View.VISIBLE);
		seriesView.setVisibility(View.VISIBLE);
		briefView.setVisibility(View.GONE);

		seriesIndicator.setVisibility(View.VISIBLE);
		briefIndicator.setVisibility(View.GONE);
	}

	/**
	 * Resumes the stored history video when the stored album is in history and is on the same
	 * site. Otherwise a movie plays its current video, and a series plays the first checked
	 * episode, or nothing if none is checked or the list is empty.
	 */
	private void playVideo() {
		if (isDataLoaded()) {
			if (dbAlbum != null && dbAlbum.inHistory
					&& videoDetail.getPlayInfo().site.equals(dbAlbum.site)) {
				if (category == 1 && videoDetail.isSpecialSite()) {
					Log.d(TAG, "mDBAlbum.getListName()=" + dbAlbum.title);
					Log.d(TAG, "mDBAlbum.getCurrent().getName()=" + dbAlbum.currentVideo.getName());
					Log.d(TAG, "mDBAlbum.getSite()=" + dbAlbum.site);
					Log.d(TAG, "mDBAlbum.getRefer()=" + dbAlbum.refer);
					Log.d(TAG, "mDBAlbum.getCurrent().getUrl()=" + dbAlbum.currentVideo.pageUrl);
				}
				PlayerLauncher.launchPlayer(activity,
						dbAlbum, dbAlbum.currentVideo);
				StatLogManager.getInstance(context).reportClick(
						context, title,
						dbAlbum.currentVideo.getName(), "");
			} else {
				Album album = videoDetail
				.getPlayInfo();
				if (category == 1) {
					if (videoDetail.isSpecialSite()) {
						Log.d(TAG, "album.getCurrent().getUrl()=" + album.currentVideo.pageUrl);
					}
					PlayerLauncher.launchPlayer(activity,
							album, album.currentVideo);
					StatLogManager.getInstance(context)
					.reportClick(context, title,
							album.title, "");
				} else {
					int checkIndex = -1;
					List episodes = album.videos;
					if (episodes.size() == 0) {
						return;
					}
					Log.d(TAG, "album.getSite()"
							+ album.site);
					for (int i = 0; i < episodes.size(); i++) {
						if (((VideoItem2) episodes.get(i)).checked) {
							checkIndex = i;
							break;
						}
					}
					if (checkIndex != -1) {
						Log.d(TAG, "album.getListNam="
								+ album.title);
						album.currentVideo = (VideoItem2) episodes
						.get(checkIndex);
						PlayerLauncher.launchPlayer(
								activity, album,
								album.currentVideo);
						StatLogManager.getInstance(context)
						.reportClick(context, title,
								album.title, "");
					}
				}
			}
		}
	}

	/**
	 * The checks run in this order: storage mounted, network available, more than 100 MiB free,
	 * then connection state. Each failure shows a toast and stops.
	 */
	void startDownload(int index) {
		// 判断在线，sdcard是否可用，网络是否可用，是否为wifi
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context,
					R.string.dialog_sdcard_message,
					Toast.LENGTH_LONG).show();
			return;
		}

		if (!networkHelper.isAvailable()) {
			// network is not available
			Toast.makeText(
					context, R.string.network_not_available,
					Toast.LENGTH_LONG).show();
			return;
		}

		//if sdcard size < 100M
		if (DeviceInfo.getSdAvailableSize() <= 100 * 1024 * 1024) {
			Toast.makeText(context,
					R.string.task_sdcard_full_error,
					Toast.LENGTH_LONG).show();
			return;
		}

		//if online , but no wifi
		if (!networkHelper.isConnected()) {
			// The dialog handler gets the index, so that confirming can continue with the same
			// episode.
			PopupDialog dialog = new PopupDialog(activity,
					new PopupResultHandler(this, index));
			dialog.setTitle(dialog.getString(R.string.downlaod_dialog_title))
			.setMessage(dialog.getString(R.string.dialog_not_wifi_download_message))
			.setPositiveButton(dialog.getString(R.string.ok))
			.setNegativeButton(dialog.getString(R.string.cancel))
			.show();
		} else {
			downloadEpisode(index);
		}
	}

	void downloadEpisode(int index) {
		// For a series the index is marked at once on the download page. For a movie the state
		// becomes 1, so a second click shows the already-downloading tip.
		presenter.createDownloadTask(videoDetail, index);
		if (category != 1) {
			// add selected index for check state
			downloadPage.setSelection(index);
		} else {
			downloadDbState = 1;
		}
		Toast.makeText(context, R.string.download_tip, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_titlebar_back:
			// Back goes through hideLoading: with the download page open it only closes that page,
			// and otherwise it finishes the activity.
			hideLoading();
			break;
		case R.id.detail_titlebar_download:
			Intent intent = new Intent(activity, PersonalDownloadActivity.class);
			startActivity(intent);
			activity.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
			StatsReporter.trackDownloaderClick(context);
			break;
		case R.id.play:
			playVideo();
			StatsReporter.trackDetailClick(context, 10030);
			break;
		case R.id.tab_brief:
			Log.d(TAG, "toBrief....");
			tabBrief.setVisibility(View.VISIBLE);
			seriesView.setVisibility(View.GONE);
			briefView.setVisibility(View.VISIBLE);

			seriesIndicator.setVisibility(View.GONE);
			briefIndicator.setVisibility(View.VISIBLE);
			StatsReporter.trackDetailClick(context, 10032);
			break;
		case R.id.tab_series:
			showSeriesTab();
			break;
		case R.id.download:
			// Before everything has loaded, the click does nothing except the stats report below.
			// A movie downloads directly at index 0, while a series opens the download page over
			// the detail.
			if (isDataLoaded()) {
				if (category == 1) {
					if (downloadDbState == -1) {
						Log.d(TAG, "download db is not ready");
					} else if (downloadDbState == 0) {
						startDownload(0);
					} else if (downloadDbState == 1) {
						Toast.makeText(context,
								R.string.download_exist_tip,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Log.d(TAG, "toDownloadPage....");
					// Switches the controller's episode key for the download page; hideLoading
					// switches it back with setDownloadRegionKey.
					presenter.setSeriesRegionKey(videoDetail);
					downloadPage.setVisibility(View.VISIBLE);
					titleText.setText(R.string.movie_detail_offline_download);
					collectButton.setVisibility(View.GONE);
					if (!downloadPageLoaded) {
						// The first open loads slice 0 without clearing the episodes bit, so
						// isDataLoaded keeps passing. Later opens restore the download episode set
						// for multi-episode albums and refresh the page.
						loadEpisodesSlice(0, false);
						downloadPage.setVideoSeries(videoDetail);
						downloadPageLoaded = true;
					} else {
						if (VideoDetailController.isMultiEpisode(videoDetail)) {
							presenter.restoreDownloadEpisodes(videoDetail);
						}
						downloadPage.refresh();
					}
					presenter.collectDownloadIndexes(videoDetail, downloadList);
				}
			}

			// 下载按钮点击埋点
			StatsReporter.trackDetailClick(context, 10031);

			break;
		case R.id.collect:
			// The stats code is picked from the state before the toggle, so it is reported even
			// when the data is not loaded.
			if (collected) {
				StatsReporter.trackDetailClick(context, 10028);
			} else {
				StatsReporter.trackDetailClick(context, 10027);
			}
			if (isDataLoaded()) {

				// The icon, the saved flag, the toast and the collected field all flip together.
				// The saved album's favourite flag comes from the second saveAlbum argument.
				if (!collected) {
					collectIcon.setImageResource(R.drawable.detail_collected_ico);
					Log.d(TAG, "mVideoDetail.getAlbum().getNewestId="
							+ videoDetail.getPlayInfo().curEpisode);
					presenter.saveAlbum(videoDetail.getPlayInfo(), true);
					Toast.makeText(
							context,
							context.getString(R.string.favorite_info_add),
							Toast.LENGTH_SHORT).show();
				} else {
					collectIcon.setImageResource(R.drawable.detail_collect_ico);
					presenter.saveAlbum(videoDetail.getPlayInfo(), false);
					Toast.makeText(
							context,
							context.getString(R.string.favorite_info_remove),
							Toast.LENGTH_SHORT).show();
				}
				collected = !collected;
			}
			break;
		case R.id.site_arrow_area:
			// The click toggles the site list from its current visibility, and opening it is
			// reported to stats.
			boolean show = false;
			if(siteList.getVisibility() != View.VISIBLE){
				// 选择站点动作埋点
				StatsReporter.trackDetailClick(context, 10029);

			}
			if (siteList.getVisibility() == View.VISIBLE) {
				show = false;
			} else {
				show = true;

			}
			showSites(show);
			break;
		default:
			break;
		}
	}

	void loadEpisodesSlice(int slice, boolean changeSlice) {
		Log.d(TAG, "loadEpisodesSlice...slice=" + slice);
		// Does nothing unless the album has multiple episodes. A finished album counts slices from
		// episode 0, so slice 1 covers 60 to 120. An unfinished one counts back from
		// getEpisodeCount, so a count of 3 with slice 0 covers 120 to 180.
		if (VideoDetailController.isMultiEpisode(videoDetail)) {
			if (videoDetail.isFinished()) {
				videoDetail.setBeginEpisode(slice * 60);
				videoDetail.setEndEpisode((slice + 1) * 60);
			} else {
				int episodeCount = videoDetail.getEpisodeCount();
				videoDetail.setBeginEpisode((episodeCount - 1 - slice) * 60);
				videoDetail.setEndEpisode((episodeCount - slice) * 60);
			}
			if (changeSlice) {
				// A real slice change clears the episodes bit, so play, download and collect wait
				// until the new slice arrives in onEpisodesLoaded.
				dataLoadFlag &= ~FLAG_EPISODES;
			}
			presenter.loadEpisodes(videoDetail);

			showLoadingOfType(3);
			Log.d(TAG, "showLoading.true");
		}
	}

	public final void hideLoading(){
		// Closing the download page restores the series episodes, refreshing the series view only
		// when the controller reports a change. It then switches the key back and restores the
		// title and collect button.
		if(downloadPage.getVisibility() == View.VISIBLE){
			Log.d(TAG, "exitDownloadPage...");
			dismissLoading();
			if(presenter.restoreSeriesEpisodes(videoDetail)){
				seriesView.refresh();
			}
			presenter.setDownloadRegionKey(videoDetail);
			downloadPage.setVisibility(View.GONE);
			titleText.setText(R.string.video_detail_header_title);
			collectButton.setVisibility(View.VISIBLE);
		}else{
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}

	private void displayRate(TextView rateView, AlbumInfo detail) {
		String status = "";
		boolean isFinished = detail.isFinished();
		// Categories 1 and 3 set the text and return early. Categories 2 and 4 choose a format
		// string that is filled with the current episode at the end, and any other category
		// formats an empty string.
		switch (category) {
		case 1:
			float rate = detail.getRating();
			status = rate > 0.0F ? String.format(
					context.getString(R.string.rating_format), Float.valueOf(rate))
					: context.getString(R.string.no_rate);
			rateView.setText(status);
			return;
		case 2:
			// The finished format is used only when the album is finished and its current episode
			// equals the maximum one; otherwise the update-to format is used.
			if (isFinished
					&& detail.getCurEpisode()
					.equals(detail.getMaxEpisode())) {
				status = context.getString(R.string.tvplay_finish_format);
			} else {
				status = context.getString(R.string.update_to_tvplay);
			}
			break;
		case 3:
			String date = detail.getCurEpisode();
			// An 8-character value is split 4-2-2 with dashes, so 12345678 becomes 1234-56-78.
			// Other lengths are shown as they are.
			if (!StringUtils.isEmpty(date) && date.length() == 8) {
				date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-"
				+ date.substring(6, 8);
			}
			rateView.setText(date);
			return;
		case 4:
			if (isFinished
					&& detail.getCurEpisode()
					.equals(detail.getMaxEpisode())) {
				status = context.getString(R.string.comic_finish_format);
			} else {
				status = context.getString(R.string.update_to_comic);
			}
			break;
		default:
			break;
		}
		rateView.setText(String.format(status, detail.getCurEpisode()));
	}

}
