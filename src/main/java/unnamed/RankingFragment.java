/*
 * Shows ranking lists behind a two-tab menu. One ListView, adapter, footer and RankingList are
 * built for each category and kept in four maps keyed by the category string. The selected tab
 * picks the category through hideLoading, and showErrorView starts a first-page load through
 * RankingLoader. The loader's callbacks post codes 1 to 4 back to handleMessage, which applies
 * each result to the category selected when the result arrives. Separate listener classes handle
 * scrolling, item clicks, title-bar clicks and tab changes, and they reach back into these package
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.TabMenuView;

import java.util.concurrent.ConcurrentHashMap;

public class RankingFragment extends BaseFragment {
	private static final String TAG = RankingFragment.class.getSimpleName();
	VideoActivity videoActivity;
	private ChannelTitleBar titleBar;
	private TabMenuView tabMenu;
	private LinearLayout listContainer;
	/**
	 * These are the label resources for tab positions 0 and 1, the positions hideLoading maps to
	 * category keys.
	 */
	private int tabNames[] = {
		R.string.showing_movie, R.string.all_movie
	};
	RankingLoader loader;
	/**
	 * The four maps are filled together in onCreateView, so each category has an entry in all of
	 * them; the listeners look entries up with the key hideLoading returns.
	 */
	ConcurrentHashMap listViews;
	ConcurrentHashMap adapters;
	ConcurrentHashMap footers;
	ConcurrentHashMap listDataMap;
	private TabSelectListener tabMenuListener;
	private android.view.View.OnClickListener titleBarClickListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private android.widget.AbsListView.OnScrollListener scrollListener;

	public RankingFragment() {
		listViews = new ConcurrentHashMap();
		adapters = new ConcurrentHashMap();
		footers = new ConcurrentHashMap();
		listDataMap = new ConcurrentHashMap();
		tabMenuListener = new TabMenuListener(this);
		titleBarClickListener = new RankingTitleBarClickListener(this);
		itemClickListener = new RankingItemClickListener(this);
		scrollListener = new RankingScrollListener(this);
	}

	@Override
	public final void handleMessage(Message message) {
		// Codes 1 and 2 come from FirstPageCallback and codes 3 and 4 from NextPageCallback, each
		// carrying an EXCEPTION_TYPE. Code -10000 is the one onResume posts.
		switch (message.what) {
		case -10000:
			if (callback != null)
				callback.onReady(this);
			break;
		case 1:
			onLoadCompleted(true, (EXCEPTION_TYPE) message.obj);
			break;
		case 2:
			onLoadCompleted(false, (EXCEPTION_TYPE) message.obj);
			break;
		case 3:
			onLoadMoreCompleted(true, (EXCEPTION_TYPE) message.obj);
			break;
		case 4:
			onLoadMoreCompleted(false, (EXCEPTION_TYPE) message.obj);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = null;
		// With no container, nothing is built and null is returned.
		if (viewgroup == null) {
			return view;
		}
		// The view tree and the lists for each category are built only once. A later call with
		// rootView already set reuses them, so loaded data survives recreation of the view.
		if (rootView == null) {
			videoActivity = (VideoActivity) activity;
			context = activity.getBaseContext();
			loader = new RankingLoader(context, handler);
			rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.ranking_frame, null);
			titleBar = (ChannelTitleBar) rootView.findViewById(R.id.titlebar);
			titleBar.setTag(title);
			tabMenu = (TabMenuView) rootView.findViewById(R.id.tab_menu);
			tabMenu.setMenuList(tabNames);
			// The menu starts on position 1, which hideLoading maps to the movie category, so the
			// first load targets that list.
			tabMenu.setSelected(1);
			tabMenu.setOnMenuClickListener(tabMenuListener);
			listContainer = (LinearLayout) rootView.findViewById(R.id.lists_container);
			android.view.ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(-1, -1);
			String strings[] = RankingList.CATEGORIES;
			int len = strings.length;
			for (int i = 0; i < len; i++) {
				String category = strings[i];
				RankingList list = new RankingList(category);
				LoadMoreView loadmoreview = new LoadMoreView(context);
				RankingListAdapter listadapter = new RankingListAdapter(context, category, list.getRankings());
				ListView listview = new ListView(context);
				listview.setLayoutParams(layoutparams);
				// The footer is added before setAdapter, which older ListView versions require.
				// The footer is selectable, so RankingItemClickListener has to skip clicks on it.
				listview.addFooterView(loadmoreview, null, true);
				listview.setAdapter(listadapter);
				listDataMap.put(category, list);
				adapters.put(category, listadapter);
				footers.put(category, loadmoreview);
				listViews.put(category, listview);
				listview.setDivider(getResources().getDrawable(R.drawable.transparent));
				listview.setDividerHeight(0);
				listview.setCacheColorHint(0);
				listview.setSelector(R.color.transparent);
				listview.setFooterDividersEnabled(false);
				listview.setOnItemClickListener(itemClickListener);
				listview.setOnScrollListener(scrollListener);
				// Each list starts hidden and becomes visible after its first successful load or
				// when its tab is selected.
				listview.setVisibility(View.GONE);
				listContainer.addView(listview);
			}
			titleBar.setOnClickListener(titleBarClickListener);
		}
		view = super.onCreateView(layoutinflater, viewgroup, bundle);
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// This starts the first load for the tab selected at startup.
		showErrorView();
	}

	@Override
	protected final void initLoadingParams() {
		super.initLoadingParams();
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
		// Rule 3 is RelativeLayout.BELOW, so the full-size loading layout sits under the tab menu
		// rather than covering it.
		layoutparams.addRule(3, R.id.tab_menu);
		setLoadingLayoutParams(layoutparams);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The ready notice goes through the handler, so callback.onReady runs from handleMessage
		// rather than inside onResume.
		handler.sendEmptyMessage(-10000);
	}

	/**
	 * Maps the selected tab to the category key used by the four maps: position 0 gives "all",
	 * position 1 gives "movie", and any other position falls back to "all".
	 */
	final String hideLoading() {
		String it = null;
		switch (tabMenu.getSelected()) {
		case 0:
			it = "all";
			break;
		case 1:
			it = "movie";
			break;
		default:
			it = "all";
			break;
		}
		return it;
	}

	final void showErrorView() {
		String type = hideLoading();
		RankingList list = (RankingList) listDataMap.get(type);
		// A load starts when the category has no rankings yet or its load mode is anything but 2.
		// For example, a tab that already holds data in mode 2 is left alone and no request is
		// sent.
		if (list.getRankings().size() == 0 || list.getLoadMode() != 2) {
			showLoading();
			Log.d(TAG, (new StringBuilder("startLoad.type=")).append(type).toString());
			LoadMoreView loadmoreview = (LoadMoreView) footers.get(type);
			hideErrorView();
			loadmoreview.setVisibility(View.GONE);
			// The error view and footer are hidden first, so stale status does not show under the
			// loading indicator.
			loader.loadFirstPage(list);
		}
	}

	private void onLoadCompleted(boolean flag, EXCEPTION_TYPE type) {
		// The category comes from the tab selected now, not from the tab selected when the request
		// was sent, so the result goes to whichever list is currently chosen.
		String nettype = hideLoading();
		RankingList list = (RankingList) listDataMap.get(nettype);
		ListView listview = (ListView) listViews.get(nettype);
		LoadMoreView loadmoreview = (LoadMoreView) footers.get(nettype);
		RankingListAdapter listadapter = (RankingListAdapter) adapters.get(nettype);
		Log.d(TAG, (new StringBuilder("onLoadCompleted.")).append(flag).append(", hasMore=").append(list.hasMore()).toString());
		Log.d(TAG, (new StringBuilder("onLoadCompleted.type=")).append(nettype).toString());
		dismissLoading();
		if (flag) {
			listview.setVisibility(View.VISIBLE);
			listadapter.updateItems((list.getRankings()));
			loadmoreview.setStatus(list.getRankings().size(), list.hasMore());
		} else {
			switch (type) {
			case NET_EXCEPTION:
				// A network failure shows the full error view only when the list is empty; if
				// items are already shown, they stay and nothing else is reported.
				if (listadapter.getCount() == 0) {
					showNetError();
				}
				break;
			default:
				// Any other failure type gets a short server-error toast.
				Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	private void onLoadMoreCompleted(boolean flag, EXCEPTION_TYPE httpcallback_exception_type) {
		String nettype = hideLoading();
		RankingList list = (RankingList) listDataMap.get(nettype);
		LoadMoreView loadmoreview = (LoadMoreView) footers.get(nettype);
		RankingListAdapter listadapter = (RankingListAdapter) adapters.get(nettype);
		Log.d(TAG, (new StringBuilder("onLoadMoreCompleted.")).append(flag).append(", hasMore=").append(list.hasMore()).toString());
		if (flag) {
			// The adapter copies the whole list again, so the newly added page appears together
			// with the earlier items.
			listadapter.updateItems(list.getRankings());
			loadmoreview.setStatus(list.getRankings().size(), list.hasMore());
		} else {
			switch (httpcallback_exception_type) {
			case NET_EXCEPTION:
				// A network failure during paging shows a retry tip in the footer instead of
				// replacing the list.
				loadmoreview.showTip(R.string.net_error);
				break;
			default:
				Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	@Override
	protected final void onViewCreated(View view) {
		// The view's tag holds the resource id of the retry button. Both the full-screen and the
		// bottom retry resend the pending request, which RankingLoader skips while a load is
		// running, and then hide the error view.
		switch (((Integer) view.getTag())) {
		case R.id.btn_full_retry:
			Log.d(TAG, "click ConnectErrorView.RETRY_FULL_VIEWTAG");
			loader.retryPending();
			hideErrorView();
			break;
		case R.id.btn_bottom_retry:
			Log.d(TAG, "click ConnectErrorView.RETRY_BOTTOM_VIEWTAG");
			loader.retryPending();
			hideErrorView();
			break;
		}
	}
}
