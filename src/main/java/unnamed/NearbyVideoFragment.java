/*
 * Shows a paged, pull-to-refresh list of nearby videos with a load-more footer and hands loading
 * to a VideoListPresenter built in onCreateView. Load results come back as handler messages, and
 * handleMessage turns them into changes to items, the adapter, the footer and the pull indicator.
 * pageData carries the request URL, page cursor and last loaded page between loads, while the
 * listener objects reach into package-visible fields. onResume starts the first load when the list
 * is empty, and the bus subscription made in onCreate ends in onDestroy.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.LinkedList;
import java.util.List;

public class NearbyVideoFragment extends ObservablePage {
    static final String TAG9 = NearbyVideoFragment.class.getSimpleName();
    /**
     * Null until onCreateView, which is why showErrorView and onResume check it.
     */
    VideoListPresenter dataLoader;
    /**
     * Reused across loads: URL set in the constructor, page reset before a fresh load, items and
     * hasMore read after each result.
     */
    final VideoListRequest pageData = new VideoListRequest();
    /**
     * Items shown so far; replaced on refresh, appended on load-more, and locked while the result
     * handlers change it.
     */
    final List items = new LinkedList();
    private PullToRefreshListView pullToRefreshList;
    ListView listView;
    private VideoGridAdapter listAdapter;
    private ConfigManager labelFormatter;
    /**
     * Removed while page one loads or after a network error; re-added when results arrive.
     */
    LoadMoreView footerView;
    private RefreshListener refreshListener = new NearbyRefreshListener2(this);

    private EventListener eventListener = new CollectUpdateListener(this);
    private GridItemClickListener itemClickListener = new NearbyItemClickListener(this);

    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    public NearbyVideoFragment() {
        pageData.setUrl(UrlConfig.adRadarListUrl);
    }

    // Handle Message
    @Override
    public final void handleMessage(Message msg) {
        // -10001 starts a fresh load, -10000 reports readiness to callback, 1 to 4 carry load
        // results, 5 redraws the adapter and 1001 ends the pull indicator.
        switch (msg.what) {
            case -10001:
                showErrorView();
                break;
            case -10000:
                if (callback != null) {
                    callback.onReady(this);
                }
                break;
            case 1:
                // 下拉刷新成功
                onRefreshResult(true, EXCEPTION_TYPE.NO_EXCEPTION);
                pullToRefreshList.onRefreshComplete();
                // Saves the current time under key 8198 and the title, then shows it as the
                // last-updated label.
                labelFormatter.setLogTime(8198, title,
                        System.currentTimeMillis());
                pullToRefreshList.setLastUpdatedLabel(labelFormatter.getLogTime(
                        8198, title));
                break;
            case 2:
                // 下拉刷新失败
                onRefreshResult(false, (EXCEPTION_TYPE) msg.obj);
                pullToRefreshList.onRefreshComplete();
                break;
            case 3:
                // 更多加载成功
                onLoadMoreResult(true, EXCEPTION_TYPE.NO_EXCEPTION);
                break;
            case 4:
                // 更多加载失败
                onLoadMoreResult(false, (EXCEPTION_TYPE) msg.obj);
                break;
            case 5:
                // 更新列表
                listAdapter.notifyDataSetChanged();
                break;
            case 1001:
                pullToRefreshList.onRefreshComplete();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the unsubscribe in onDestroy, so CollectUpdateListener gets events for the
        // fragment's whole lifetime.
        EventBus2.getInstance().subscribe(this.eventListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (container == null) {
            // We have different layouts, and in one of them this
            // fragment's containing frame doesn't exist. The fragment
            // may still be created from its saved state, but there is
            // no reason to try to create its view hierarchy because it
            // won't be displayed. Note this is not needed -- we could
            // just run the code below, where we would create and return
            // the view hierarchy; it would just never be added to the
            // view hierarchy.
            return null;
        }
        // Built only once per instance; later onCreateView calls reuse rootView, the presenter and
        // the loaded items.
        if (rootView == null) {
            // init UI
            dataLoader = new VideoListPresenter(context, this.handler);
            listAdapter = new VideoGridAdapter(this.context, this.items);

            rootView = (ViewGroup) activity.getLayoutInflater().inflate(
                    R.layout.nearby_whole_city_frame, null);
            labelFormatter = (ConfigManager) ConfigManagerProvider.getConfigManager(context);
            // title keys the stored update time and tags the click statistics.
            title = getString(R.string.nearby) + "_" + getString(R.string.nearby_video_city_text);
            pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
            pullToRefreshList.setDisableScrollingWhileRefreshing(true);
            pullToRefreshList.setShowIndicator(false);
            // Pull gestures go to NearbyRefreshListener2, which reloads 300 ms later.
            pullToRefreshList.setOnRefreshListener(view -> this.refreshListener.onRefresh());
            pullToRefreshList.setLastUpdatedLabel(labelFormatter.getLogTime(
                    8198, title));
            listView = (ListView) pullToRefreshList.getRefreshableView();
            footerView = new LoadMoreView(context);
            // Footer added before setAdapter, as older Android ListView versions require.
            listView.addFooterView(footerView, null, true);
            listView.setAdapter(listAdapter);
            pullToRefreshList.onRefreshComplete();
            listView.setOnScrollListener(scrollListener);
            listAdapter.setOnItemClickListener(itemClickListener);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d(TAG9, "onResume....");
        // Reports readiness through handleMessage.
        handler.sendEmptyMessage(-10000);
        // An empty list shows loading and starts the page-one load 300 ms later; otherwise the
        // current items are saved again through the presenter.
        if (items.size() == 0) {
            showLoading();
            handler.sendEmptyMessageDelayed(-10001, 300);
        } else {
            if (dataLoader != null) {
                dataLoader.saveVideos(items);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d(TAG9, "onPause....");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Null if the view was never built; ending the refresh keeps the indicator from staying
        // on.
        if (pullToRefreshList != null) {
            pullToRefreshList.onRefreshComplete();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().unsubscribe(this.eventListener);
    }

    /**
     * Starts a fresh first-page load: hides the error view, resets the page cursor and asks the
     * presenter to load, doing nothing before the presenter exists.
     */
    private void showErrorView() {
        if (dataLoader != null) {
            Log.d(TAG9, "startLoad..");
            hideErrorView();
            pageData.resetPage();
            dataLoader.load(pageData);
            // The footer stays off during this load; onRefreshResult puts it back on success.
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        }
    }

    @Override
    protected final void onViewCreated(View view) {
        // The tag must be an Integer id; the full-page retry button shows loading and reloads page
        // one.
        switch ((Integer) view.getTag()) {
            case R.id.btn_full_retry:
                showLoading();
                showErrorView();
                break;
        }
    }

    /**
     * Shows the pull indicator as refreshing, and message 1001 ends it 1500 ms later.
     */
    public final void hideLoading() {
        pullToRefreshList.setRefreshing();
        handler.sendEmptyMessageDelayed(1001, 1500);
    }

    // callback for refresh
    private void onRefreshResult(boolean success, EXCEPTION_TYPE exception) {
        dismissLoading();
        // Locked on items, as in onLoadMoreResult.
        synchronized (items) {
            if (success) {
                // Success replaces the list with the page just loaded instead of appending.
                items.clear();
                items.addAll(pageData.getItems());
                listAdapter.notifyDataSetChanged();
                // Restores the footer removed by showErrorView or an earlier network error.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView, null, true);
                }
                if (footerView != null) {
                    footerView.setStatus(items.size(), pageData.hasMore());
                }
            } else {
                // Only a network error clears the list, shows the network error view and drops the
                // footer; other errors leave the list as shown.
                switch (exception) {
                    case NET_EXCEPTION:
                        items.clear();
                        listAdapter.notifyDataSetChanged();
                        // no network
                        showNetError();
                        // remove if showing
                        if (listView.getFooterViewsCount() > 0) {
                            listView.removeFooterView(footerView);
                        }
                        break;
                    case NO_EXCEPTION:
                    case SERVER_EXCEPTION:
                    default:
                }
            }
        }
    }

    // callback for more
    private void onLoadMoreResult(boolean success, EXCEPTION_TYPE exception) {
        synchronized (items) {
            if (success) {
                // Appends the newly loaded page to the existing items.
                items.addAll(pageData.getItems());
                listAdapter.notifyDataSetChanged();
                // hide error
                if (items.size() > 0) {
                    hideErrorView();
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(footerView, null, true);
                    }
                }
                // Status uses the total item count and whether more pages remain.
                footerView.setStatus(items.size(), pageData.hasMore());
            } else {
                // Failures only change the footer tip: net_error for network errors, server_error
                // for all others; items are kept.
                switch (exception) {
                    case NET_EXCEPTION:
                        footerView.showTip(R.string.net_error);
                        break;
                    case NO_EXCEPTION:
                    case SERVER_EXCEPTION:
                    default:
                        footerView.showTip(R.string.server_error);
                        break;
                }
            }
        }
    }
}
