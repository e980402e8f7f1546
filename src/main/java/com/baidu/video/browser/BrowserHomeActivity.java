package com.baidu.video.browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.movie.R;

import unnamed.HomeSearchListener;
import unnamed.HomeUrlListener;
import unnamed.SuggestFragment;
import unnamed.UrlConfig;
import unnamed.UrlUtils;
import unnamed.VideoNavigationActivity;

/**
 * The video browser (extras "video_url", or "searchKey" with "from_video_detail", or "searchUrl"
 * with "from_video_search"): the browser page (BrowserHomeFragment) over the address page
 * (SuggestFragment), which its title opens. A page picked in the bookmarks and history screen
 * (BrowserHistoryActivity, "URL_RESULT") is opened. Back leaves the address page, then goes back
 * in the pages, then closes the screen.
 */
public class BrowserHomeActivity extends VideoNavigationActivity {
    private BrowserHomeFragment browserFragment;
    private SuggestFragment searchFragment;
    private boolean started = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_home);
        Intent intent = getIntent();
        String url = intent.getStringExtra("video_url");
        if (intent.getStringExtra("searchKey") != null) {
            url = String.format(UrlConfig.searchUrlTemplate, UrlUtils.encode(intent.getStringExtra("searchKey")), 0);
        } else if (intent.getStringExtra("searchUrl") != null) {
            url = intent.getStringExtra("searchUrl");
        }
        browserFragment = new BrowserHomeFragment();
        browserFragment.setStartArgument(url,
                intent.getBooleanExtra("from_video_detail", false) || intent.getBooleanExtra("from_video_search", false));
        browserFragment.setUrlListener(new HomeSearchListener(this));
        searchFragment = new SuggestFragment();
        searchFragment.setCallback(new HomeUrlListener(this));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.browser_home_suggest_container, searchFragment)
                .replace(R.id.browser_home_browser_container, browserFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pages' views exist from here on: the address page starts hidden.
        if (!started) {
            started = true;
            searchFragment.getView().setVisibility(View.GONE);
        }
    }

    public static SuggestFragment getSearchFragment(BrowserHomeActivity activity) {
        return activity.searchFragment;
    }

    public static BrowserHomeFragment getBrowserFragment(BrowserHomeActivity activity) {
        return activity.browserFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getStringExtra("URL_RESULT") != null) {
            new HomeUrlListener(this).onUrlSubmitted(data.getStringExtra("URL_RESULT"));
        }
    }

    @Override
    public void onBackPressed() {
        if (searchFragment.getView().getVisibility() == View.VISIBLE) {
            searchFragment.getView().setVisibility(View.GONE);
            browserFragment.getView().setVisibility(View.VISIBLE);
            return;
        }
        if (browserFragment.handleBackKey()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
