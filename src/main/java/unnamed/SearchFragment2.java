/*
 * Shows search results in two switchable lists, a polymeric list and a normal list, both filled
 * from one shared SearchPage. onCreateView builds views, adapters and listeners once, and
 * onActivityCreated then copies the current page into both lists and resets footers and scroll.
 * Scroll listeners start load-more requests on normalLoader, whose callback posts messages that
 * handleMessage passes to onLoadMoreFinished. The two tab views toggle which list is visible, with
 * slide animations.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.model.NetRequestCommand;

import java.util.LinkedList;
import java.util.List;

public class SearchFragment2 extends ObservablePage implements
		View.OnClickListener {

	static final String TAG11 = SearchFragment2.class.getSimpleName();
	NormalSearchLoader normalLoader;
	ListView polymericList;
	ListView normalList;
	private TextView allTab;
	private TextView normalTab;
	private VideoGridAdapter2 polymericAdapter;
	SearchResultAdapter2 normalAdapter;
	private LoadMoreView polymericFooter;
	LoadMoreView normalFooter;
	/**
	 * Shared request and response state: scroll listeners set its command, the loader sends it,
	 * and onLoadMoreFinished reads the returned page from it. setSearchParams replaces it, and
	 * onActivityCreated reads whichever object is current.
	 */
	SearchPage searchParams = new SearchPage();
	/**
	 * Handed to the adapters by reference, so appending here and then calling notifyDataSetChanged
	 * is how rows appear.
	 */
	private final List polymericItems = new LinkedList();
	final List normalItems = new LinkedList();
	private GridItemClickListener polymericClickListener = new PolymericClickListener(this);
	private AdapterView.OnItemClickListener normalItemClickListener=new NormalItemClickListener(this);
	private Animation slideInLeft;
	private Animation slideOutLeft;
	private Animation slideInRight;
	private Animation slideOutRight;
	private AbsListView.OnScrollListener polymericScrollListener=new PolymericScrollListener(this);
	private AbsListView.OnScrollListener normalScrollListener=new NormalScrollListener(this);

	/**
	 * what 1 and 2 are posted by NormalSearchCallback with an EXCEPTION_TYPE as obj. Any other
	 * what value is ignored.
	 */
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			onLoadMoreFinished(
				true,
				(EXCEPTION_TYPE) msg.obj);
			return;
		case 2:
			onLoadMoreFinished(
				false,
				(EXCEPTION_TYPE)msg.obj);
			return;
		default:
			return;
		}
	}

	public final void setSearchParams(SearchPage params) {
		searchParams = params;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns null when there is no container. Otherwise it builds views only while rootView
		// is null, so a later call reuses the existing root, lists and adapters.
		View view = null;
		if (container == null) {
			return view;
		} else if (this.rootView == null) {
			normalLoader = new NormalSearchLoader(context, handler);
			normalAdapter = new SearchResultAdapter2(context,
					normalItems);
			polymericAdapter = new VideoGridAdapter2(context,
					polymericItems);
			slideInLeft = AnimationUtils.loadAnimation(
					context, R.anim.in_from_left);
			slideOutLeft = AnimationUtils.loadAnimation(
					context, R.anim.out_to_left);
			slideInRight = AnimationUtils.loadAnimation(
					context, R.anim.in_from_right);
			slideOutRight = AnimationUtils.loadAnimation(
					context, R.anim.out_to_right);
			this.rootView = (ViewGroup) super.activity.getLayoutInflater()
					.inflate(R.layout.search_polymeric_frame, null);
			polymericFooter = new LoadMoreView(this.context);
			normalFooter = new LoadMoreView(this.context);
			allTab = (TextView) this.rootView
					.findViewById(R.id.tab_all_result);
			normalTab = (TextView) this.rootView
					.findViewById(R.id.tab_normal_result);
			polymericList = (ListView) this.rootView
					.findViewById(R.id.polymeric_result);
			normalList = (ListView) this.rootView
					.findViewById(R.id.normal_result);
			// Footers start hidden and are added before setAdapter, an order that ListView on
			// older platform versions requires.
			polymericFooter.setVisibility(View.GONE);
			polymericList.addFooterView(polymericFooter, null, true);
			polymericList.setAdapter(polymericAdapter);
			normalFooter.setVisibility(View.GONE);
			normalList.addFooterView(normalFooter, null, true);
			normalList.setAdapter(normalAdapter);
			allTab.setText(R.string.search_polymeric_result);
			// Polymeric clicks are routed through the adapter's own listener, not through the
			// ListView.
			polymericAdapter.setOnItemClickListener(polymericClickListener);
			normalList.setOnItemClickListener(normalItemClickListener);
			polymericList.setOnScrollListener(polymericScrollListener);
			normalList.setOnScrollListener(normalScrollListener);
			allTab.setOnClickListener(this);
			normalTab.setOnClickListener(this);
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replaces both lists rather than appending to them, so each entry shows only the current
		// page. It relies on the adapters created in onCreateView.
		this.polymericItems.clear();// remove all elements
		this.normalItems.clear();
		this.polymericItems.addAll(this.searchParams.getProducts());
		this.normalItems.addAll(this.searchParams.getNormalResults());
		this.polymericAdapter.notifyDataSetChanged();
		this.normalAdapter.notifyDataSetChanged();
		// Selects the polymeric list without animation. It does nothing if that list is already
		// visible.
		showAllTab(false);
		// Posted rather than run directly, so the scroll happens after this callback returns and
		// the lists have taken the new data.
		handler.post(new ScrollToTopRunnable(this));
		// An empty list keeps its footer hidden. Otherwise the footer gets the row count and
		// whether more pages exist.
		if (this.polymericItems.size() == 0) {
			this.polymericFooter.setVisibility(View.GONE);
		} else {
			this.polymericFooter.setStatus(this.polymericItems.size(),
					this.searchParams.hasMoreProduct());
		}
		if (this.normalItems.size() == 0) {
			this.normalFooter.setVisibility(View.GONE);
		} else {
			this.normalFooter.setStatus(this.normalItems.size(),
					this.searchParams.hasMoreNormal());
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		releaseViews();
	}

	/**
	 * The early return stops repeated taps from replaying animations. turnIt chooses whether the
	 * switch is animated.
	 */
	private void showAllTab(boolean turnIt) {
		if (this.polymericList.getVisibility() == View.VISIBLE) {
			return;
		}
		this.allTab.setSelected(true);
		this.normalTab.setSelected(false);
		this.polymericList.setVisibility(View.VISIBLE);
		this.normalList.setVisibility(View.GONE);
		if (turnIt) {
			this.polymericList.startAnimation(this.slideInLeft);
			this.normalList.startAnimation(this.slideOutRight);
		}
	}

	private void onLoadMoreFinished(boolean success, EXCEPTION_TYPE exception_type) {
		Log.d(TAG11, "onLoadMoreSearchFinished..");
		// Appends the page searchParams now holds to the list it was loaded for, so earlier pages
		// stay and new results accumulate. Both footers are then refreshed.
		if (success) {
			// The command was set by the scroll listener that started the request, and it picks
			// which list the new page belongs to.
			if (this.searchParams.getCommand() == NetRequestCommand.LOADMORE_POLYMERIC) {
				this.polymericItems.addAll(this.searchParams.getProducts());
			} else {
				this.normalItems.addAll(this.searchParams.getNormalResults());
			}
			// Both adapters and footers are refreshed whichever list grew, because hasMore flags
			// for both come from the same page.
			this.polymericAdapter.notifyDataSetChanged();
			this.normalAdapter.notifyDataSetChanged();
			this.polymericFooter.setStatus(this.polymericItems.size(),
					this.searchParams.hasMoreProduct());
			this.normalFooter.setStatus(this.normalItems.size(),
					this.searchParams.hasMoreNormal());
			return;
		}
		// Failures leave both lists unchanged. Only a network exception is logged.
		switch (exception_type) {
		case NET_EXCEPTION:
			Log.d(TAG11, "net exception....");
			return;
		default:
			return;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.tab_all_result:
			showAllTab(true);
			break;
		// Mirrors showAllTab for the normal list, but always animates.
		case R.id.tab_normal_result:
			if (this.normalList.getVisibility() == View.VISIBLE) {
				return;
			}
			this.allTab.setSelected(false);
			this.normalTab.setSelected(true);
			this.polymericList.setVisibility(View.GONE);
			this.normalList.setVisibility(View.VISIBLE);
			this.polymericList.startAnimation(this.slideOutLeft);
			this.normalList.startAnimation(this.slideInRight);
			break;
		}
	}
}
