/*
 * Shows one channel's videos in a pull-to-refresh list with a load-more footer, an optional banner
 * header, an order bar and a collapsible filter panel. setChannel or setChannelWithoutBanner fills
 * listRequest first; onCreateView builds the views once, and onActivityCreated posts message
 * -10001, whose handling calls startLoad. VideoListLoader submits the video, filter and banner
 * requests, and their callbacks post codes 0 to 6 to the handler given to the loader;
 * handleMessage routes these to the filter setup, onRefreshCompleted, onLoadMoreCompleted or
 * updateBannerView. The companion listener classes change the package-visible fields and call
 * startLoad after each filter or order pick.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.model.VideoInfo;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.FilterView;
import com.baidu.video.ui.widget.OrderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements View.OnTouchListener {
    static final String TAG = VideoListFragment.class.getSimpleName();
    /**
     * Set as the request cursor in applyChannel and stamped as source id on clicked videos.
     */
    int channelId;
    /**
     * Filled by the banner request; updateBannerView reads its flash videos.
     */
    FlashVideoList bannerData = new FlashVideoList();
    VideoActivity activity3;
    /**
     * Conditions and sort orders are copied from listRequest only when they first arrive
     * (handleMessage case 0); while either list is empty, startLoad requests them again.
     */
    List filterList = new ArrayList();
    List orderList = new ArrayList();
    /**
     * Shared request state: channel settings, chosen condition and sort field, paging and the
     * videos of the last response. Listener classes change it directly and then call startLoad.
     */
    VideoListData listRequest = new VideoListData();
    NavigationService videoSource;
    PullToRefreshListView refreshListView;
    /**
     * Handed to the adapter at creation, then changed in place before each notifyDataSetChanged
     * call.
     */
    private List videoList = new LinkedList();
    /**
     * Per-title settings read here: the filter-open flag and the last update time.
     */
    private ConfigManager cacheManager;
    private VideoListLoader videoLoader;
    private ChannelTitleBar titleBar;
    private FilterView filterView;
    private OrderView orderView;
    private LoadMoreView footerView;
    private ListView listView;
    private VideoGridAdapter3 adapter;
    private Animation showAnimation;
    private Animation hideAnimation;
    private boolean showTitleBar = true;
    /**
     * Cleared by setChannelWithoutBanner; onActivityCreated reads it to drop the banner header and
     * startLoad reads it to skip the banner request.
     */
    private boolean loadBanner = true;
    private RecommendBannerView bannerHeaderView;
    /**
     * Guide overlay shown on phones while the loader's hasCache is true; null once dismissed.
     */
    private View helperView;
    /**
     * Built lazily by buildExceptionCodes and reused after that.
     */
    private static int[] exceptionCodes;

    private View.OnClickListener titleBarClickListener = new TitleBarClickListener3(this);

    private GridItemClickListener itemClickListener = new VideoItemClickListener(this);
    private PairSelectListener filterItemListener = new FilterItemClickListener(this);
    private OnExpandStateChangeListener orderExpandListener = new OrderExpandListener(this);
    private IndexSelectListener orderItemListener = new OrderItemClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

    private AdapterView.OnItemClickListener bannerItemClickListener =
            new BannerItemClickListener(this);

    private RefreshListener refreshListener = new PlaybackDelayCallback(this);

    private CollapseListener pullYListener = new HideCallback(this);


    /**
     * The codes: -10001 runs startLoad (posted 300 ms after onActivityCreated), -10000 tells the
     * callback the fragment is ready (posted by onResume), -1 hides the filter panel with
     * animation, 0 comes from the filter request, 1 to 4 from the video request and 5 and 6 from
     * the banner request.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case -10001:
                startLoad();
                return;
            case -10000:
                // With no callback set, readiness is not reported.
                if (this.callback != null)
                    this.callback.onReady(this);
                return;
            case -1:
                setFilterVisible(false, true);
                return;
            case 0:
                // filters and orders are only applied once, when they first arrive
                if ((this.listRequest.getOrders().size() <= 0) || (this.orderList.size() != 0))
                    return;
                this.orderList.clear();
                this.orderList.addAll(this.listRequest.getOrders());
                // The order bar gets only the display names in orderList order, e.g. three orders
                // give three labels, so an index picked there maps back into orderList.
                ArrayList localArrayList = new ArrayList();
                for (FilterCondition localFilterCondition : (List<FilterCondition>) this.orderList) {
                    localArrayList.add(localFilterCondition.name);
                }
                this.orderView.setOrders(localArrayList);
                this.filterList.clear();
                this.filterList.addAll(this.listRequest.getConditions());
                this.filterView.setFiltes(this.filterList);
                // The panel starts hidden; the per-title flag below decides whether it opens now.
                this.filterView.setVisibility(View.GONE);
                this.orderView.setVisibility(View.VISIBLE);
                // An enabled flag opens the panel once, without animation, and is then turned off
                // so it stays closed on later loads.
                if (this.cacheManager.isFilterEnabled(title)) {
                    setFilterVisible(true, false);
                    this.cacheManager.disableFilter(title);
                    RequestResultReporter.report(this.handler);
                } else {
                    setFilterVisible(false, false);
                }
                return;
            // Success cases pass NO_EXCEPTION; failure cases cast obj back to the exception type
            // the callback put there.
            case 1:
                onRefreshCompleted(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
                return;
            case 2:
                onRefreshCompleted(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                return;
            case 3:
                onLoadMoreCompleted(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
                return;
            case 4:
                onLoadMoreCompleted(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                return;
            case 5:
                updateBannerView(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
                return;
            case 6:
                updateBannerView(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                return;
            default:
                return;
        }
    }

    /**
     * Must run before startLoad, because the channel values go into listRequest, which every load
     * reads.
     */
    public final void setChannel(String newTitle, int channelId, String keyword, String tag) {
        applyChannel(newTitle, channelId, keyword, tag);
    }

    public final void setChannelWithoutBanner(String newTitle, int channelId, String keyword, String tag) {
        applyChannel(newTitle, channelId, keyword, tag);
        // applyChannel leaves loadBanner alone, so it is cleared here; the banner header is
        // removed only if this runs before onActivityCreated.
        loadBanner = false;
    }

    private void applyChannel(String newTitle, int channelId, String keyword, String tag) {
        title = newTitle;
        this.channelId = channelId;
        listRequest.setCursor(this.channelId);
        listRequest.setKeyword(keyword);
        listRequest.setTag(tag);
        showTitleBar = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Ends a running pull-to-refresh so the indicator is not left in its refreshing state
        // after stop.
        refreshListView.onRefreshComplete();
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View viewGroup = null;
        // Without a container nothing is built and null is returned.
        if (paramViewGroup == null)
            return viewGroup;
        // Views and helpers are built only on the first call; later calls reuse rootView and the
        // listeners already attached.
        if (rootView == null) {
            this.activity3 = ((VideoActivity) activity);
            this.context = activity.getBaseContext();
            this.cacheManager = (ConfigManager) ConfigManagerProvider.getConfigManager(this.context);
            // The loader gets this fragment's handler, whose message codes handleMessage handles.
            this.videoLoader = new VideoListLoader(this.activity3, this.handler);
            this.showAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_from_top_v);
            this.hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_to_top_v);
            rootView = ((ViewGroup) paramLayoutInflater.inflate(R.layout.channel_videolist_frame, null));
            // The helper overlay covers the whole root on phones only, and only while the loader
            // reports a first visit; touches on it and on the root go to onTouch.
            if ((!DeviceInfo.isTablet()) && (this.videoLoader.hasCache())) {
                this.helperView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.main_page_helper, null);
                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                this.rootView.addView(this.helperView, localLayoutParams);
                this.helperView.setOnTouchListener(this);
                this.rootView.setOnTouchListener(this);
            }
            this.titleBar = ((ChannelTitleBar) this.rootView.findViewById(R.id.channel_titlebar));
            this.refreshListView = ((PullToRefreshListView) this.rootView.findViewById(R.id.list_vew));
            this.footerView = new LoadMoreView(this.context);
            this.orderView = ((OrderView) this.rootView.findViewById(R.id.order_view));
            this.filterView = ((FilterView) this.rootView.findViewById(R.id.filter_view));
            this.refreshListView.setDisableScrollingWhileRefreshing(true);
            this.listView = ((ListView) this.refreshListView.getRefreshableView());
            this.bannerHeaderView = new RecommendBannerView(this.context);
            this.bannerHeaderView.setVisibility(View.GONE);
            // Header and footer are added before setAdapter, as older ListView versions require;
            // the banner header starts hidden.
            this.listView.addHeaderView(this.bannerHeaderView);
            // The load-more footer is removed on network errors and added back once data arrives.
            this.listView.addFooterView(this.footerView, null, true);
            this.adapter = new VideoGridAdapter3(this.context, this.videoList);
            this.listView.setAdapter(this.adapter);
            this.titleBar.setTag(this.title);
            if (!this.showTitleBar)
                this.rootView.removeView(this.titleBar);
            this.orderView.setOnExpandStateChangeListener(this.orderExpandListener);
            this.listView.setOnScrollListener(this.scrollListener);
            this.adapter.setOnItemClickListener(this.itemClickListener);
            this.titleBar.setOnClickListener(this.titleBarClickListener);
            this.filterView.setOnItemClickListener(this.filterItemListener);
            this.orderView.setOnItemClickListener(this.orderItemListener);
            // Pull-to-refresh goes to refreshListener, and reaching the PULL_TO_REFRESH state
            // during a pull calls pullYListener.onCollapse.
            this.refreshListView.setOnRefreshListener(view -> this.refreshListener.onRefresh());
            this.refreshListView.setOnPullEventListener((view, state, direction) -> {
                if (state == PullToRefreshBase.State.PULL_TO_REFRESH)
                    this.pullYListener.onCollapse();
            });
            this.bannerHeaderView.setOnItemClickListener(this.bannerItemClickListener);
            this.videoSource = ((NavigationService) NavigationServiceFactory.create(this.context));
        }
        return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }

    @Override
    public final void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        Log.d(TAG, "onActivityCreated.....");
        // Only an empty list starts a load, so a fragment that already has data keeps it; the 300
        // ms delay goes through message -10001.
        if (this.videoList.size() == 0) {
            showLoading();
            this.handler.sendEmptyMessageDelayed(-10001, 300L);
        }
        // The header can only be dropped here, after onCreateView added it, so
        // setChannelWithoutBanner must come before this callback.
        if (!this.loadBanner)
            this.listView.removeHeaderView(this.bannerHeaderView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting readiness through the handler makes callback.onReady run after onResume returns.
        this.handler.sendEmptyMessage(-10000);
        // Restores the filter panel from the per-title flag without animation.
        if (this.cacheManager.isFilterEnabled(this.title))
            setFilterVisible(true, false);
        else
            setFilterVisible(false, false);
        this.bannerHeaderView.startAutoScroll();
        // While resumed, the banner pager intercepts sliding menu touches; onPause gives them to
        // the title bar and stops the auto scroll.
        this.activity3.getSlidingMenu().setAboveTouchInterceptor(this.bannerHeaderView.getBannerViewPager());
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.activity3.getSlidingMenu().setAboveTouchInterceptor(this.titleBar);
        this.bannerHeaderView.stopAutoScroll();
    }

    /**
     * Full reload: label from the stored update time, error view hidden, request reset, then
     * filters (if still missing), the list and the banner.
     */
    final void startLoad() {
        Log.d(TAG, "startLoad..");
        // 8192 is the same key onRefreshCompleted uses to save the time.
        this.refreshListView.setLastUpdatedLabel(this.cacheManager.getLogTime(8192, this.title));
        hideErrorView();
        // reset is called before any request is submitted.
        this.listRequest.reset();
        if ((this.filterList.size() == 0) || (this.orderList.size() == 0))
            this.videoLoader.loadFilters(this.listRequest);
        this.videoLoader.load(this.listRequest);
        if (this.loadBanner)
            this.videoLoader.loadBanner(this.bannerData);
    }

    final void startLoadMore() {
        Log.d(TAG, "startLoadMore...");
        // Returns while a video request is in flight or the request reports no more videos, so
        // scrolling can call this repeatedly.
        if ((this.videoLoader.isLoading()) || (!this.listRequest.hasMoreVideos()))
            return;
        this.footerView.showLoading();
        // Filters are fetched again only when the request has no conditions (null), unlike
        // startLoad, which checks the local lists.
        if (this.listRequest.getConditions() == null)
            this.videoLoader.loadFilters(this.listRequest);
        this.videoLoader.loadMore(this.listRequest);
    }

    /**
     * Ends a full reload: on success the list is replaced and scrolled to the top; on failure only
     * network errors change the screen.
     */
    private void onRefreshCompleted(boolean success, HttpCallBack.EXCEPTION_TYPE type) {
        dismissLoading();
        this.refreshListView.onRefreshComplete();
        if (success){
            this.footerView.setStatus(this.listRequest.getVideoNum(), this.listRequest.hasMoreVideos());
            this.videoList.clear();
            this.videoList.addAll(this.listRequest.getVideos());
            this.adapter.notifyDataSetChanged();
            this.listView.setSelection(0);
            // Saved under key 8192 for this title; startLoad shows it as the last-updated label.
            this.cacheManager.setLogTime(8192, this.title, System.currentTimeMillis());
            // An empty result shows the no-data error, hides the list and opens the filter panel
            // without animation.
            if (this.videoList.size() == 0) {
                showErrorOfType(ErrorView.ErrorType.OtherError, getString(R.string.no_data_tips));
                this.refreshListView.setVisibility(View.GONE);
                setFilterVisible(true, false);
            } else {
                hideErrorView();
                refreshListView.setVisibility(View.VISIBLE);
                // Adds the footer back if a network error removed it.
                if (this.listView.getFooterViewsCount() == 0)
                    this.listView.addFooterView(this.footerView, null, true);
            }
        } else {
            // The table maps the exception to a small code; only 2 (network) has a branch here, so
            // parse, server and other failures leave the list as it was.
            switch (buildExceptionCodes()[type.ordinal()]) {
                default:
                    break;
                case 2:
                    Log.d(TAG, "net exception....");
                    this.videoList.clear();
                    this.adapter.notifyDataSetChanged();
                    showNetError();
                    if (this.listView.getFooterViewsCount() > 0)
                        this.listView.removeFooterView(footerView);
            }
        }
        Log.d(TAG, "onRefreshCompleted.success=" + success + ", size = " + this.videoList.size());
    }
    /**
     * Ends a load-more request: on success the new page is appended, or replaces the list when the
     * request reports it is the first page.
     */
    private void onLoadMoreCompleted(boolean success, HttpCallBack.EXCEPTION_TYPE type) {
        if (success) {
            this.footerView.setStatus(this.listRequest.getVideoNum(), this.listRequest.hasMoreVideos());
            if (this.listRequest.isFromFirstPage())
                this.videoList.clear();
            this.videoList.addAll(this.listRequest.getVideos());
            this.adapter.notifyDataSetChanged();
            if (this.videoList.size() > 0) {
                hideErrorView();
                // 0 is View.VISIBLE.
                if (this.refreshListView.getVisibility() != 0)
                    this.refreshListView.setVisibility(View.VISIBLE);
                if (this.listView.getFooterViewsCount() == 0)
                    this.listView.addFooterView(this.footerView, null, true);
            }
        } else {
            // Network failures show a tip in the footer; every other type shows the server error
            // toast.
            switch (buildExceptionCodes()[type.ordinal()]) {
                default:
                    Toast.makeText(this.context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    this.footerView.showTip(R.string.net_error);
            }
        }
        Log.d(TAG, "onLoadMoreCompleted.success=" + success + ", size = " + this.videoList.size());
    }

    /**
     * Builds one BannerModel per flash video from its title and image URL, e.g. four flash videos
     * give four models, and hands them to the header; failures use the same toast or footer tip as
     * load more.
     */
    private void updateBannerView(boolean success, HttpCallBack.EXCEPTION_TYPE type) {
        if (success) {
            String str = TAG;
            Log.d(str, "updateBannerView");
            ArrayList bannerModels = new ArrayList();
            int size = this.bannerData.getFlashVideos().size();
            for (int j = 0; j < size; j++) {
                bannerModels.add(new BannerModel(((VideoInfo) this.bannerData.getFlashVideos().get(j)).getTitle(), ((VideoInfo) this.bannerData.getFlashVideos().get(j)).getImgUrl()));
            }
            this.bannerHeaderView.setBannerModels(bannerModels);
        } else {
            switch (buildExceptionCodes()[type.ordinal()]) {
                default:
                    Toast.makeText(this.context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    this.footerView.showTip(R.string.net_error);
            }
        }
    }

    /**
     * paramBoolean1 asks for the panel to be shown, paramBoolean2 for animation.
     */
    private void setFilterVisible(boolean paramBoolean1, boolean paramBoolean2) {
        // With no filters loaded nothing changes, not even the order bar's expanded state.
        if (this.filterList.size() == 0)
            return;
        if (paramBoolean1) {
            // Already visible: returns before the layout and order bar updates.
            if (this.filterView.getVisibility() == 0)
                return;
            this.filterView.setVisibility(View.VISIBLE);
            if (paramBoolean2) {
                this.filterView.setAnimation(this.showAnimation);
                this.showAnimation.start();
            }

            // Loading and error views are laid out below the open panel (rule 3 is
            // RelativeLayout.BELOW), and the panel takes the sliding menu touches.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(3, R.id.filter_view);
            this.setLoadingLayoutParams(layoutParams);
            this.setErrorLayoutParams(layoutParams);
            this.activity3.getSlidingMenu().setAboveTouchInterceptor(this.filterView);
        } else if (this.filterView.getVisibility() == 0) {
            this.filterView.setVisibility(View.GONE);
            if (paramBoolean2) {
                this.filterView.setAnimation(this.hideAnimation);
                this.hideAnimation.start();
            }
            // Loading and error views go back below the title bar, and the banner pager takes the
            // sliding menu touches again.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(3, R.id.titlebar);
            this.setLoadingLayoutParams(layoutParams);
            this.setErrorLayoutParams(layoutParams);
            this.activity3.getSlidingMenu().setAboveTouchInterceptor(this.bannerHeaderView.getBannerViewPager());
        }
        this.orderView.setExpanded(paramBoolean1);
    }

    /**
     * Lets listener classes such as OrderExpandListener call the private method with animation on.
     */
    static void setFilterVisibleAnimated(VideoListFragment fragment, boolean visible) {
        fragment.setFilterVisible(visible, true);
    }

    /**
     * Handles clicks on the two retry buttons by the view's tag, which must be an Integer; other
     * tags do nothing.
     */
    @Override
    protected final void onViewCreated(View paramView) {
        switch(((Integer)paramView.getTag()).intValue())
        {
            default:
                return;
          // Full-screen retry shows loading and reloads everything.
          case R.id.btn_full_retry:
                Log.d(TAG, "click ConnectErrorView.RETRY_FULL_VIEWTAG");
                showLoading();
                startLoad();
                return;
        case R.id.btn_bottom_retry:
                Log.d(TAG, "click ConnectErrorView.RETRY_BOTTOM_VIEWTAG");
                // Bottom retry asks only for the next page, then hides the error view.
                startLoadMore();
                hideErrorView();
                return;
        }
    }

    @Override
    public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool;
        // Keys 19 to 23 are the D-pad codes; with no helper they fall through to default and
        // return false.
        switch (paramInt) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                // D-pad keys dismiss the helper overlay; otherwise they are not consumed
                if (this.helperView != null) {
                    hideHelperView();
                    // clearCache calls markFirstIntoMainPageDone, the counterpart of the
                    // first-visit check that showed the overlay.
                    this.videoLoader.clearCache();
                    bool = true;
                    break;
                }
            default:
                bool = false;
                break;
        }
        return bool;
    }

    /**
     * Removing and nulling the view lets later key and touch events fall through.
     */
    private void hideHelperView() {
        if (this.helperView != null) {
            this.rootView.removeView(this.helperView);
            this.helperView = null;
        }
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        boolean bool = true;
        // A touch on the helper dismisses it and is consumed; touches reported for rootView return
        // false, so the root handles them normally.
        if (paramView == this.helperView) {
            hideHelperView();
            this.videoLoader.clearCache();
            return bool;
        }
        return false;
    }

    // maps exception types to switch indices; 2 stands for a network error
    private static int[] buildExceptionCodes() {
        // Builds on first use a table indexed by EXCEPTION_TYPE ordinal, e.g. NET_EXCEPTION gives
        // 2 and PARSE_EXCEPTION gives 3; types not listed keep 0 and fall to the default branches.
        int[] exceptionCodes = VideoListFragment.exceptionCodes;
        if (exceptionCodes != null) {
            return exceptionCodes;
        } else {
            exceptionCodes = new int[HttpCallBack.EXCEPTION_TYPE.values().length];
            try {
                // Each entry is guarded, so a constant absent at run time leaves its slot 0 rather
                // than throwing NoSuchFieldError.
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.FILE_NOT_FOUND_EXCEPITON.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.IO_EXCEPTION.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.SERVER_EXCEPTION.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                exceptionCodes[HttpCallBack.EXCEPTION_TYPE.UNKNOW_EXCEPTION.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
            }
            // Stored in the static field, so later calls skip the build.
            VideoListFragment.exceptionCodes = exceptionCodes;
            return exceptionCodes;
        }
    }
}
