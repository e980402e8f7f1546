/*
 * Hosts the movie schedule screen: one CinemaScheduleFragment per date from DateTabs, a day table
 * for picking the date and a type, and a title bar. Picking a date replaces the child fragment in
 * the day container. Each day fragment posts its district names on the bus, and
 * onMovieTypeListChanged hands them to the day table. Back keys go to the shown day fragment.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.DayTableView;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 按天，日排期面
 */
public final class MovieScheduleFragment extends BaseFragment{
    private String movieName;
	private static final String TAG = CinemaScheduleFragment.class
			.getSimpleName();
	private String movieDate;
	private ThirdaryTitleBar titleBar;
	CinemaScheduleFragment dayFragment;
	DayTableView dayTable;
	private DateTabs scheduleData = new DateTabs();
	private final List dayFragments = new ArrayList();
	private View.OnClickListener titleClickListener = new TitleBarClickListener12(
			this);
	private DayTableItemListener tableListener = new DayTableItemClickListener(this);

	/**
	 * The date also becomes the screen title. Set both values before onCreateView, which copies
	 * them into each day's criteria.
	 */
	public void setMovieInfo(String movieName, String movieDate) {
		this.movieName = movieName;
		this.movieDate = movieDate;
		setTitle(movieDate);
	}

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册EventBus
		BusProvider.getInstance().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		if (container == null) {
			return null;
		}
		if (this.rootView == null) {
			rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.movie_schedules_frame , null);
			// Fragments are made once per date and kept, so switching days reuses them. With no
			// dates, the get(0) below throws IndexOutOfBoundsException.
			for (int i = 0; i < scheduleData.getDates().size(); i++) {
				CinemaScheduleFragment dayFragment = new CinemaScheduleFragment();
				dayFragment.setCriteria(movieName, movieDate, (String)this.scheduleData.getDates().get(i));
				dayFragments.add(dayFragment);
			}
			dayFragment = (CinemaScheduleFragment)dayFragments.get(0);
			titleBar = ((ThirdaryTitleBar) rootView.findViewById(R.id.titlebar));

			dayTable = ((DayTableView) rootView.findViewById(R.id.day_table));
			titleBar.setTag(title);
			dayTable.setDateList(scheduleData.getLabels());
			// 8 is View.GONE.
			dayTable.setCtrlViewVisibility(8);
			titleBar.setOnClickListener(titleClickListener);
			dayTable.setOnItemClickListener(tableListener);
			showDayFragment(0);
		}
		return super.onCreateView(inflater, container, savedInstance);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销EventBus
		BusProvider.getInstance().unregister(this);
	}

	/**
	 * The selection is stored on the fragment before the transaction commits; the fragment applies
	 * it once its data and views exist.
	 */
	void showDayFragment(int position) {
		dayTable.getCurrentType();
		this.dayFragment = ((CinemaScheduleFragment) this.dayFragments
				.get(position));
		this.dayFragment.selectDistrict(this.dayTable.getCurrentType());
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.day_frame_container,
				this.dayFragment);
		transaction.commit();
	}

	@Subscribe
	public void onMovieTypeListChanged(MovieTypeEvent event) {
		Log.d(TAG, "onMovieTypeListChanged ..TypeList().size =  " + event.typeList);
		// dayTable exists only after onCreateView; this check skips events that arrive while the
		// fragment is not added.
		if (isAdded()) {
			dayTable.setTypeList(event.typeList);
		}
	}

	@Override
	public boolean handleBackKey() {
		// dayFragment is null only until onCreateView picks the first day.
		if (this.dayFragment != null) {
			return this.dayFragment.handleBackKey();
		}
		return false;
	}
}
