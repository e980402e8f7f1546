/*
 * Shows one page of search results as a list that joins fixed album rows, a tab row and normal
 * result rows. Its footer is either a load-more view or an embedded web view. onCreateView builds
 * the views, adapters and loader once. onActivityCreated fills fixedItems and normalItems from
 * searchData and reports a page view. selectTab switches between the normal section with load-more
 * and the web view footer. Load-more results and web page progress arrive as messages in
 * handleMessage. The listener classes read and write this fragment's package-private fields, such
 * as page, canLoadMore and the item lists, directly.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.widget.LoadingView;

import java.util.LinkedList;
import java.util.List;

public class SearchResultFragment extends ObservablePage {
	final static String TAG12 = SearchResultFragment.class.getSimpleName();
	private LoadingView loadingView2;
	ViewGroup webViewFrame;
	WebView webView;
	boolean canLoadMore;
	ListView listView;
	PolymericSearchLoader searchLoader;
	/**
	 * The listeners read the keyword, start time and paging state from this object.
	 */
	SearchPage searchData = new SearchPage();
	/**
	 * Passed to the fixed adapter at creation and afterwards only cleared and refilled in place,
	 * never reassigned.
	 */
	List<AlbumItem> fixedItems = new LinkedList<AlbumItem>();
	List<SearchResult> normalItems = new LinkedList<SearchResult>();
	SearchResultAdapter fixedAdapter;
	SearchResultAdapter2 normalAdapter;
	SearchTabAdapter tabAdapter;
	private ConcatAdapter concatAdapter;
	LoadMoreView loadMoreFooterView;
	private View.OnClickListener tabClickListener = new SearchTabClickListener(this);
	/**
	 * Must be called before onActivityCreated, which copies albums and normal results out of the
	 * current search data.
	 */
	public final void setSearchData(SearchPage paramSearchData) {
		this.searchData = paramSearchData;
	}
	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}
	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// Without a container no view is built, so the fields stay null.
		if (paramViewGroup == null)
			return null;
		// Views and adapters are built only on the first call; later calls reuse rootView.
		if (this.rootView == null) {
			Context localContext = this.activity.getBaseContext();
			this.context = localContext;
			this.searchLoader = new PolymericSearchLoader(localContext, this.handler);
			this.canLoadMore = true;
			this.rootView = ((ViewGroup) this.activity.getLayoutInflater()
					.inflate( R.layout.search_result_frame , null));
			this.loadMoreFooterView =  new LoadMoreView(this.context);
			this.listView = ((ListView) this.rootView . findViewById(R.id.list_view));
			this.webViewFrame = ((ViewGroup) ((LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.basic_webview, null));
			loadingView2 = ((LoadingView) this.webViewFrame
					. findViewById( R.id.webloadingview ));
			loadingView2.setText(R.string.browser_loading_tip);
			ViewGroup rs = ((ViewGroup) this.webViewFrame
					. findViewById( R.id.webviewcontainer ));
			Context ctx = this.activity.getApplicationContext();
			// The web view is created with the application context and destroyed in onDestroy.
			this.webView = new WebView(ctx);
			rs.addView(this.webView);
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			this.webView.getSettings().setUseWideViewPort(true);
			this.webView.getSettings().setLoadWithOverviewMode(true);
			this.webView.getSettings().setBuiltInZoomControls(true);
			this.webView.getSettings().setSupportZoom(true);
			this.webView.getSettings().setLoadsImagesAutomatically(true);
			this.webView.getSettings().setDatabaseEnabled(true);
			this.webView.getSettings().setDomStorageEnabled(true);
			this.webView.setScrollBarStyle(0);
			this.webView.setWebViewClient(new SearchWebViewClient(this));
			this.concatAdapter = new ConcatAdapter();
			this.fixedAdapter = new SearchResultAdapter(this.context, this.fixedItems);
			this.normalAdapter = new SearchResultAdapter2(this.context, this.normalItems);
			this.tabAdapter = new SearchTabAdapter(this.context);
			this.tabAdapter.setTabClickListener(this.tabClickListener);
			// Sections are added in the order fixed, tab, normal; the item click listener's
			// position arithmetic relies on that order.
			this.concatAdapter.setSection("fixed", this.fixedAdapter);
			this.concatAdapter.setSection("tab", this.tabAdapter);
			this.concatAdapter.setSection("normal", this.normalAdapter);
			// The list stays hidden until onActivityCreated has filled the items.
			this.listView.setVisibility(View.GONE);
			this.loadMoreFooterView.setVisibility(View.GONE);
			// The load-more footer is added before setAdapter; selectTab later swaps it for the
			// web view frame.
			this.listView.addFooterView(this.loadMoreFooterView, null, true);
			this.listView.setAdapter(this.concatAdapter);
			this.listView.setOnItemClickListener(this.itemClickListener);
			this.fixedAdapter.setItemListener(this.fixedInnerClickListener);
			// Starting on the web tab removes the normal section and the load-more footer again,
			// adds the web view frame and sets canLoadMore to false.
			selectTab("web");
			// Registered last: setOnScrollListener calls onScroll at once, which must not load a
			// next page before the first one is shown.
			this.listView.setOnScrollListener(this.scrollListener);
		}
		return super.onCreateView(paramLayoutInflater, paramViewGroup,
				paramBundle);
	}
	@Override
	public final void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		// Both lists are cleared before refilling, so a repeated call does not duplicate items.
		this.fixedItems.clear();
		this.normalItems.clear();

		for (AlbumItem localAlbumItem : this.searchData.getAlbums()) {
			// Filtered albums never enter the fixed section, though the click listeners still
			// check isFiltered again.
			if (isFiltered(localAlbumItem))
				continue;
			this.fixedItems.add(localAlbumItem);
		}

		this.normalItems.addAll(this.searchData.getNormalResults());
		this.listView.setVisibility(View.VISIBLE);
		this.loadMoreFooterView.setStatus(this.normalItems.size(),
				this.searchData.hasMoreNormal());
		String multiName = "";
		// Joins the sources with underscores; sources a, b and c give "a_b_c". The trim check
		// means a blank first source gets no underscore after it, so " " then "b" gives " b".
		for (int i = 0; i < fixedItems.size(); i ++) {
			if (multiName.trim().length() == 0) {
				multiName += fixedItems.get(i).getSource();
			} else {
				multiName += "_" + fixedItems.get(i).getSource();
			}
		}

		StatLogManager statLogMgr =
				StatLogManager.getInstance(activity.getApplicationContext());

		statLogMgr.reportPageView(searchData.getKeyword(),
				"aphMultiNeed_" + multiName,
				page + "",  searchData.getStartTimeString());
		showErrorView();
		this.concatAdapter.notifyDataSetChanged();
		// The scroll to the top is posted so that it runs after the list has handled the data
		// change.
		this.handler.post(new ScrollToTopRunnable2(this));
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.handler.sendEmptyMessage(-10000);
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		Log.d(TAG12, "clearWebView");
		if (webView != null) {
			// The web view is cleared, stopped, destroyed and nulled. An exception is printed and
			// still lets releaseViews run.
			try {
				WebViewCleaner.clear(webView);
					webView.stopLoading();
					webView.destroy();
					webView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.d(TAG12, "clearWebView@@webview is null");
		}
		this.releaseViews();
	}

	/**
	 * webview网址处理
	 */

	private void showErrorView() {
		// Nothing is loaded while the fragment is inactive or the keyword is empty.
		if ( !isActive() ||TextUtils.isEmpty( this.searchData.getKeyword() )) {
			return;
		}
		// The second format argument is 1 when there are no albums and 0 otherwise.
		int errorCode = ( this.searchData . getAlbums () == null||this.searchData.getAlbums() .size() <= 0 )? 1 : 0;
		// The query is the keyword, a space and a localized string, encoded with spaces left
		// unescaped.
		String _url = String.format(UrlConfig.searchUrlTemplate, Uri.encode(this.searchData.getKeyword()
				+ " "
				+ getString(R.string.yingyin), " "),
				errorCode);
		webView.loadUrl(_url);
		return;
	}

	/**
	 * True when the limit type is 2, or when it is 1 and the search data reports a foreign IP. It
	 * is used both when filling fixedItems and on every click.
	 */
	boolean isFiltered(AlbumItem paramAlbumItem) {
		return  ( paramAlbumItem.getLimitType()  == 2) || ((paramAlbumItem.getLimitType() == 1)&& (this.searchData.isForeignIp()));
	}
	@Override
	public final boolean handleBackKey() {
			return false;
	}
	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		// Cases 3 and 4 end a load-more request as success or failure, with the exception type
		// carried in obj.
		case 3 :
			onLoadMoreFinished(true, (EXCEPTION_TYPE) paramMessage.obj);
			break;
		case 4 :
			onLoadMoreFinished(false, (EXCEPTION_TYPE) paramMessage.obj);
			break;
		// Cases 5 and 6 come from the web view client on page start and page finish, and swap the
		// loading view and the web view.
		case 5 :
			webView.setVisibility(View.GONE);
			loadingView2.show(1, null);
			break;
		case 6 :
			webView.setVisibility(View.VISIBLE);
			loadingView2.setVisibility(View.GONE);
			break;
		case 7:
			/**
			 * 开始加载三秒后，若loading图标仍显示则隐藏，并显示webview。
			 */
			if(loadingView2!=null&&loadingView2.getVisibility()!=View.GONE){
				loadingView2.setVisibility(View.GONE);
			}
			if(webView!=null&&webView.getVisibility()!=View.VISIBLE){
				webView.setVisibility(View.VISIBLE);
			}	
			break;
		default:
			break;
		}
	}
	/**
	 * On success, the search data's current normal results are appended, the adapter is refreshed
	 * and the footer status is updated. On failure, only a network exception is logged.
	 */
	private void onLoadMoreFinished(boolean state,EXCEPTION_TYPE type) {
		Log.d(TAG12, "onLoadMoreSearchFinished..");
		if (state) {
			String multiName = "";
			for (int i = 0; i < fixedItems.size(); i ++) {
				if (multiName.trim().length() == 0) {
					multiName += fixedItems.get(i).getSource();
				} else {
					multiName += "_" + fixedItems.get(i).getSource();
				}
			}

			StatLogManager statLogMgr =
					StatLogManager.getInstance(activity.getApplicationContext());

			// The page value sent here was set by the scroll listener just before the request.
			statLogMgr.reportPageView(searchData.getKeyword(),
					"aphMultiNeed_" + multiName,
					page + "",  searchData.getStartTimeString());


			this.normalItems.addAll(this.searchData.getNormalResults());
			this.concatAdapter.notifyDataSetChanged();
			this.loadMoreFooterView.setStatus(this.normalItems.size(),
					this.searchData.hasMoreNormal());
		} else {
			switch (type) {
			case NET_EXCEPTION:
				Log.d(TAG12, "net exception....");
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Starts at 0. The scroll listener sets it to the current page number before each load-more
	 * check.
	 */
	int page = 0;
	private ItemClickListener5 fixedInnerClickListener = new FixedInnerClickListener(this);
	/**
	 * A null tab changes nothing but still refreshes the adapter.
	 */
	void selectTab(String tab){
		if(tab!=null){
			if( tab.equals("normal")  ){
				Log.d(TAG12, "tabNormal is clicked");
				this.concatAdapter.setSection("normal", this.normalAdapter);
				// Removes the present footer, which is a no-op if it is not the web view frame,
				// and adds the load-more footer only when no footer remains.
				if(listView.getFooterViewsCount()>0){
					listView.removeFooterView(webViewFrame);
				}
				if (listView.getFooterViewsCount() == 0 ){
					listView.addFooterView(loadMoreFooterView, null, true);
				}
				canLoadMore = true;
			}else{
				Log.d(TAG12, "tabAll is clicked");
				this.concatAdapter.removeSection("normal");
				if(listView.getFooterViewsCount()>0){
					listView.removeFooterView(loadMoreFooterView);
				}
				if (listView.getFooterViewsCount() == 0 ){
					listView.addFooterView(webViewFrame);
				}
				// The web page is loaded only while the web view has no URL, that is, on the first
				// switch.
				if(webView.getUrl()==null){
					showErrorView();
				}
				canLoadMore = false;
			}
		}
		if(concatAdapter!=null){
			concatAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Adds a season suffix when the season is above 0. Type 2 uses the TV format unless the
	 * category is 2, which uses the comic format; every other type uses the comic format. For
	 * example, type 2, category 1, season 3 appends the TV season format filled with 3.
	 */
	String getDisplayTitle(AlbumItem item) {
		int season = item.getSeason();
		String title = item.getTitle();
		if (season > 0) {

			switch (item.getType()) {
			case 2:
				String display;
				if (item.getCategory() == 1) {
					display = String.format(context.getString(R.string.tv_season_format),
							season);
				} else if (item.getCategory() == 2) {
					display = String.format(context.getString(R.string.comic_season_format),
							season);
				} else {
					display = String.format(context.getString(R.string.tv_season_format),
							season);
				}
				title += display;
				break;
			default:
				title += String.format(context.getString(R.string.comic_season_format), season);
				break;
			}
		}
		return title;
	}
	/**
	 * Field initializers run at construction, so these listeners exist before onCreateView
	 * attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
	private AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);
}
