package com.baidu.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.ui.dialog.GameBoxDialog;
import com.baidu.video.ui.widget.PopupDialog;
import com.baidu.video.ui.widget.SlidingMenu;

import unnamed.AppRecommendFragment;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import unnamed.BaseFragment;
import unnamed.CinemaListFragment;
import unnamed.CityLocationListener;
import unnamed.ConfigManager;
import unnamed.ConfigManagerProvider;
import unnamed.EditableListFragment;
import unnamed.LocalVideoFragment;
import unnamed.LoginListener;
import unnamed.PersonalDownloadFragment;
import unnamed.NavigationItem;
import unnamed.NavigationService;
import unnamed.NavigationServiceFactory;
import unnamed.RankingFragment;
import unnamed.PersonalOrderFragment;
import unnamed.PhoneBindingHelper;
import unnamed.PopularMovieFragment;
import unnamed.PersonalHistoryFragment;
import unnamed.NearbyFragment;
import unnamed.RadarDialogCallback;
import unnamed.SapiManager;
import unnamed.ExitDialogCallback;
import unnamed.StatLogManager;
import unnamed.StringUtils2;
import unnamed.UrlConfig;
import unnamed.VideoListFragment;
import unnamed.VideoMenuFragment;
import unnamed.VideoNavigationActivity;

/**
 * The main screen: the side menu (VideoMenuFragment) behind a sliding container whose content
 * frame shows the page of the selected navigation item.
 */
