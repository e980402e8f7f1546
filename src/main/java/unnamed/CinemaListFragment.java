/*
 * Shows cinemas in the selected city, grouped by district, with a slide-out district menu and a
 * change-city button. onCreateView builds the views, adapter and loader, and resolves the city and
 * coordinates from saved preferences. Results come back through handleMessage as what 1 or 2 and
 * end in onLoadResult. A failure there sets needsReload, so the next onCreateView rebuilds
 * everything. The fragment also serves as a TouchInterceptor while the drawer is open, giving the
 * area below the title bar.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.movie.schedules.DistrictMenu;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ErrorView;

import net.simonvt.menudrawer.MenuDrawer;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class CinemaListFragment extends BaseFragment implements TouchInterceptor {
    static final String TAG = CinemaListFragment.class.getSimpleName();
    private static int[] exceptionCodeMap;
    CityListFragment cityFragment;
    CinemaListAdapter cinemaAdapter;
    CinemaDistricts cinemaData;
    private DistrictMenu districtMenu;
    private CinemaListLoader loader;
    MenuDrawer menuDrawer;
    /**
     * Set on a failed load or by markNeedsReload; while true, onCreateView rebuilds the view tree
     * and data instead of reusing rootView.
     */
    private boolean needsReload = false;
    String currentCity = "";
    /**
     * Cleared after the first onCreateView with a container, so the location toast and the copy of
     * current into selected run only once.
     */
    private boolean firstCreate = true;
    PinnedHeaderListView listView;
    VideoActivity videoActivity;
    private ConfigManager cityPrefs;
    ChannelTitleBar titleBar;
    private View.OnClickListener titleBarClickListener = new CinemaTitleBarClickListener(this);
    private AdapterView.OnItemClickListener districtItemClickListener = new DistrictItemClickListener(this);
    private CinemaItemListener cinemaActionListener = new CinemaListActionListener(this);
    private MenuDrawer.OnDrawerStateChangeListener drawerStateListener = new DrawerStateListener(this);
    
	// Lazily built lookup from exception type to a switch index
	private static int[] getExceptionCodeMap() {
		// Each constant's ordinal maps to a case number, and a missing constant is skipped through
		// NoSuchFieldError, leaving its slot 0. Only NET_EXCEPTION (2) gets its own handling in
		// onLoadResult; the other values fall to its default branch.
		int[] map = exceptionCodeMap;
		if (map == null) {
			map = new int[HttpCallBack.EXCEPTION_TYPE.values().length];
			try {
				map[HttpCallBack.EXCEPTION_TYPE.FILE_NOT_FOUND_EXCEPITON.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			try {
				map[HttpCallBack.EXCEPTION_TYPE.IO_EXCEPTION.ordinal()] = 5;
			} catch (NoSuchFieldError e2) {
			}
			try {
				map[HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION.ordinal()] = 2;
			} catch (NoSuchFieldError e3) {
			}
			try {
				map[HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION.ordinal()] = 1;
			} catch (NoSuchFieldError e4) {
			}
			try {
				map[HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION.ordinal()] = 3;
			} catch (NoSuchFieldError e5) {
			}
			try {
				map[HttpCallBack.EXCEPTION_TYPE.SERVER_EXCEPTION.ordinal()] = 7;
			} catch (NoSuchFieldError e6) {
			}
			try {
				map[HttpCallBack.EXCEPTION_TYPE.UNKNOW_EXCEPTION.ordinal()] = 6;
			} catch (NoSuchFieldError e7) {
			}
			exceptionCodeMap = map;
		}
		return map;
	}

	public CinemaListFragment() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = null;
		if (container != null) {
			// A container-less call returns null and builds nothing, and it also leaves
			// firstCreate set.
			if (this.rootView == null || this.needsReload) {
				this.rootView = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.cinema_list_frame, null);
				this.videoActivity = (VideoActivity) this.activity;
				this.cinemaData = new CinemaDistricts();
				this.cityPrefs = (ConfigManager) ConfigManagerProvider.getConfigManager(this.context);
				if (this.firstCreate) {
					// The toast appears only when a detected current location exists and differs
					// from the one last selected; the selection then follows the detected
					// location.
					if ((!this.cityPrefs.getSelectLocation("").equals(this.cityPrefs.getCurrentLocation("")))
							&& (!"".equals(this.cityPrefs.getCurrentLocation("")))) {
						Toast.makeText(this.videoActivity, String.format(getString(R.string.city_location_toast)
								, new Object[] {this.cityPrefs.getCurrentLocation("")}),
								Toast.LENGTH_SHORT).show();
					}
					
					if (!"".equals(this.cityPrefs.getCurrentLocation("")))
						this.cityPrefs.setSelectLocation(this.cityPrefs.getCurrentLocation(""));
					
					if (this.cityPrefs.getCurrentCoord("") != null) {
						this.cityPrefs.setSelectCoord(this.cityPrefs.getCurrentCoord(""));
					}
				}
				this.loader = new CinemaListLoader(this.context, this.handler);
				this.cinemaAdapter = new CinemaListAdapter(this.context, this.cinemaData);

				LatLng selectLatLng = this.cityPrefs.getSelectCoord("");
				if (selectLatLng != null) {
					this.cinemaData.setLocation(selectLatLng.latitude, selectLatLng.longitude);
				}
				// The selected location, now possibly updated above, becomes the city queried;
				// without one, the default city string from resources is used.
				this.currentCity = this.cityPrefs.getSelectLocation(getResources().getString(R.string.cinema_list_default_city));
				this.cinemaData.setCity(this.currentCity);
				if (this.cityFragment == null) {
					this.cityFragment = new CityListFragment();
				}
				this.titleBar = (ChannelTitleBar) this.rootView.findViewById(R.id.channel_titlebar);
				this.titleBar.setOnClickListener(this.titleBarClickListener);
				this.rootView.findViewById(R.id.changeCity).setOnClickListener(new ChangeCityClickListener(this));
				String currentText;
				// The label uses the current-city wording only when the queried city equals the
				// detected location, and the selected-city wording otherwise.
				if (this.currentCity.equals(this.cityPrefs.getCurrentLocation("")))
					currentText = String.format(getString(R.string.cinema_list_current_city),
							new Object[] { this.currentCity });
				else {
					currentText = String.format(getString(R.string.cinema_list_select_city),
							new Object[] { this.currentCity });
				}
				((TextView) this.rootView.findViewById(R.id.currentCity)).setText(currentText);
				this.menuDrawer = ((MenuDrawer) this.rootView.findViewById(R.id.drawer));
				this.menuDrawer.setTouchMode(0);
				this.districtMenu = ((DistrictMenu) this.rootView.findViewById(R.id.district_menu));
				this.listView = ((PinnedHeaderListView) this.rootView.findViewById(R.id.list_view));
				this.listView.setAdapter(this.cinemaAdapter);
				this.districtMenu.setOnItemClickListener(this.districtItemClickListener);
				this.cinemaAdapter.setListener(this.cinemaActionListener);
				this.menuDrawer.setOnDrawerStateChangeListener(this.drawerStateListener);
				// The first load starts here, as soon as the data and adapter are wired; results
				// arrive as handler messages 1 or 2.
				showLoading();
				this.loader.loadCinemas(this.cinemaData);
			}
			this.firstCreate = false;
			// Runs whether or not the views were rebuilt, so a reused rootView is still returned
			// through the base class.
			result = super.onCreateView(inflater, container, savedInstanceState);
		}
		return result;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -10000: {
			// Posted from onResume
			if (this.callback != null)
				this.callback.onReady(this);
			break;
		}
		case 1:
			onLoadResult(true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
			break;
		case 2:
			// what 1 and 2 are posted by CinemaListLoadCallback; for 2 the obj holds the
			// EXCEPTION_TYPE of the failure.
			onLoadResult(false, (HttpCallBack.EXCEPTION_TYPE) msg.obj);
			break;
		default:
			break;
		}
	}

	/**
	 * Success refreshes the adapter and the district menu from cinemaData, so menu positions match
	 * list groups. A network error (map value 2) shows the net error view and returns early. Any
	 * other outcome, success included, shows the no-cinema message when the city has zero cinemas.
	 */
	private void onLoadResult(boolean success, HttpCallBack.EXCEPTION_TYPE errtype) {
		dismissLoading();
		if (success) {
			this.needsReload = false;
			this.cinemaAdapter.notifyDataSetChanged();
			this.districtMenu.setData(this.cinemaData.getDistrictNames());
		} else {
			this.needsReload = true;
			switch (getExceptionCodeMap()[errtype.ordinal()]) {
			case 2:
				showNetError();
				return;
			default:
				break;
			}
		}
		if (this.cinemaData.countCinemas() == 0)
			showErrorOfType(ErrorView.ErrorType.OtherError,
					getString(R.string.no_cinema_in_the_city));
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.handler.sendEmptyMessage(-10000);
	}

	public final void markNeedsReload() {
		this.needsReload = true;
	}

	@Override
	protected final void onViewCreated(View view) {
		hideErrorView();
		showLoading();
		this.loader.loadCinemas(this.cinemaData);
	}

	@Override
	public final boolean handleBackKey() {
		boolean handled = false;
		// States 1, 2, 4 and 8 close the drawer and consume the back key; any other state leaves
		// it to the caller.
		switch (this.menuDrawer.getDrawerState()) {
		case 1:
		case 2:
		case 4:
		case 8:
			this.menuDrawer.closeMenu();
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	@Override
	public Rect getRect() {
		// Covers the screen from the bottom of the title bar down, the region this fragment claims
		// when it acts as the touch interceptor.
		return new Rect(0, this.titleBar.getHeight(),
				DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
	}
}
