/*
 * Screen for picking a city: it builds the sectioned city list, a letter index bar and a floating
 * overlay that shows the touched letter. Views, adapter and listeners are built only while
 * rootView is null, and later onCreateView calls reuse them. A letter touch scrolls the list and
 * shows the overlay, which HideOverlayRunnable hides later through the shared handler. A city tap
 * or the back key replaces this fragment with the cinema list. onDestroy removes the overlay
 * window and clears rootView, so the next creation rebuilds everything.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.cinema.list.CityIndexListView;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public final class CityListFragment extends BaseFragment {
    /**
     * These package-visible fields are read by the listener and runnable classes that hold this
     * fragment.
     */
    PinnedHeaderListView listView;
    CityList cityData;
    TextView overlayText;
    CityListAdapter adapter;
    HideOverlayRunnable hideOverlayRunnable;
    VideoActivity videoActivity;
    ConfigManager settings;
    private ThirdaryTitleBar titleBar;
    private CityIndexListView letterListView;
    private OnCityClickListener cityClickListener = new CitySelectListener(this);
    private View.OnClickListener backClickListener = new CityBackClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = null;
        // Without a container the fragment supplies no view and skips all setup.
        if (paramViewGroup == null) {
            return null;
        }
        if (this.rootView == null) {
            this.rootView = ((ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.city_list_main, null));
            this.videoActivity = ((VideoActivity) this.activity);
            this.settings = ((ConfigManager) ConfigManagerProvider.getConfigManager(this.context));
            this.cityData = new CityList(this.settings);
            this.adapter = new CityListAdapter(this.context, this.cityData);
            this.titleBar = ((ThirdaryTitleBar) this.rootView.findViewById(R.id.titlebar));
            this.letterListView = ((CityIndexListView) this.rootView.findViewById(R.id.cityLetterListView));
            this.letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener(this, (byte) 0));
            this.listView = ((PinnedHeaderListView) this.rootView.findViewById(R.id.section_list_view));
            this.listView.setAdapter(this.adapter);
            this.adapter.setCityClickListener(this.cityClickListener);
            this.titleBar.setOnClickListener(this.backClickListener);
            this.overlayText = ((TextView) LayoutInflater.from(this.videoActivity).inflate(R.layout.city_list_overlay, null));
            this.overlayText.setVisibility(View.INVISIBLE);
            // The overlay is added to the window manager directly, not to rootView, so it does not
            // go away with the view tree and onDestroy has to remove it.
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(-2, -2, 2, 24, -3);
            ((WindowManager) this.videoActivity.getSystemService(android.content.Context.WINDOW_SERVICE)).addView(this.overlayText, localLayoutParams);
            this.hideOverlayRunnable = new HideOverlayRunnable(this, (byte) 0);
        }
        view = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        return view;
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public void onDestroy() {
        if (this.hideOverlayRunnable != null) {
            // Cancels any pending hide, which would otherwise touch overlayText after it is set to
            // null below.
            this.handler.removeCallbacks(this.hideOverlayRunnable);
        }
        if (this.overlayText != null && this.videoActivity != null) {
            ((WindowManager) this.videoActivity.getSystemService(android.content.Context.WINDOW_SERVICE)).removeView(this.overlayText);
            this.overlayText = null;
            // With rootView cleared, the next onCreateView builds the views again and adds a new
            // overlay.
            this.rootView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean bool = false;
        // The back key is consumed here and always leads to the cinema list instead of the default
        // back handling.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            bool = true;
            showErrorView();
        } else {
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        }
        return bool;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
    }

    final void showErrorView() {
        FragmentTransaction localFragmentTransaction = this.videoActivity.getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state; the swap may then be lost on restore.
        localFragmentTransaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
        localFragmentTransaction.replace(R.id.content_frame, this.videoActivity.getCinemaListFragment());
        localFragmentTransaction.commitAllowingStateLoss();
    }

    public final int countCities() {
        // Returns zero when the city data has not been built yet.
        return this.cityData == null ? 0 : this.cityData.countCities();
    }
}