public class VideoActivity extends VideoNavigationActivity {
    private static final String TAG = VideoActivity.class.getSimpleName();
    private static final String MENU_TAG = "menu";
    private SlidingMenu slidingMenu;
    private boolean killProcess = false;
    private boolean keepService = false;
    private VideoMenuFragment menuFragment;
    private BaseFragment currentPage;
    private NavigationService navigationService;
    /** Finds the current city once at start (CityLocationListener stores it and stops). */
    public LocationClient locationClient;
    public BDLocationListener locationListener;
    private CinemaListFragment cinemaListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        this.slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
        this.navigationService = (NavigationService) NavigationServiceFactory.create(this);
        if (savedInstanceState == null) {
            this.menuFragment = new VideoMenuFragment();
            getSupportFragmentManager().beginTransaction().add(this.menuFragment, MENU_TAG).commit();
        } else {
            this.menuFragment = (VideoMenuFragment) getSupportFragmentManager().findFragmentByTag(MENU_TAG);
        }
        this.locationClient = new LocationClient(getApplicationContext());
        this.locationListener = new CityLocationListener(this);
        this.locationClient.registerLocationListener(this.locationListener);
        this.locationClient.start();
    }

    /** The cinema list page, kept so that the city list can put it back. */
    public final CinemaListFragment getCinemaListFragment() {
        if (this.cinemaListFragment == null) {
            this.cinemaListFragment = new CinemaListFragment();
        }
        return this.cinemaListFragment;
    }

    /** The settings that hold the current and the selected city. */
    public static ConfigManager getSettings(VideoActivity activity) {
        return (ConfigManager) ConfigManagerProvider.getConfigManager(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.slidingMenu.isMenuVisible()) {
            this.slidingMenu.closeMenu();
            return true;
        }
        if (this.currentPage != null && this.currentPage.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Back on the main screen asks whether to leave (ExitDialogCallback), optionally keeping downloads. */
    @Override
    public void onBackPressed() {
        PopupDialog dialog = new PopupDialog(this, new ExitDialogCallback(this));
        dialog.setTitle(dialog.getString(R.string.exit_dialog_title))
                .setMessage(dialog.getString(R.string.exit_message))
                .setCheckBox(dialog.getString(R.string.exit_keep_download))
                .setPositiveButton(dialog.getString(R.string.ok))
                .setNegativeButton(dialog.getString(R.string.cancel))
                .show();
    }

    public static void setKillProcess(VideoActivity activity, boolean kill) {
        activity.killProcess = kill;
    }

    public static void setKeepService(VideoActivity activity, boolean keep) {
        activity.keepService = keep;
    }

    /**
     * Leaving through the exit dialog saves the unsent statistics logs and, unless downloads go on
     * (keepService) or a self-update runs, ends the process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !this.keepService) {
            StatLogManager.getInstance(this).release();
            if (this.killProcess) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    public final SlidingMenu getSlidingMenu() {
        return this.slidingMenu;
    }

    /** Opens or closes the side menu. */
    public final void showNavigation() {
        this.slidingMenu.toggleMenu();
    }

    /** Opens the page of a navigation item, as a click on its menu row does. */
    public final void openNavigation(int type, String name, boolean fromPage) {
        switch (type & 0xF000) {
            case 4096:
                showPersonalPage(type, name);
                break;
            case 8192:
                showChannelPage(type, name);
                break;
            case 16384:
                showMorePage(type, name);
                break;
        }
    }

    /** Highlights the menu row of this group and tag and keeps it as the selection. */
    public final void selectMenuItem(int type, String tag) {
        this.menuFragment.showLoadingView(type, tag);
    }

    public final boolean showChannelPage(int type, String name) {
        switch (type) {
            case 8193: {
                VideoListFragment home = new VideoListFragment();
                home.setChannel(name, 1, this.navigationService.getTitle(name), this.navigationService.getIconTag(name));
                return showPage(home, name);
            }
            case 8199: {
                VideoListFragment micro = new VideoListFragment();
                micro.setChannelWithoutBanner(name, 1, this.navigationService.getTitle(name), this.navigationService.getIconTag(name));
                return showPage(micro, name);
            }
            case 8196:
                return showPage(new RankingFragment(), name);
            case 8201:
                // A dialog, not a page: the menu keeps its selection.
                openGame();
                return false;
            case 8194:
                return showPage(new PopularMovieFragment(), name);
            case 8195:
                return showPage(getCinemaListFragment(), name);
            case 8197:
                return showRadar(name);
            default:
                return false;
        }
    }

    public final boolean showPersonalPage(int type, String name) {
        switch (type) {
            case 4097: {
                PersonalDownloadFragment downloads = new PersonalDownloadFragment();
                downloads.setTitleClickListener(v -> showNavigation());
                downloads.setActionClickListener(v -> openSearch());
                return showPage(downloads, name);
            }
            case 4098: {
                LocalVideoFragment local = new LocalVideoFragment();
                local.setNavigationListener(v -> showNavigation());
                local.setSearchListener(v -> openSearch());
                return showPage(local, name);
            }
            case 4099:
                return showPage(new EditableListFragment(), name);
            case 4100:
                return showPage(new PersonalHistoryFragment(), name);
            case 4101:
                return showPage(new PersonalOrderFragment(), name);
            default:
                return false;
        }
    }

    public final boolean showMorePage(int type, String name) {
        switch (type) {
            case 16385:
                return showPage(new AppRecommendFragment(), name);
            default:
                return false;
        }
    }

    /**
     * The radar page. Until the radar is on (and once in each version) its prompt comes first, and
     * RadarDialogCallback opens the page when the user turns the radar on.
     */
    private boolean showRadar(String name) {
        ConfigManager settings = getSettings(this);
        if (settings.isFirstInRadarVersion() || !settings.isSettingsRadarEnable()) {
            PopupDialog dialog = new PopupDialog(this, new RadarDialogCallback(this, settings.isFirstInRadarVersion(), name));
            dialog.setTitle(dialog.getString(R.string.radar_prompt_title))
                    .setMessage(dialog.getString(R.string.radar_prompt_message))
                    .setCheckBox(dialog.getString(R.string.radar_prompt_check))
                    .setPositiveButton(dialog.getString(R.string.ok))
                    .show();
            return false;
        }
        return showPage(new NearbyFragment(), name);
    }

    public static void openRadar(VideoActivity activity) {
        openRadarUrl(activity, activity.getString(R.string.nearby));
    }

    /** Shows the radar page under this title and selects its menu row. */
    public static void openRadarUrl(VideoActivity activity, String title) {
        activity.showPage(new NearbyFragment(), title);
        activity.selectMenuItem(8197, "nearby");
    }

    /** Starts the sign-in, as the account page's login does. */
    public final void login() {
        PhoneBindingHelper.logout();
        SapiManager.getInstance().login(new LoginListener() {
        }, this);
    }

    /** Loads the navigation again and shows the selected page. */
    public final void reload() {
        this.navigationService.refresh();
        NavigationItem selected = this.navigationService.getSelected();
        openNavigation(selected.getType(), selected.getName(), false);
        selectMenuItem(selected.getType(), selected.getTag());
    }

    /** The title bars' game-box button and the menu's game box item: the game box dialog. */
    public final void openGame() {
        new GameBoxDialog(this, UrlConfig.resolve("http://app.video.example/gamebox/"), null).show();
    }

    /** Opens the video browser, on its search for the key when there is one. */
    public final void openYingyin(String key) {
        if (!StringUtils2.isEmpty(key)) {
            openBrowserSearch(key);
            return;
        }
        startActivity(new Intent(this, BrowserHomeActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private boolean showPage(BaseFragment page, String name) {
        page.setTitle(name);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
        this.currentPage = page;
        this.slidingMenu.closeMenu();
        return true;
    }
}
