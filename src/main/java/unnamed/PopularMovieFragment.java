/*
 * Shows a horizontal gallery of movies with a row of page indicators, a header with name, rating
 * and score, and tabs that switch the list. onCreateView builds the views and a MovieListLoader
 * bound to the fragment's handler. hideLoading starts a load into the shared movieList, and the
 * loader's message 0 or 1 comes back through handleMessage into onRefreshCompleted. That method
 * fills the tabs once, replaces movies, rebuilds one indicator per movie and selects the middle
 * item. The listener classes read the package-visible fields movies, orderItems, movieList,
 * gallery and indicatorContainer, so onCreateView must have set these up before any callback
 * fires.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.cinema.detail.CinemalMoviesGallery;
import com.baidu.video.ui.widget.OrderView;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Iterator;

public class PopularMovieFragment extends BaseFragment {

	private static final String TAG = PopularMovieFragment.class
			.getSimpleName();
	VideoActivity activity;
	private OrderView orderView;
	private ChannelTitleBar titleBar;
	CinemalMoviesGallery gallery;
	public ViewGroup indicatorContainer;
	private PopularMovieAdapter galleryAdapter;
	private ImageView galleryBackground;
	private TextView movieNameView;
	private TextView movieScoreView;
	private RatingBar ratingBar;
	private TextView buyTicketView;
	private MovieListLoader presenter;
	public float galleryWidth;
	public float galleryHeight;
	protected ImageLoader imageLoader = null;
	protected MemoryCache memoryCache;
	protected DisplayImageOptions displayOptions;
	MovieList movieList = new MovieList();
	ArrayList movies = new ArrayList();
	ArrayList orderItems = new ArrayList();
	private View.OnClickListener titleBarClickListener = new TitleBarClickListener6(
			this);
	private IndexSelectListener orderSelectListener = new OrderSelectListener(
			this);
	private AdapterView.OnItemClickListener movieClickListener = new MovieItemClickListener(
			this);

	/**
	 * Messages 0 and 1 carry loader results: 0 is success with no exception type, and 1 is failure
	 * with the exception type in obj.
	 */
	public void handleMessage(Message message) {
		switch (message.what) {
		
		case 0:
			boolean flag = true;
			HttpCallBack.EXCEPTION_TYPE exception_type = null;
			onRefreshCompleted(flag, exception_type);
			break;

		case 1:
			boolean flag_off = false;
			HttpCallBack.EXCEPTION_TYPE exception_type1 = (HttpCallBack.EXCEPTION_TYPE) message.obj;
			onRefreshCompleted(flag_off, exception_type1);
			break;

		// delayed start of the first load
		case -10001:
			hideLoading();
			break;
		
		// sent from onResume
		case -10000: 
			// callback is optional. When it is set, it is told that the fragment is ready each
			// time the fragment resumes.
			if(callback != null)
			{
                callback.onReady(this);
			}
			
			break;
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The load is scheduled only while movies is empty, so coming back to a fragment that
		// already has data does not reload it.
		if (movies.size() == 0)
			handler.sendEmptyMessageDelayed(-10001, 300L);
	}

	protected void onViewCreated(View view) {
		
		// The clicked view's tag must be an Integer id. Both retry buttons restart loading and
		// hide the error view.
		switch ((Integer) view.getTag()) {
		case R.id.btn_full_retry:
			Log.d(TAG, "click ConnectErrorView.RETRY_FULL_VIEWTAG");
			hideLoading();
			hideErrorView();
			break;

		case R.id.btn_bottom_retry:
			Log.d(TAG, "click ConnectErrorView.RETRY_BOTTOM_VIEWTAG");
			hideLoading();
			hideErrorView();
			break;
		default:
			break;
		}
		return;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void onRefreshCompleted(boolean success,
			HttpCallBack.EXCEPTION_TYPE exception_type) {
		dismissLoading();
		if (success) {
			// Tabs are taken only from the first successful response. Later refreshes keep the
			// existing orderItems and OrderView titles.
			if (orderItems.size() == 0) {
				orderItems.clear();
				orderItems.addAll(movieList.getTabs());
				ArrayList Titles = new ArrayList();
				// Collects each tab's title in order. The loop's update clause adds the title
				// after the body has assigned the tab.
				MovieListTab MovieListTab;
				for (Iterator iterator = orderItems.iterator(); iterator
						.hasNext(); Titles.add(MovieListTab.title))
					MovieListTab = (MovieListTab) iterator.next();

				orderView.setOrders(Titles);
				orderView.setVisibility(View.VISIBLE);
			}
			movies.clear();
			movies.addAll(movieList.getMovies());
			galleryAdapter.notifyDataSetChanged();
			// The item click listener is attached again here after hideLoading removed it, so taps
			// do nothing while a load is running.
			gallery.setOnItemClickListener(movieClickListener);
			indicatorContainer.removeAllViews();
			int size = movies.size();
			if (size > 0) {
				// Each indicator gets an equal share of the screen width, rounded to the nearest
				// pixel. For example, a 1080-pixel screen with 7 movies gives 154.28 + 0.5,
				// truncated to 154. The -2 height below is WRAP_CONTENT.
				int width = (int) ((float) activity.getWindowManager()
						.getDefaultDisplay().getWidth()
						/ (float) size + 0.5F);
				for (int i = 0; i < size; i++) {
					ImageView imageView = new ImageView(context);
					imageView
							.setBackgroundResource(R.drawable.popular_indicator);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							width, -2);
					imageView.setLayoutParams(layoutParams);
					indicatorContainer.addView(imageView);
				}

			}
			// Selection starts mid-list: with 5 movies, index 2. Set once the indicators exist:
			// the selection callback marks one of them.
			gallery.setSelection(movies.size() / 2);
			ImageView imageview = (ImageView) indicatorContainer
			      .getChildAt(gallery.getSelectedItemPosition());
			// This is null when movies is empty, because no indicators were added.
			if (imageview != null)
			  imageview.setBackgroundResource(R.drawable.popular_indicator_down);
			
			int selection = gallery.getSelectedItemPosition();

			// The header is bound to the gallery's selected movie. Any exception while binding is
			// only printed.
			try {
				if (movies != null && !movies.isEmpty()) {
					WorkItem workitem = (WorkItem) movies.get(selection);
					bindMovie(workitem);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			StatLogManager
					.getInstance(context)
					.reportEvent(context, "热映", "正在上映");
		} else {
			// On failure, only NET_EXCEPTION clears the list and shows the network error. Other
			// types keep the previous movies on screen, and every failure blanks the header.
			switch (exception_type) {
			default:
				break;
			case NET_EXCEPTION:
				Log.d(TAG, "net exception....");
				movies.clear();
				galleryAdapter.notifyDataSetChanged();
				showNetError();
				break;
			}
			bindMovie((WorkItem) null);
		}
		Log.d(TAG, "onRefreshCompleted.success=" + success
				+ ", size = " + movies.size());
	}
	
	
	/**
	 * Returns null when there is no container. Views, adapter and listeners are built only while
	 * rootView is null, so later calls reuse the same views and loaded data. The view returned
	 * comes from BaseFragment.
	 */
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = null;
		if(container == null)
		{
			view = null;
		}
		else
        {
			if(rootView == null)
			{
				activity = (VideoActivity)getActivity();
				context = getActivity().getBaseContext();
				rootView = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.popular_movie, null);
				presenter = new MovieListLoader(activity, handler);
				activity.getWindow().setFlags(4, 4);
				galleryWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - 120;
				
				gallery = (CinemalMoviesGallery)rootView.findViewById(R.id.gallery_flow);
				gallery.setSpacing(30);
				gallery.setHorizontalFadingEdgeEnabled(false);
				gallery.setFadingEdgeLength(10);
				gallery.setGravity(1);
				titleBar = (ChannelTitleBar)rootView.findViewById(R.id.channel_titlebar);
				titleBar.setTag(title);
				titleBar.setOnClickListener(titleBarClickListener);
				indicatorContainer = (ViewGroup)rootView.findViewById(R.id.indicator);
				galleryAdapter = new PopularMovieAdapter(context, movies, (int)galleryWidth, (int)galleryHeight);
				gallery.setAdapter(galleryAdapter);
				
				galleryBackground = (ImageView)rootView.findViewById(R.id.gallery_background);
				gallery.setOnItemSelectedListener(new GalleryItemSelectListener(this));
				orderView = (OrderView)rootView.findViewById(R.id.order_view);
				orderView.setCtrlViewVisibility(4);
				orderView.setOnItemClickListener(orderSelectListener);
				StatLogManager instance = StatLogManager.getInstance(context);
				// The showing tab is logged once, when the views are first built; this matches the
				// event OrderSelectListener sends for index 0.
				instance.reportEventInt(context, 10084, "movie_showing");
            
				imageLoader = ImageLoader.getInstance();
		        memoryCache = imageLoader.getMemoryCache();
		        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
		                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

				ratingBar = (RatingBar) rootView
						.findViewById(R.id.movie_ratingbar);
				movieNameView = (TextView) rootView
						.findViewById(R.id.movie_name);
				movieScoreView = (TextView) rootView
						.findViewById(R.id.movie_score);
				buyTicketView = (TextView) rootView
						.findViewById(R.id.movie_buy_ticket);
				buyTicketView.setOnClickListener(new BuyTicketClickListener(
						this));
			}
			view = super.onCreateView(inflater, container, savedInstanceState);
        }
		return view;
	}

	/**
	 * A null item clears the header. The rating string is parsed as a float: "85" gives a rating
	 * of 4.25 and score text "8.5". A non-numeric rating throws, is caught and printed, and leaves
	 * the header unchanged.
	 */
	void bindMovie(WorkItem paramBasicWorkItem) {
		try {
			if (paramBasicWorkItem == null) {
				updateHeader("", 0.0F, "");
				return;
			} else {
				float rate = Float.valueOf(paramBasicWorkItem.rating);
				updateHeader(paramBasicWorkItem.title, rate / 20F, (new StringBuilder()).append(rate / 10F).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	private void updateHeader(String name, float rate, String score) {
		try {
			movieNameView.setText(name);
			ratingBar.setRating(rate);
			movieScoreView.setText(score);
			// The buy-ticket view is hidden on every header update, including the blank one.
			buyTicketView.setVisibility(View.INVISIBLE);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Disables item clicks, shows the loading state, then asks the presenter to reload into
	 * movieList. onRefreshCompleted attaches the click listener again.
	 */
	public final void hideLoading() {
		gallery.setOnItemClickListener(null);
		showLoading();
		presenter.startLoad(movieList);
	}

	public void onResume() {
		super.onResume();
		handler.sendEmptyMessage(-10000);
		// While the fragment is resumed, the gallery is passed to the sliding menu's
		// setAboveTouchInterceptor; onPause passes the title bar instead.
		activity.getSlidingMenu().setAboveTouchInterceptor(gallery);

	}

	public void onPause() {
		super.onPause();
		activity.getSlidingMenu().setAboveTouchInterceptor(titleBar);
		
	}
}
