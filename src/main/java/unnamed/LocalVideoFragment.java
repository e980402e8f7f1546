/*
 * Shows the device's local videos and drives their scan. A VideoScanner reports scan start, found
 * batches, cancel and finish to onVideosFound, which feeds both the displayed list and
 * LocalScanController's master list. The controller's tasks post messages back to handleMessage: 1
 * carries storage sizes, and 2 replaces the displayed list with the sorted master list. The
 * scanning flag, the title-bar button text and the bottom scan area together hold the page state,
 * which title-bar clicks, the back key and media mount or eject broadcasts change.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.PersonalTitleBar;

import java.util.LinkedList;
import java.util.List;

public class LocalVideoFragment extends BaseFragment implements View.OnClickListener, VideoScanListener {
    static final String TAG = LocalVideoFragment.class.getSimpleName();
    /**
     * Created in onCreateView, so it is null before the first view is built.
     */
    LocalScanController scanner = null;
    private VideoScanner storageScanner = null;
    private LocalVideoAdapter adapter = null;
    /**
     * The adapter reads this same list, so each change here is followed by notifyDataSetChanged.
     */
    List videos = new LinkedList();
    private ListView videoList = null;
    private TextView storageSizeText = null;
    private ViewGroup bottomScanArea = null;
    private View bottomShadow = null;
    PersonalTitleBar titleBar = null;
    private Button quickScanButton = null;
    private Button diskScanButton = null;
    private View tipsNoResult = null;
    /**
     * LocalTitleBarClickListener calls these for the navigation and search buttons and skips them
     * when they are null.
     */
    View.OnClickListener navigationListener = null;
    View.OnClickListener searchListener = null;
    private MediaMountReceiver mediaReceiver = new MediaMountReceiver(this);
    /**
     * True from the scan-started callback until a cancel, finish or stop. It is volatile so a
     * write on one thread is seen by the others. It decides whether found batches are shown and
     * what the back key and the scan button do.
     */
    volatile boolean scanning = false;
    private View.OnClickListener titleBarClickListener = new LocalTitleBarClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new LocalVideoItemClickListener(this);

    /**
     * Message numbers are shared with the controller tasks, so changing one side needs the other
     * changed too.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Messages are dropped unless the page is added.
        if (isAdded()) {
            switch (msg.what) {
                // Sent at the end of onResume to tell the page listener the page is shown.
                case -10000:
                    if (this.callback != null) {
                        this.callback.onReady(this);
                    }
                    return;
                // Storage sizes from LoadVideosTask, under the keys total_size and aviable_size. A
                // total of 0 or less, e.g. from a Bundle without the key (getLong then gives 0),
                // shows the insert-card prompt instead of available/total.
                case 1:
                    String storage;
                    Bundle data = msg.getData();
                    long totalSize = data.getLong("total_size");
                    long aviableSize = data.getLong("aviable_size");
                    if (totalSize > 0) {
                        storage = String.format(this.context
                                .getString(R.string.storage_format), new Object[]{
                                StringUtils.formatSize(aviableSize),
                                StringUtils.formatSize(totalSize)});
                    } else {
                        storage = this.context
                                .getString(R.string.is_sd_inserted);
                    }
                    this.storageSizeText.setText(storage);
                    return;
                // Sent after sorting: the displayed list is rebuilt from the sorted master list,
                // and the empty tip shows when no rows remain. The page then returns to its idle
                // state, with the Scan button shown and the bottom area hidden.
                case 2:
                    if (isAdded()) {
                        this.videos.clear();
                        this.videos.addAll(this.scanner.getVideos());
                        this.adapter.notifyDataSetChanged();
                        this.tipsNoResult
                                .setVisibility(this.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        dismissLoading();
                        this.titleBar.setEditButton(false, this.context
                                .getString(R.string.scan),
                                R.drawable.sort_btn_style);
                        setBottomAreaVisible(false);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The file data scheme is needed because media broadcasts carry a file URI, and a filter
        // with no scheme matches no intent that has data. Unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(
                "android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        intentFilter.addDataScheme("file");
        getActivity().registerReceiver(this.mediaReceiver, intentFilter);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null when there is no container. Views, controller and scanner are built only while
     * rootView is null, so later calls reuse the same tree and listeners.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        if (this.rootView == null) {
            this.context = getActivity().getApplicationContext();
            this.scanner = new LocalScanController(this.context,
                    this.handler);
            Context context = this.context;
            Resettable videoScanner = null;
            if (context != null) {
                // The manager is constructed before getInstance is read, and the page then listens
                // on the instance that getInstance returns.
                new VideoScanManager(context.getApplicationContext());
                videoScanner = VideoScanManager.getInstance();
            }
            this.storageScanner = (VideoScanner) videoScanner;
            this.storageScanner.addListener(this);
            this.rootView = (ViewGroup) inflater.inflate(
                    R.layout.local_video_frame, null);
            this.titleBar = (PersonalTitleBar) this.rootView
                    .findViewById(R.id.titlebar);
            this.titleBar.init();
            this.titleBar.setOnClickListener(this.titleBarClickListener);
            this.videoList = (ListView) this.rootView
                    .findViewById(R.id.list_view);
            this.storageSizeText = (TextView) this.rootView
                    .findViewById(R.id.storage_size);
            this.bottomScanArea = (ViewGroup) this.rootView
                    .findViewById(R.id.bottom_scan_area);
            this.bottomShadow = this.rootView
                    .findViewById(R.id.bottom_shadow);
            this.quickScanButton = (Button) this.rootView
                    .findViewById(R.id.quick_scan);
            this.diskScanButton = (Button) this.rootView
                    .findViewById(R.id.disk_scan);
            this.adapter = new LocalVideoAdapter(this.context, this.videos);
            this.videoList.setAdapter(this.adapter);
            this.videoList.setOnItemClickListener(this.itemClickListener);
            this.quickScanButton.setOnClickListener(this);
            this.diskScanButton.setOnClickListener(this);
            this.tipsNoResult = this.rootView
                    .findViewById(R.id.tips_scan_no_result);
            // The root takes focus, even in touch mode, so key input goes to this page's view.
            this.rootView.setFocusableInTouchMode(true);
            this.rootView.requestFocus();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void setNavigationListener(View.OnClickListener l) {
        this.navigationListener = l;
    }

    public final void setSearchListener(View.OnClickListener l) {
        this.searchListener = l;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated....");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Acts on the page state. An empty list starts a quick scan (type 0), and a running scan shows
     * the Stop label. Otherwise the idle Scan button is restored and the master list is re-sorted,
     * and the resulting message 2 refreshes the displayed list. Storage sizes are reloaded each
     * time, and message -10000 then notifies the page callback.
     */
    @Override
    public final void onResume() {
        Log.d(TAG, "onResume....");
        super.onResume();
        this.titleBar.setTag(this.title);
        if (this.videos.size() == 0) {
            startScan(0);
        } else if (this.scanning) {
            this.titleBar.setEditButton(true, this.context
                    .getString(R.string.stop));
        } else {
            this.titleBar.setEditButton(false, this.context
                    .getString(R.string.scan),
                    R.drawable.sort_btn_style);
            setBottomAreaVisible(false);
            this.scanner.sortVideos();
        }
        if (this.scanner != null) {
            this.scanner.loadStorageVideos();
        }
        this.handler.sendEmptyMessage(-10000);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onCreate; a second call would throw.
        getActivity().unregisterReceiver(this.mediaReceiver);
        super.onDestroy();
    }

    /**
     * Asks the scanner to start only when no scan runs and a scanner exists, passing the type
     * through (0 from quick scan, 1 from disk scan). The flag itself is set later by the started
     * callback. The bottom area is hidden either way.
     */
    void startScan(int type) {
        Log.d(TAG, "startScan.mScanning=" + this.scanning);
        if (!this.scanning && this.storageScanner != null) {
            this.storageScanner.startScan(type);
        }
        setBottomAreaVisible(false);
    }

    /**
     * Stops the current scan by clearing the flag, telling the scanner to stop and dismissing the
     * loading view; callers restore the button and the bottom area themselves.
     */
    final void showErrorView() {
        Log.d(TAG, "stopScan....");
        this.scanning = false;
        this.storageScanner.stopScan();
        dismissLoading();
    }

    /**
     * Scan callbacks, ignored unless the page is added: what is 0 when a scan starts, 1 for a
     * batch of found videos, 2 when it is cancelled and 3 when it is finished.
     */
    @Override
    public final void onVideosFound(int what, List videos) {
        if (isAdded()) {
            switch (what) {
                // Both lists are cleared before the flag is set, so the results of an earlier scan
                // do not mix in.
                case 0:
                    Log.d(TAG, "onScanStarted...");
                    showLoadingMessage(getString(R.string.local_scanning_tip));
                    this.titleBar.setEditButton(true, this.context
                            .getString(R.string.stop));
                    this.videos.clear();
                    this.adapter.notifyDataSetChanged();
                    this.scanner.clearVideos();
                    this.scanning = true;
                    return;
                case 1:
                    Log.d(TAG, "onScanFoundVideos.mScanning=" + this.scanning);
                    // Each batch goes into the master list even after a stop, but into the
                    // displayed list only while scanning. After a stop the loading view is
                    // dismissed instead.
                    this.scanner.addVideos(videos);
                    if (isAdded()) {
                        if (this.scanning) {
                            this.videos.addAll(videos);
                            this.adapter.notifyDataSetChanged();
                            showLoadingOfType(2);
                            return;
                        }
                        dismissLoading();
                        return;
                    }
                    return;
                // Cancel and finish both sort the master list, and the message 2 that follows
                // rebuilds the displayed list in sorted order.
                case 2:
                    Log.d(TAG, "onScanCanceled...");
                    StringUtils3.showToast(this.context, this.context
                            .getString(R.string.scan_stop));
                    this.scanning = false;
                    this.scanner.sortVideos();
                    return;
                case 3:
                    Log.d(TAG, "onScanFinished...");
                    StringUtils3.showToast(this.context, this.context
                            .getString(R.string.scan_fininshed));
                    this.scanning = false;
                    this.scanner.sortVideos();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Shows (0, VISIBLE) or hides (8, GONE) the scan area and its shadow together; the null checks
     * let this run before onCreateView has built them.
     */
    void setBottomAreaVisible(boolean visible) {
        int i = 8;
        if (this.bottomScanArea != null) {
            ViewGroup viewGroup = this.bottomScanArea;
            if (visible) {
                i = 0;
            }
            viewGroup.setVisibility(i);
        }
        if (this.bottomShadow != null) {
            View view = this.bottomShadow;
            if (visible) {
                i = 0;
            }
            view.setVisibility(i);
        }
    }

    /**
     * Bottom-area buttons: quick scan starts type 0 and disk scan starts type 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_scan:
                startScan(0);
                return;
            case R.id.disk_scan:
                startScan(1);
                return;
            default:
                return;
        }
    }

    /**
     * Key 4 is KEYCODE_BACK. Back first stops a running scan, or else closes an open scan area,
     * and consumes the key in both cases; only when neither applies does the key go to the base
     * class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.scanning) {
            this.scanning = false;
            showErrorView();
            setBottomAreaVisible(false);
            this.titleBar.setEditButton(true, this.context
                    .getString(R.string.scan),
                    R.drawable.titlebar_menu_selector);
            return true;
        } else if (this.bottomScanArea.getVisibility() == View.VISIBLE) {
            this.titleBar.setEditButton(true, this.context
                    .getString(R.string.scan),
                    R.drawable.titlebar_menu_selector);
            setBottomAreaVisible(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
