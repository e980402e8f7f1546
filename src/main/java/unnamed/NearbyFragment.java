/*
 * Runs the nearby-hotspot screen, which has a map tab, a list tab and a city tab, plus a radar
 * scan animation. A refresh from refreshHotspots, or a load from the scan button, marks the shared
 * hotspotCollection as requesting and asks locationHelper for a position fix. The location and
 * request steps report back as handler messages. handleMessage then requests hotspots, widens the
 * search radius when too few come back, shows the results or clears the requesting flag.
 * currentTab decides which loading indicator a finished or failed request must close. The map
 * lives in an activity hosted by localActivityManager, and the fragment forwards its lifecycle in
 * onPause, onResume and onDestroy.
 */
package unnamed;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection;
import com.baidu.video.model.NetRequestCommand;
import com.baidu.video.ui.NearbyMapActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.MapViewContainer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class NearbyFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener
{
    static final String TAG = NearbyFragment.class.getSimpleName();
    VideoActivity videoActivity;
    private ConfigManager settings;
    LocalActivityManager localActivityManager;
    private LocationHelper locationHelper;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private HotspotAdapter adapter;
    private FrameLayout viewContainer;
    /**
     * Selected tab: 0 is map, 1 is list, 2 is city. switchTab sets it and handleMessage reads it
     * to choose which indicator to close.
     */
    int currentTab;
    MapViewContainer mapViewContainer;
    /**
     * True while the radar rotates; the scan button toggles on it, and onStop stops a running
     * scan.
     */
    boolean scanning;
    private View listViewContainer;
    private View cityViewContainer;
    private View viewSwitcher;
    private View defaultSwitcher;
    private View mapSwitcherButton;
    private View listSwitcherButton;
    private View cityTabView;
    private View radarRange;
    private ImageView scanButton;
    private AbsoluteLayout pointContainer;
    /**
     * Pool of scan-point images made by message 10; hidden ones are reused instead of adding a new
     * view on each tick.
     */
    private ArrayList scanPoints;
    NearbyVideoFragment cityFragment;
    MapView mapView;
    private HotspotOverlay hotspotOverlay;
    private ViewGroup radarHelper;

    /**
     * The three listeners are built once here, because onCreateView attaches them and they must
     * exist before the view is built.
     */
    public NearbyFragment()
    {
        videoActivity = null;
        currentTab = 0;
        locationHelper = null;
        listView = null;
        adapter = null;
        scanning = false;
        scanButton = null;
        scanPoints = new ArrayList();
        refreshListener = new NearbyRefreshListener(this);
        titleBarClickListener = new TitleBarClickListener5(this);
        itemClickListener = new HotspotItemClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        Log.w("Scheduler", "NearbyFragment-onCreateView");
        // Without a parent container there is nothing to attach to, so no view is created.
        if (viewgroup == null)
            return null;
        // The hierarchy, location client and adapter are built only on the first call; later calls
        // reuse the cached rootView and its state.
        if (rootView == null)
        {
            videoActivity = (VideoActivity)activity;
            context = activity.getBaseContext();
            settings = (ConfigManager)ConfigManagerProvider.getConfigManager(context);
            // The helper posts its location results to this fragment's handler, where
            // handleMessage processes them.
            locationHelper = new LocationHelper(context, handler);
            rootView = (ViewGroup)videoActivity.getLayoutInflater().inflate(R.layout.nearby_fragment, null);
            // Hosts the map activity that initMapView starts; dispatchCreate hands it the saved
            // state before any activity is started in it.
            localActivityManager = new LocalActivityManager(activity, true);
            localActivityManager.dispatchCreate(bundle);
            locationHelper.preferences = (PreferenceStore)PreferenceStoreFactory.create(locationHelper.context);
            locationHelper.locationClient = new LocationClient(locationHelper.context);
            // Location requests use GPS, the bd09ll coordinate type and a 2000 ms scan span; the
            // listener registered below forwards results to locationHelper.
            LocationClientOption locationclientoption = new LocationClientOption();
            locationclientoption.setOpenGps(true);
            locationclientoption.setProdName("dbvideo");
            locationclientoption.setCoorType("bd09ll");
            locationclientoption.setScanSpan(2000);
            locationclientoption.setPriority(2);
            locationHelper.locationClient.setLocOption(locationclientoption);
            locationHelper.locationClient.registerLocationListener(new LocationReceiver(locationHelper));
            hotspotCollection = new NearbyHotspotCollection();
            adapter = new HotspotAdapter(context);
            pullToRefreshList = (PullToRefreshListView)rootView.findViewById(R.id.hotspots_list);
            pullToRefreshList.setDisableScrollingWhileRefreshing(true);
            pullToRefreshList.setShowIndicator(false);
            // Pull-to-refresh goes through NearbyRefreshListener, which logs an event and calls
            // refreshHotspots.
            pullToRefreshList.setOnRefreshListener(view -> refreshListener.onRefresh());
            // The label shows the last successful load time, which case 5 of handleMessage writes
            // under the same key and title.
            pullToRefreshList.setLastUpdatedLabel(settings.getLogTime(8197, title));
            listView = (ListView)pullToRefreshList.getRefreshableView();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            // -1 is MATCH_PARENT and rule 3 is RelativeLayout.BELOW, so the error and loading
            // views fill the area under the title bar.
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
            layoutparams.addRule(3, R.id.titlebar);
            setErrorLayoutParams(layoutparams);
            setLoadingLayoutParams(layoutparams);
            listViewContainer = rootView.findViewById(R.id.listview_container);
            ChannelTitleBar channeltitlebar = (ChannelTitleBar)rootView.findViewById(R.id.titlebar);
            channeltitlebar.setOnClickListener(titleBarClickListener);
            // 8 is View.GONE.
            channeltitlebar.setYingyinVisibility(8);
            // Title bar touches also go to onTouch, so touching the title bar can dismiss the
            // first-visit helper too.
            channeltitlebar.setOnTouchListener(this);
            viewSwitcher = rootView.findViewById(R.id.view_switcher);
            mapSwitcherButton = viewSwitcher.findViewById(R.id.nearby_map_switcher);
            // The map tab starts selected, matching the initial currentTab of 0.
            mapSwitcherButton.setSelected(true);
            mapSwitcherButton.setOnClickListener(this);
            listSwitcherButton = viewSwitcher.findViewById(R.id.nearby_list_switcher);
            listSwitcherButton.setOnClickListener(this);
            cityTabView = viewSwitcher.findViewById(R.id.nearby_city_switcher);
            cityTabView.setOnClickListener(this);
            defaultSwitcher = mapSwitcherButton;
            viewContainer = (FrameLayout)rootView.findViewById(R.id.view_container);
            mapViewContainer = (MapViewContainer)rootView.findViewById(R.id.mapview_container);
            radarRange = rootView.findViewById(R.id.radar_range);
            scanButton = (ImageView)rootView.findViewById(R.id.scan_button);
            scanButton.setOnClickListener(this);
            radarView = (ViewGroup)rootView.findViewById(R.id.radar_view);
            pointContainer = (AbsoluteLayout)radarView.findViewById(R.id.point_container);
            cityViewContainer = viewContainer.findViewById(R.id.cityview_container);
            radarHelper = (ViewGroup)rootView.findViewById(R.id.radar_helper);
            if (settings.shouldIncreaseRadarUserCount())
            {
                StatLogManager.getInstance(context);
                StatLogManager.reportEventStr(context, "radar_total_user");
            }
            // The helper overlay stays only on the first visit; radarHelper and the root view then
            // route touches to onTouch, whose first touch removes it.
            if (!settings.isFirstIntoRadarMapPage())
                removeRadarHelper();
            else
            {
                radarHelper.setOnTouchListener(this);
                rootView.setOnTouchListener(this);
            }
        }
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

    // Hosts the map activity inside the map container and sets up the map view.
    void initMapView()
    {
        // Starts the map activity under the id "MapView" and embeds its decor view, so refreshView
        // and bmapView are looked up in that window rather than in rootView.
        View decorView = localActivityManager.startActivity("MapView", new Intent(videoActivity, NearbyMapActivity.class)).getDecorView();
        refreshView = decorView.findViewById(R.id.refresh_view);
        refreshView.setOnClickListener(this);
        mapView = (MapView)decorView.findViewById(R.id.bmapView);
        mapViewContainer.addView(decorView);
        // Starts at zoom 15 with 18 as the cap; updateZoomLevel changes the zoom after each load.
        mapView.getController().setZoom(15);
        mapView.getController().setMaxZoomLevel(18);
        mapView.setDrawOverlayWhenZooming(true);
        mapView.setBuiltInZoomControls(true);
        mapView.setDragMode(0);
        mapView.setOnTouchListener(new MapTouchListener(this));
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, which exists from API 11; older devices keep
        // their default.
        if (Build.VERSION.SDK_INT >= 11)
            mapView.setLayerType(1, null);
        loadingDialog = new CustomProgressDialog(videoActivity);
    }

    void showCityFragment()
    {
        // Does nothing when the layout has no city container.
        if (rootView.findViewById(R.id.cityview_container) != null)
        {
            // Created once and tagged "allcity", the same key switchTab uses for its first-launch
            // check on the city tab.
            if (cityFragment == null)
            {
                cityFragment = new NearbyVideoFragment();
                cityFragment.setPageTag("allcity");
            }
            if (!cityFragment.isAdded())
            {
                NearbyVideoFragment fragment = cityFragment;
                // Registers the child in children only once, then puts it into the container
                // unless it is already added.
                if (fragment != null && !children.contains(fragment))
                    children.add(fragment);
                getChildFragmentManager().beginTransaction().replace(R.id.cityview_container, cityFragment).commit();
            }
        }
    }

    // Returns a scan point image that is currently hidden and can be reused.
    private ImageView showErrorView()
    {
        for (Iterator iterator = scanPoints.iterator(); iterator.hasNext();)
        {
            ImageView imageview = (ImageView)iterator.next();
            // 8 is View.GONE, so only points set to GONE are reused; a point that is still visible
            // is skipped, and null tells the caller to create a new one.
            if (imageview.getVisibility() == 8)
                return imageview;
        }

        return null;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        Log.w("Scheduler", "NearbyFragment-onActivityCreated");
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onDestroy()
    {
        // Destroys the hosted map activity with the fragment; the null check covers a fragment
        // whose view was never built.
        if (localActivityManager != null)
            localActivityManager.dispatchDestroy(true);
        super.onDestroy();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    final void refreshHotspots()
    {
        Log.w("Scheduler", "refereshData()");
        // Ignored while a request is in flight, so repeated pulls or taps do not start parallel
        // requests.
        if (!hotspotCollection.requesting)
        {
            hotspotCollection.requesting = true;
            hotspotCollection.command = NetRequestCommand.REFRESH;
            // Every refresh starts at radius 5000; case 5 of handleMessage may widen it from
            // there.
            hotspotCollection.searchRadius = 5000;
            Log.w("Scheduler", "startRefreshing()");
            // Clearing the old fix lets the timeout handling in case 2 tell whether a new fix has
            // arrived.
            locationHelper.location = null;
            locationHelper.requestLocation();
        }
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Each numbered case is one step of the refresh or scan flow, posted by locationHelper,
        // the request pipeline or this fragment itself.
        switch (message.what)
        {
        case -10000:
            if (callback != null)
                callback.onReady(this);
            break;

        case 0:
            Log.w("Scheduler", "Start getting Location");
            // The blocking loading dialog is shown only for refreshes on the map tab.
            if (hotspotCollection.command == NetRequestCommand.REFRESH)
            {
                switch (currentTab)
                {
                case 0:
                    if (loadingDialog != null)
                        loadingDialog.show();
                    break;

                default:
                    break;
                }
            }
            break;

        case 1:
            Log.w("Scheduler", "get location succeeded");
            locationHelper.requestHotspots(hotspotCollection);
            break;

        case 2:
            Log.w("Scheduler", "Get Location timeout");
            // If a fix arrived in the meantime, locating just stops. Otherwise the first two
            // timeouts repost message 2 after 5 s, counting retryCount 0→1→2. The third timeout,
            // with retryCount at 2, gives up and builds a location from the stored latest values,
            // or from built-in defaults when none are stored. It then posts message 1, so the
            // request goes on as if a fix had arrived. Every branch logs the timeout event.
            if (locationHelper.location != null)
            {
                locationHelper.retryCount = 0;
                locationHelper.stopLocation();
            } else
            if (locationHelper.retryCount >= 2)
            {
                // Fall back to the last known location after repeated timeouts.
                locationHelper.stopLocation();
                locationHelper.locating = false;
                locationHelper.retryCount = 0;
                String latitude = locationHelper.preferences.getString("latest_location_latitude", "39.995596");
                String longitude = locationHelper.preferences.getString("latest_location_longitude", "116.400104");
                String address = locationHelper.preferences.getString("latest_location_addr", "\u5317\u4eac\u5965\u6797\u5339\u514b\u516c\u56ed");
                locationHelper.location = new BDLocation();
                locationHelper.location.setAddrStr(address);
                locationHelper.location.setLatitude(Double.parseDouble(latitude));
                locationHelper.location.setLongitude(Double.parseDouble(longitude));
                locationHelper.handler.sendEmptyMessage(1);
            } else
            {
                locationHelper.retryCount++;
                locationHelper.handler.sendEmptyMessageDelayed(2, 5000L);
            }
            StatsReporter.getInstance();
            StatsReporter.trackRadarEvent(context, 10056);
            break;

        case 3:
            Log.w("Scheduler", "get location failed");
            StatsReporter.getInstance();
            StatsReporter.trackRadarEvent(context, 10056);
            // Clearing requesting lets the next refresh start.
            hotspotCollection.requesting = false;
            if (hotspotCollection.command == NetRequestCommand.REFRESH)
            {
                // The map tab closes its dialog before the pull indicator is completed below; the
                // list tab completes the indicator directly.
                switch (currentTab)
                {
                case 0:
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    break;

                case 1:
                    break;

                // For any other tab the method returns here and onRefreshComplete() is skipped.
                default:
                    return;
                }
                pullToRefreshList.onRefreshComplete();
            }
            break;

        case 5:
            Log.w("Scheduler", "load user list succeeded");
            // Too few results: widen the search radius and request again.
            if (hotspotCollection.hotspots.size() <= 5)
            {
                // The radius widens in the order 5000 → -1 → 1000000, and each step requests again
                // with requesting still true. At 1000000, or any other radius, the short list is
                // accepted. Example: 3 results at 5000 retry with -1, and 4 results at -1 retry
                // with 1000000.
                switch (hotspotCollection.searchRadius)
                {
                case -1:
                    hotspotCollection.searchRadius = 1000000;
                    locationHelper.requestHotspots(hotspotCollection);
                    return;

                case 5000:
                    hotspotCollection.searchRadius = -1;
                    locationHelper.requestHotspots(hotspotCollection);
                    return;

                default:
                    break;
                }
            }
            hotspotCollection.requesting = false;
            // The zoom follows the radius that finally produced the list.
            updateZoomLevel();
            if (hotspotCollection.command == NetRequestCommand.REFRESH)
            {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                if (pullToRefreshList != null)
                    pullToRefreshList.onRefreshComplete();
                // Only REFRESH redraws the list and map here; any other command skips
                // showHotspots.
                showHotspots(hotspotCollection);
            }
            // The load time is stored and the list label updated for every successful command.
            settings.setLogTime(8197, title, System.currentTimeMillis());
            pullToRefreshList.setLastUpdatedLabel(settings.getLogTime(8197, title));
            break;

        case 6:
            Log.w("Scheduler", "load user info failed");
            StatsReporter.getInstance();
            StatsReporter.trackRadarEvent(context, 10057);
            hotspotCollection.requesting = false;
            if (hotspotCollection.command == NetRequestCommand.REFRESH)
            {
                switch (currentTab)
                {
                // The map case has no break, so it dismisses the dialog and then also completes
                // the pull indicator, as the list tab does.
                case 0:
                    if (loadingDialog != null)
                        loadingDialog.dismiss();

                case 1:
                    pullToRefreshList.onRefreshComplete();
                    break;

                default:
                    break;
                }
                // The no-users toast is shown for every tab, the city tab included.
                Toast.makeText(getContext(), getResources().getString(R.string.no_nearby_user), Toast.LENGTH_LONG).show();
            }
            break;

        case 7:
            Toast.makeText(context, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            hotspotCollection.requesting = false;
            // A failed refresh closes its indicators; any other command stops the radar scan
            // instead.
            if (hotspotCollection.command == NetRequestCommand.REFRESH)
            {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                pullToRefreshList.onRefreshComplete();
                break;
            }
            stopScan(null);
            break;

        case 10:
            // Pick a random point inside the radar circle and fade a scan point in there.
            Random random = new Random();
            // i and j are drawn within the range's size, while (k, l) is its centre in parent
            // coordinates. The loop redraws both until the point lies within 2k/3 of (k, l).
            // Example: with k = 300, a point is kept only if its squared distance is at most
            // 40000, so within 200 px.
            int i = random.nextInt(radarRange.getWidth());
            int j = random.nextInt(radarRange.getHeight());
            int k = (radarRange.getLeft() + radarRange.getRight()) / 2;
            int l = (radarRange.getTop() + radarRange.getBottom()) / 2;
            for (; (i - k) * (i - k) + (j - l) * (j - l) > (4 * (k * k)) / 9; j = random.nextInt(radarRange.getHeight()))
                i = random.nextInt(radarRange.getWidth());

            // A new image with one of two random drawables joins the pool only when no hidden
            // pooled point is free.
            ImageView imageview = showErrorView();
            if (imageview == null)
            {
                imageview = new ImageView(getContext());
                int i1 = random.nextInt(2);
                int l1;
                if (i1 == 0)
                    l1 = R.drawable.radar_scan_point1;
                else
                    l1 = R.drawable.radar_scan_point2;
                imageview.setImageResource(l1);
                scanPoints.add(imageview);
            }
            AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
            alphaanimation.setDuration(1500L);
            alphaanimation.setAnimationListener(new ImageVisibilityAnimationListener(this, imageview));
            AbsoluteLayout.LayoutParams layoutparams = new AbsoluteLayout.LayoutParams(-2, -2, i, j);
            // A pooled view already in the container is only moved, because adding a view that
            // already has a parent throws.
            if (pointContainer.indexOfChild(imageview) != -1)
                imageview.setLayoutParams(layoutparams);
            else
                pointContainer.addView(imageview, layoutparams);
            imageview.startAnimation(alphaanimation);
            // Reschedules itself every 800 ms; stopScan removes pending message 10, which ends the
            // loop.
            handler.sendEmptyMessageDelayed(10, 800L);
            break;

        case 12:
            // Tears the radar view down once; setting radarView to null turns later message 12s
            // into no-ops.
            if (radarView != null)
            {
                scanPoints.clear();
                pointContainer.removeAllViews();
                radarView.removeAllViews();
                viewContainer.removeView(radarView);
                radarView = null;
            }
            break;

        case 1001:
            // Ends the short pull-indicator display that switchTab starts on the list tab.
            pullToRefreshList.onRefreshComplete();
            break;

        default:
            break;
        }
    }

    /**
     * A radius of -1 gives zoom 11 and 1000000 gives zoom 8. At 5000 the zoom comes from the
     * average distance to the first hotspots, at most 15 of them. Any other radius leaves the zoom
     * unchanged.
     */
    final void updateZoomLevel()
    {
        if (mapView != null)
            switch (hotspotCollection.searchRadius)
            {
            default:
                break;

            case -1: 
                mapView.getController().setZoom(11);
                break;

            case 1000000: 
                mapView.getController().setZoom(8);
                break;

            case 5000: 
                MapController mapcontroller = mapView.getController();
                Context context1 = context;
                NearbyHotspotCollection nearbyhotspotcollection = hotspotCollection;
                // Starting range to compare distances against is 275/800 of the screen width, for
                // example 275 on an 800 px wide screen.
                int i = (275 * DeviceInfo.getScreenWidth(context1)) / 800;
                ArrayList arraylist = nearbyhotspotcollection.hotspots;
                int k = arraylist.size();
                int l;
                if (k >= 15)
                    l = 15;
                else
                    l = k;
                int k2 = 0;
                for (int l2 = 0; l2 < l; l2++)
                {
                    Log.d("hotspotInfo distance", (new StringBuilder()).append(DistanceUtil.getDistance(nearbyhotspotcollection.location, (NearbyHotspotCollection.HotspotInfo)arraylist.get(l2))).append("   ").append(((NearbyHotspotCollection.HotspotInfo)arraylist.get(l2)).mAddress).toString());
                    k2 = (int)((double)k2 + DistanceUtil.getDistance(nearbyhotspotcollection.location, (NearbyHotspotCollection.HotspotInfo)arraylist.get(l2)));
                }

                int k1 = k2 / l;
                // Zoom out one level per doubling of the visible range until the average distance fits.
                int zoom = 15;
                int i1 = 18;
                int j2 = 0;
                while (true)
                {
                    // Example: an 800 px width gives i = 275. With an average of 1000, i doubles
                    // to 550 and then 1100 while i1 drops 18→17→16, so the zoom is 16. Once i
                    // passes 5000 the current i1 is used. Only if 11 doublings pass without either
                    // condition does the zoom stay 15.
                    if (i > 5000 || k1 <= i)
                    {
                        zoom = i1;
                        break;
                    }
                    if (j2 > 10)
                        break;
                    j2++;
                    i1--;
                    i *= 2;
                }
                Log.d("computeZoomLevel", (new StringBuilder()).append(k1).append("   ").append(zoom).toString());
                mapcontroller.setZoom(zoom);
                break;
            }
    }

    /**
     * Request state shared by handleMessage and the click and refresh handlers, and passed to
     * locationHelper.requestHotspots.
     */
    NearbyHotspotCollection hotspotCollection;
    View refreshView;
    /**
     * Created in initMapView and null until then, hence the null checks before each show and
     * dismiss.
     */
    CustomProgressDialog loadingDialog;
    private RefreshListener refreshListener;
    private View.OnClickListener titleBarClickListener;
    private AdapterView.OnItemClickListener itemClickListener;

    void showHotspots(NearbyHotspotCollection nearbyhotspotcollection)
    {
        Log.w("Scheduler", "onLoadUserCompleted()");
        // An empty result only shows the no-users toast; the list and the map keep their previous
        // contents.
        if (nearbyhotspotcollection.hotspots.size() != 0)
        {
            adapter.clear();
            adapter.setHotspots(hotspotCollection.hotspots);
            adapter.setLocation(hotspotCollection.location);
            // The overlay is added to the map once and cleared on later loads, so markers from
            // earlier loads are removed.
            if (hotspotOverlay == null)
            {
                hotspotOverlay = new HotspotOverlay(this, mapView, activity);
                mapView.getOverlays().add(hotspotOverlay);
            } else
            {
                hotspotOverlay.clear();
            }
            ArrayList list = nearbyhotspotcollection.hotspots;
            BDLocation bdlocation = nearbyhotspotcollection.location;
            // GeoPoint takes microdegrees, so latitude 31.5 becomes 31500000. The map centres on
            // the user's location, which is also marked as the selected point after every hotspot
            // is added.
            GeoPoint geopoint = new GeoPoint((int)(1000000D * bdlocation.getLatitude()), (int)(1000000D * bdlocation.getLongitude()));
            GeoPoint geopoint1 = new GeoPoint((int)(1000000D * bdlocation.getLatitude()), (int)(1000000D * bdlocation.getLongitude()));
            mapView.getController().setCenter(geopoint1);
            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                NearbyHotspotCollection.HotspotInfo hotspotinfo = (NearbyHotspotCollection.HotspotInfo)iterator.next();
                hotspotOverlay.addHotspot(hotspotinfo);
            }

            hotspotOverlay.addSelectedPoint(geopoint, bdlocation.getAddrStr());
            return;
        }
        Toast.makeText(getContext(), getResources().getString(R.string.no_nearby_user), Toast.LENGTH_LONG).show();
    }

    void showLocationError()
    {
        Toast.makeText(getContext(), getResources().getString(R.string.get_location_error), Toast.LENGTH_LONG).show();
        // Clears requesting so a new refresh can start; it does not close any loading indicator.
        hotspotCollection.requesting = false;
    }

    @Override
    protected final void onViewCreated(View view)
    {
        // The view's tag must be an Integer id. Only the full-screen retry button acts: it reruns
        // the refresh and hides the error view.
        switch (((Integer)view.getTag()).intValue())
        {
        default:
            return;

        case R.id.btn_full_retry: 
            refreshHotspots();
            hideErrorView();
            break;
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public final void onPause()
    {
        Log.d(TAG, "onPause");
        super.onPause();
        // Pauses the hosted map activity, passing along whether the host activity is finishing.
        localActivityManager.dispatchPause(videoActivity.isFinishing());
        // Turns the container's above-touch interception off while paused; onResume turns it back
        // on.
        mapViewContainer.setAboveTouchInterceptor(false);
    }

    @Override
    public final void onStop()
    {
        // Stopping clears the requesting flag so the next visit can start a new request. The pull
        // indicator is reset in every case.
        if (scanning)
        {
            stopScan(null);
            hotspotCollection.requesting = false;
        }
        if (hotspotCollection.requesting && hotspotCollection.command == NetRequestCommand.REFRESH)
        {
            hotspotCollection.requesting = false;
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
        super.onStop();
        pullToRefreshList.onRefreshComplete();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // The map view saves its state into the same bundle; nothing is saved before initMapView
        // has run.
        if (mapView != null)
            mapView.onSaveInstanceState(bundle);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        localActivityManager.dispatchResume();
        // Posted rather than called, so callback.onReady runs from the message queue after
        // onResume.
        handler.sendEmptyMessage(-10000);
        mapViewContainer.setAboveTouchInterceptor(true);
        // Registers the map container as the sliding menu's above-touch interceptor.
        videoActivity.getSlidingMenu().setAboveTouchInterceptor(mapViewContainer);
    }

    @Override
    public void onClick(View view)
    {
        // While the first-visit helper is pending and the switcher is visible (0 is View.VISIBLE),
        // a click only removes the helper and records the visit, and the clicked control does
        // nothing that time.
        if (settings.isFirstIntoRadarMapPage() && viewSwitcher.getVisibility() == 0)
        {
            removeRadarHelper();
            settings.markFirstIntoRadarMapPageDone();
        } else
        {
            switch (view.getId())
            {
            default:
                return;

            case R.id.nearby_map_switcher: 
                switchTab(0);
                StatsReporter.getInstance();
                StatsReporter.trackRadarEvent(context, 10060);
                break;

            case R.id.refresh_view: 
                // A refresh is refused up front when there is no network.
                if (!NetworkUtil.isNetworkAvailable())
                {
                    Toast.makeText(context, R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                StatsReporter.getInstance();
                StatsReporter.trackRadarEvent(context, 10058);
                refreshHotspots();
                return;

            case R.id.nearby_list_switcher: 
                switchTab(1);
                StatsReporter.getInstance();
                StatsReporter.trackRadarEvent(context, 10061);
                break;

            case R.id.nearby_city_switcher: 
                switchTab(2);
                StatsReporter.getInstance();
                StatsReporter.trackRadarEvent(context, 10062);
                break;

            case R.id.scan_button: 
                // Starting the scan spins radarRange around its centre, one turn per 3 s, with
                // repeat count -1 meaning forever. It loads hotspots with the LOAD command only
                // when nothing is loaded and no request is running.
                if (!scanning)
                {
                    View view1 = radarRange;
                    scanning = true;
                    scanButton.setImageResource(R.drawable.scan_open_selector);
                    RotateAnimation rotateanimation = new RotateAnimation(0.0F, 360F, view1.getWidth() / 2, view1.getHeight() / 2);
                    rotateanimation.setDuration(3000L);
                    rotateanimation.setRepeatCount(-1);
                    rotateanimation.setFillEnabled(true);
                    rotateanimation.setAnimationListener(new SwitcherAnimationListener(this));
                    view1.startAnimation(rotateanimation);
                    view1.performHapticFeedback(0, 2);
                    if (!hotspotCollection.requesting && hotspotCollection.hotspots.size() == 0)
                    {
                        hideErrorView();
                        hotspotCollection.requesting = true;
                        hotspotCollection.command = NetRequestCommand.LOAD;
                        locationHelper.location = null;
                        locationHelper.requestLocation();
                    }
                    StatsReporter.getInstance();
                    StatsReporter.trackRadarEvent(context, 10058);
                } else
                {
                    stopScan(view);
                }
                break;
            }
        }
    }

    /**
     * view is the tapped control, used for haptic feedback, or null when called from code (onStop,
     * message 7). Removing pending message 10 ends the scan-point loop. The pooled views stay in
     * scanPoints and are added back to the container when reused.
     */
    void stopScan(View view)
    {
        scanning = false;
        radarRange.clearAnimation();
        handler.removeMessages(10);
        pointContainer.removeAllViews();
        scanButton.setImageResource(R.drawable.scan_close_selector);
        if (view != null)
            view.performHapticFeedback(0, 2);
    }

    void switchTab(int i)
    {
        // Records the tab, then shows exactly one of the three containers and selects its button.
        currentTab = i;
        switch (i)
        {
        case 0:
            mapSwitcherButton.setSelected(true);
            cityTabView.setSelected(false);
            listSwitcherButton.setSelected(false);
            listViewContainer.setVisibility(View.GONE);
            mapViewContainer.setVisibility(View.VISIBLE);
            cityViewContainer.setVisibility(View.GONE);
            break;

        case 1:
            mapSwitcherButton.setSelected(false);
            cityTabView.setSelected(false);
            listSwitcherButton.setSelected(true);
            mapViewContainer.setVisibility(View.GONE);
            listViewContainer.setVisibility(View.VISIBLE);
            cityViewContainer.setVisibility(View.GONE);
            // consumeFirstIntoRadarAfterLaunch is checked first, so the launch counter grows only
            // when it returns true. While the returned count is below 3, the pull indicator is
            // shown, and message 1001 ends it 1.5 s later.
            if (settings.consumeFirstIntoRadarAfterLaunch("nearby") && settings.incrementRadarLaunchTimes("nearby") < 3)
            {
                pullToRefreshList.setRefreshing();
                handler.sendEmptyMessageDelayed(1001, 1500L);
            }
            break;

        case 2:
            mapSwitcherButton.setSelected(false);
            cityTabView.setSelected(true);
            listSwitcherButton.setSelected(false);
            mapViewContainer.setVisibility(View.GONE);
            listViewContainer.setVisibility(View.GONE);
            cityViewContainer.setVisibility(View.VISIBLE);
            // Same check, keyed "allcity", but here it hides the city fragment's loading view.
            if (settings.consumeFirstIntoRadarAfterLaunch("allcity") && settings.incrementRadarLaunchTimes("allcity") < 3)
                cityFragment.hideLoading();
            break;

        default:
            break;
        }
    }

    /**
     * Radar container from the layout; message 12 removes it and sets this field to null.
     */
    ViewGroup radarView;

    private void removeRadarHelper()
    {
        // Repeated calls do nothing once radarHelper is null.
        if (radarHelper != null)
        {
            rootView.removeView(radarHelper);
            radarHelper.removeAllViews();
            radarHelper = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        boolean handled;
        // Consumes the touch only while the first-visit flag is set, removing the helper and
        // clearing the flag; after that, touches pass through.
        if (settings.isFirstIntoRadarMapPage())
        {
            removeRadarHelper();
            settings.markFirstIntoRadarMapPageDone();
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

}
