/*
 * Hosts two tab pages, downloading and downloaded, in a nested container and shows one of two
 * title bars depending on the host activity. onCreateView builds the views, both pages and the
 * tabs list once; onResume then reapplies selectedTabId through selectTab, which swaps the visible
 * page with a child fragment transaction. Tab header clicks go through onClick to selectTab, and
 * key presses are passed to whichever page is current. Both pages share tabListener, and the
 * visible title bar uses titleBarListener.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.PersonalDownloadActivity;
import com.baidu.video.ui.widget.DownloadTitleBar;
import com.baidu.video.ui.widget.PersonalTitleBar;

import java.util.LinkedList;
import java.util.List;

public class PersonalDownloadFragment extends BaseFragment implements OnClickListener {
    private static final String TAG = PersonalDownloadFragment.class.getSimpleName();
    /**
     * Tab page currently shown; null until the first selectTab, and it receives key events.
     */
    ObservablePage currentFragment;
    private ObservablePage downloadingFragment;
    private ObservablePage downloadedFragment;
    private TextView downloadingText;
    private TextView downloadedText;
    PersonalTitleBar personalTitleBar;
    DownloadTitleBar downloadTitleBar;
    /**
     * Host activity saved in onCreateView; BackClickListener reads it.
     */
    Activity activity6;
    OnClickListener titleClickListener;
    OnClickListener actionClickListener;
    /**
     * Index 0 is the downloading page and 1 the downloaded page; selectTab relies on this order.
     */
    private List tabs = new LinkedList();
    /**
     * True shows the personal title bar, false the download title bar; set in onCreateView from
     * the host activity type.
     */
    boolean personalTitleMode = true;
    /**
     * Last requested tab; starts on downloading so the first onResume shows that page.
     */
    private int selectedTabId = R.id.downloading_text;
    OnClickListener backListener = new BackClickListener(this);
    private OnClickListener titleBarListener = new SearchBarClickListener(this);

    private PageEventListener tabListener = new EditStateListener2(this);

    @Override
    public final void handleMessage(Message msg) {
        // Only -10000 is handled, sent by onResume to report readiness to callback.
        switch (msg.what) {
            case -10000:
                if (callback != null) {
                    callback.onReady(this);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        if (container == null) {
            // We have different layouts, and in one of them this
            // fragment's containing frame doesn't exist. The fragment
            // may still be created from its saved state, but there is
            // no reason to try to create its view hierarchy because it
            // won't be displayed. Note this is not needed -- we could
            // just run the code below, where we would create and return
            // the view hierarchy; it would just never be added to the
            // view hierarchy.
            return null;
        }
        // Views and tab pages are created once; later calls reuse rootView and the same pages.
        if (rootView == null) {
            activity6 = activity;
            context = activity6.getBaseContext();
            // init UI
            rootView = (ViewGroup) activity.getLayoutInflater().inflate(
                    R.layout.personal_download_frame, null);

            // Hosted by PersonalDownloadActivity: download title bar; any other activity: personal
            // title bar.
            if (activity6 instanceof PersonalDownloadActivity) {
                Log.d(TAG, "setupViews(PersonalDownloadActivity)");
                personalTitleMode = false;
            } else {
                Log.d(TAG, "setupViews(VideoActivity)");
                personalTitleMode = true;
            }

            personalTitleBar = (PersonalTitleBar) rootView.findViewById(R.id.personal_titlebar);
            downloadTitleBar = (DownloadTitleBar) rootView.findViewById(R.id.download_titlebar);
            // The tag is set on the download title bar in both modes.
            downloadTitleBar.setTag(getString(R.string.go2download));
            if (personalTitleMode) {
                personalTitleBar.setVisibility(View.VISIBLE);
                personalTitleBar.init();
                personalTitleBar.setOnClickListener(titleBarListener);
                downloadTitleBar.setVisibility(View.GONE);
            } else {
                personalTitleBar.setVisibility(View.GONE);
                downloadTitleBar.setVisibility(View.VISIBLE);
                downloadTitleBar.init();
                downloadTitleBar.setOnClickListener(titleBarListener);
            }
            downloadingText = (TextView) rootView.findViewById(R.id.downloading_text);
            downloadedText = (TextView) rootView.findViewById(R.id.downloaded_text);
            // Matches the default selectedTabId; onResume applies it again.
            downloadingText.setSelected(true);
            downloadingText.setOnClickListener(this);
            downloadedText.setOnClickListener(this);

            downloadingFragment = new DownloadingFragment();
            downloadedFragment = new DownloadedFragment();
            downloadingFragment.setListener(tabListener);
            downloadedFragment.setListener(tabListener);

            // Add order fixes the indexes selectTab uses.
            tabs.add(downloadingFragment);
            tabs.add(downloadedFragment);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated...");
    }

    @Override
    public final void onResume() {
        Log.d(TAG, "onResume...");
        Log.d(TAG, "mIsPersonalTitleBar:" + personalTitleMode);
        super.onResume();
        // Reapplies the last chosen tab, then reports readiness through handleMessage.
        selectTab(selectedTabId);
        handler.sendEmptyMessage(-10000);
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    public final void selectTab(int id) {
        // Stored before the isAdded check so a choice made while detached is applied by the next
        // onResume.
        selectedTabId = id;
        if (!isAdded()) {
            return;
        }
        switch (id) {
            case R.id.downloading_text:
                downloadingText.setSelected(true);
                downloadedText.setSelected(false);
                currentFragment = (ObservablePage) tabs.get(0);
                break;
            case R.id.downloaded_text:
                downloadingText.setSelected(false);
                downloadedText.setSelected(true);
                currentFragment = (ObservablePage) tabs.get(1);
                break;
            // Unknown ids keep the current page, or fall back to downloading when none is set yet.
            default:
                if (currentFragment == null) {
                    downloadingText.setSelected(true);
                    downloadedText.setSelected(false);
                    currentFragment = (ObservablePage) tabs.get(0);
                }
                break;
        }

        Log.d(TAG, "mIsPersonalTitleBar:" + personalTitleMode);
        // Only a page not yet attached triggers a transaction, so tapping the tab already shown
        // changes nothing more; the active title bar is reinitialised and replace puts the chosen
        // page in place of the other one.
        if (currentFragment != null && !currentFragment.isAdded()) {
            Log.d(TAG, "mCurrentFragment.isAdded:" + currentFragment.isAdded());
            if (personalTitleMode) {
                personalTitleBar.init();
            } else {
                downloadTitleBar.init();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.nested_frame_container, currentFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Logs a stats string for each tab header, then selects the tab by the clicked view id;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.downloading_text:
                StatsReporter.getInstance().trackStringEvent(context,
                        "\u79bb\u7ebf\u5217\u8868_\u4e0b\u8f7d\u4e2d\u6309\u94ae\u70b9\u51fb");
                selectTab(v.getId());
                break;
            case R.id.downloaded_text:
                StatsReporter.getInstance().trackStringEvent(context,
                        "\u79bb\u7ebf\u5217\u8868_\u5df2\u4e0b\u8f7d\u6309\u94ae\u70b9\u51fb");
                selectTab(v.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown..." + keyCode);

        // Key events go to the current tab page and its result is returned; the superclass handles
        // them only when no page is selected.
        if (currentFragment != null) {
            return currentFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setTitleClickListener(OnClickListener listener) {
        titleClickListener = listener;
    }

    public final void setActionClickListener(OnClickListener listener) {
        actionClickListener = listener;
    }
}
