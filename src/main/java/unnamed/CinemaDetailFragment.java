/*
 * Builds the cinema detail screen: a list whose headers are the cinema info, a movie picker and a
 * date/type table, with the selected movie's showtimes as rows. onActivityCreated picks the first
 * date and asks the loader for the cinema. The loader's results come back through handleMessage,
 * which refreshes the headers or shows errors, and showtime results lead to refreshTypes and
 * filterTimesByType. The listener classes share the cinemaInfo, timesList, adapter and
 * selectedDate fields with this fragment, so onCreateView must have built the views and loader
 * before any listener or request runs.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.widget.DayTableView;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CinemaDetailFragment extends BaseFragment {
	static final String TAG = CinemaDetailFragment.class.getSimpleName();
	CinemaDetailLoader cinemaLoader;
	/**
	 * Handed to both header views and to the loader's requests, so data filled into it shows up
	 * once those views refresh.
	 */
	CinemaInfo cinemaInfo = new CinemaInfo();
	/**
	 * Backing list of timesAdapter; it is cleared and refilled in place and the adapter is then
	 * notified.
	 */
	final List timesList = new ArrayList();
	private ThirdaryTitleBar titleBar;
	private ListView listView;
	MovieTimeAdapter timesAdapter;
	private CinemaInfoView cinemaHeaderView;
	private CinemaMoviesView movieInfoHeaderView;
	private DayTableView dayTable;
	private ErrorView errorView3;
	private View emptyView;
	DateTabs dateHelper;
	String selectedDate;

	private View.OnClickListener titleBarClickListener = new TitleBarClickListener9(this);
	private View.OnClickListener movieInfoClickListener = new MovieInfoClickListener(this);
	private AdapterView.OnItemSelectedListener dateSelectedListener = new DateSelectedListener(this);
	private DayTableItemListener typeSelectedListener = new DateFilterListener(this);
	private View.OnClickListener commentClickListener = new CommentClickListener(this);
	private PlayTimeClickListener timesSelectListener = new MovieTimesSelectListener(this);

	/**
	 * Stores the given strings on the cinema info and uses the district as the title; it sends no
	 * request.
	 */
	public final void onCinemaSelected(final String city, final String district) {
		this.cinemaInfo.setCity(city);
		this.cinemaInfo.setDistrict(district);
		this.setTitle(district);
	}

	@Override
	public final void handleMessage(Message message) {
		// The codes come from the loader callbacks: 0 and 1 are the cinema request's success and
		// failure, and 3 and 4 are those of the showtimes request. Both showtime codes just redraw
		// from whatever the selected movie now holds.
		switch(message.what) {
			case 0: {
				this.onRequestResult(true, (HttpCallBack.EXCEPTION_TYPE) message.obj);
				break;
			}
			case 1: {
				this.onRequestResult(false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
				break;
			}
			case 3: {
				Object timesResult = message.obj;
				this.refreshTypes();
				break;
			}
			case 4: {
				Object timesError = message.obj;
				this.refreshTypes();
				break;
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so no view is made.
		if (container == null) {
			return null;
		}

		View view;
		// The views, adapter and loader are built only once and kept across later onCreateView
		// calls, so the listeners keep pointing at the same objects.
		if(this.rootView == null) {
			this.rootView = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.cimema_detail_frame,
					null);
			this.cinemaLoader = new CinemaDetailLoader(this.getContext(), this.handler);
			this.timesAdapter = new MovieTimeAdapter(this.getContext(), this.timesList);
			this.timesAdapter.setPlayTimeClickListener(this.timesSelectListener);
			this.titleBar = (ThirdaryTitleBar) this.rootView.findViewById(R.id.titlebar);
			this.listView = (ListView) this.rootView.findViewById(R.id.list_vew);
			this.cinemaHeaderView = new CinemaInfoView(this.getContext(), this.cinemaInfo);
			this.movieInfoHeaderView = new CinemaMoviesView(this.getContext(), this.cinemaInfo);
			this.dayTable = new DayTableView(this.getContext());
			this.errorView3 = new ErrorView(this.getContext());
			this.emptyView = this.getLayoutInflater().inflate(R.layout.cinema_detail_timetable_empty,
					null);
			// Header order sets what scrolls above the showtime rows: cinema info first, then
			// movies, then the day table.
			this.listView.addHeaderView(this.cinemaHeaderView);
			this.listView.addHeaderView(this.movieInfoHeaderView);
			this.listView.addHeaderView(this.dayTable);
			this.listView.setAdapter(this.timesAdapter);
			this.titleBar.setTag(this.title);
			this.titleBar.setOnClickListener(this.titleBarClickListener);
			this.cinemaHeaderView.setViewOnClickListener(this.commentClickListener);
			this.movieInfoHeaderView.setOnClickListener(this.movieInfoClickListener);
			this.movieInfoHeaderView.setOnItemSelectedListener(this.dateSelectedListener);
			this.dayTable.setOnItemClickListener(this.typeSelectedListener);
			view = super.onCreateView(inflater, container, savedInstanceState);
		} else {
			view = super.onCreateView(inflater, container, savedInstanceState);
		}

		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.showLoading();
		this.dateHelper = new DateTabs();
		// The first date is stored on the cinema info through setArea before the request is made
		// with that same object.
		this.selectedDate = this.dateHelper.getFirstDate();
		this.cinemaInfo.setArea(this.selectedDate);
		this.dayTable.setDateList(this.dateHelper.getLabels());
		// 8 is View.GONE, so the table's control view is hidden.
		this.dayTable.setCtrlViewVisibility(8);
		this.cinemaLoader.requestCinema(this.cinemaInfo);
	}

	/**
	 * On success both headers refresh. On failure loading is dismissed, and a network exception
	 * shows the net error and returns; other failure types fall through to the empty-movie check
	 * below.
	 */
	private void onRequestResult(final boolean result, final HttpCallBack.EXCEPTION_TYPE exceptionType) {
		if (result) {
			this.cinemaHeaderView.refreshView();
			this.movieInfoHeaderView.refreshMovies();
		} else {
			this.dismissLoading();
			switch (exceptionType) {
				case NET_EXCEPTION:
					Log.d(TAG, "net exception....");
					this.showNetError();
					return;
			}

		}

		// no movies: show the error view below the cinema header
		if (this.cinemaInfo.getMovies().size() == 0) {
			// Removing the view first stops a repeated result from adding the error view twice.
			this.rootView.removeView(this.errorView3);
			this.dismissLoading();
			// The params fill the parent (-1 is MATCH_PARENT) with a top margin that starts below
			// the cinema header. Example: a list top of 100 and a header bottom of 300 give a top
			// margin of 400.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
			params.topMargin = this.listView.getTop() + this.cinemaHeaderView.getBottom();
			this.errorView3.setLayoutParams(params);
			this.rootView.addView(this.errorView3);
			this.errorView3.showMessage(this.getString(R.string.cinema_has_no_movie));
			this.dismissLoading();
		}
	}

	/**
	 * Loads the selected movie's date list into the day table, then filters the rows by the
	 * table's current entry; with no selected movie only the loading indicator is dismissed.
	 */
	final void refreshTypes() {
		this.dismissLoading();
		Cinema2 movie = this.cinemaInfo.getSelectedMovie();
		if (movie != null) {
			this.dayTable.setTypeList(movie.getDates());
			this.filterTimesByType(this.dayTable.getCurrentType());
		}
	}

	final void filterTimesByType(final String typeKey) {
		// The list is cleared before the movie check, so with no selected movie it stays empty.
		this.timesList.clear();
		Cinema2 movie = this.cinemaInfo.getSelectedMovie();
		if (movie != null) {
			this.timesList.addAll(movie.getTimesOn(typeKey));
			this.timesAdapter.notifyDataSetChanged();
			// The empty footer is added only when no footer exists and removed once rows exist, so
			// it is never added twice.
			if (this.timesList.size() == 0) {
				if (this.listView.getFooterViewsCount() == 0) {
					this.listView.addFooterView(this.emptyView);
				}
			} else if (this.listView.getFooterViewsCount() > 0) {
				this.listView.removeFooterView(this.emptyView);
			}
		}

	}

	@Override
	protected final void onViewCreated(View view) {
		this.hideErrorView();
		this.showLoading();
		this.cinemaLoader.requestCinema(this.cinemaInfo);
	}
}
