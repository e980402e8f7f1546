package com.baidu.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.ui.widget.SlidingMenu;

import unnamed.AppRecommendFragment;
import unnamed.BaseFragment;
import unnamed.EditableListFragment;
import unnamed.NavigationService;
import unnamed.NavigationServiceFactory;
import unnamed.PersonalHistoryFragment;
import unnamed.StringUtils2;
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
    private VideoMenuFragment menuFragment;
    private BaseFragment currentPage;
    private NavigationService navigationService;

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
            default:
                return false;
        }
    }

    public final boolean showPersonalPage(int type, String name) {
        switch (type) {
            case 4099:
                return showPage(new EditableListFragment(), name);
            case 4100:
                return showPage(new PersonalHistoryFragment(), name);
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
