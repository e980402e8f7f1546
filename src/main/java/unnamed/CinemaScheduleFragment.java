/*
 * Shows one day's cinemas grouped by district in a pinned-header list, with a drawer menu of
 * districts for jumping to a group. On first attach it loads data through CinemaLoader when the
 * filter holds no districts. The loader's handler messages end in hideLoading, which fills the
 * menu and list or shows an empty message. Either way it posts a MovieTypeEvent with the district
 * names on the bus, and MovieScheduleFragment uses that event for its type list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.movie.schedules.DistrictMenu;

import net.simonvt.menudrawer.MenuDrawer;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 只含有院线列表的Fragment
 */
public class CinemaScheduleFragment extends ObservablePage {
	CinemaFilter dataSource = new CinemaFilter();
	ScheduleListAdapter adapter;
	private ItemSelectListener adapterListener = new CinemaItemListener2(this);

	MenuDrawer drawer;
	private DistrictMenu districtMenu;
	private AdapterView.OnItemClickListener districtClickListener = new DistrictItemClickListener2(this);
	PinnedHeaderListView listView;
	private CinemaLoader cinemaLoader;
	private static final String TAG15 = CinemaScheduleFragment.class.getSimpleName();
	/**
	 * The three values go to the filter's district, subarea and city code, in that order. Call
	 * this before the first load, because onActivityCreated passes this filter to the loader.
	 */
	public void setCriteria(String movieName, String movieDate, String date) {
		this.dataSource.setDistrict(movieName);
		this.dataSource.setSubarea(movieDate);
		this.dataSource.setCityCode(date);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		
		// what 1 and what 2 come from CinemaCallback for success and failure; both cases refresh
		// the views from the filter.
		case 1:
			HttpCallBack.EXCEPTION_TYPE exception = HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION;
			this.hideLoading();
			return;

		case 2:
			Object object = msg.obj;
			this.hideLoading();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册EventBus
		BusProvider.getInstance().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstances) {
		if (container == null) {
			return null;
		}
		// Views are built once and kept in rootView, so re-adding the fragment after a replace
		// reuses the loaded list and menu.
		if (this.rootView == null) {
			rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.movie_schedules_day_frame , null);
			this.cinemaLoader = new CinemaLoader(this.context, this.handler);
			this.adapter = new ScheduleListAdapter(this.context, this.dataSource);
			this.drawer = ((MenuDrawer) rootView.findViewById(R.id.drawer));
			this.drawer.setTouchMode(0);
			this.districtMenu = ((DistrictMenu) rootView.findViewById(R.id.district_menu));
			this.listView = ((PinnedHeaderListView) rootView.findViewById(R.id.list_view));
			this.listView.setAdapter(this.adapter);
			this.districtMenu.setOnItemClickListener(districtClickListener);
			this.adapter.setListener(adapterListener);
		}
		return super.onCreateView(inflater, container, savedInstances);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// An empty filter means nothing has been loaded yet. Otherwise the stored selection is
		// applied and the data is shown without a new request.
		if (this.dataSource.getFilteredDistricts().size() == 0) {
			showLoading();
			this.cinemaLoader.loadCinemas(dataSource);
		} else {
			dataSource.applySelection();
			adapter.notifyDataSetChanged();
			showErrorView();			
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销EventBus
		BusProvider.getInstance().unregister(this);
	}

	/**
	 * The name is stored even when the fragment is not attached. MovieScheduleFragment calls this
	 * before committing its transaction, and onActivityCreated then applies the stored name if
	 * data already exists.
	 */
	public void selectDistrict(String name) {
		this.dataSource.setSelectedGroup(name);
		if (isAdded()) {
			this.dataSource.applySelection();
			this.districtMenu.setData(this.dataSource.getFilteredNames());
			this.drawer.closeMenu();
			this.adapter.notifyDataSetChanged();
			this.listView.setSelection(0);
		}
	}
	
	private void showErrorView() {
		MovieTypeEvent event = new MovieTypeEvent(dataSource.getDistrictNames());
		BusProvider.getInstance().post(event);
	}
	
	private void hideLoading() {
		dismissLoading();
		if (dataSource.getFilteredDistricts().size() > 0) {
			districtMenu.setData(dataSource.getFilteredNames());
			adapter.notifyDataSetChanged();
		} else {
			showErrorMessage(getString(R.string.movie_schedules_none_cinema));
		}
		showErrorView();
	}

	@Override
	public boolean handleBackKey() {
		int drawerState = drawer.getDrawerState();
        // States 8 and 4 call drawer.closeMenu() and consume the back key. Any other state leaves it
        // unhandled.
        if(drawerState == 8 
                || drawerState == 4){
            drawer.closeMenu();
            return true;
        }
		return false;
	}
	
}
