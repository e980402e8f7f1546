/*
 * Shows the videos near one hotspot and lets the user step between hotspots, play or download a
 * video, or select videos and report them. setHotspotList must run before the view is built,
 * because onActivityCreated loads currentHotspot through NearbyHotspotLoader, whose reply comes
 * back as a message to handleMessage. The adapter caches lists by poi id, so moveToHotspot can
 * show a cached list without a new request. Edit mode, selectState and the bottom bar are shared
 * with the listener classes, which change them through hideLoading, updateBottomBar and
 * showErrorView.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection;
import com.baidu.video.ui.UserDetailActivity;
import com.baidu.video.ui.widget.PopupDialog;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import java.util.ArrayList;

/**
 * 附近视频界面
 * <p>
 * 用户点击附近的位置标识时，显示该对象界面。本视图由：<br />
 * <ul>
 * <li>标题栏信息</li>
 * <li>视频列表</li>
 * <li>编辑模式或非编辑模式不同的操作按钮区</li>
 * </ul>
 * 组成。本对象作为视频播放、下载或举报操作的实施方，在非编辑模式中，视频列表负责监听下载与
 * 播放操作，并告知本对象实施其功能。
 */
public final class NearbyVideoFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * 表示当前上下文是否处在编辑态
     * <p>
     * 处在编辑态时，此布尔量为<i>true</i>，此时，单击选择动作方可生效。
     */
    boolean editMode = false;
    /**
     * 选中状态值
     * <p>
     * 值为2时表示全部项选中，此时全选按钮显示为反选
     */
    int selectState = 0;
    /**
     * Report button; EditStateListener3 enables it only in edit mode.
     */
    Button deleteButton;
    /**
     * Its label switches between select all and reverse selection as selectState changes.
     */
    Button selectAllButton;

    /**
     * 当前显示的热点，随用户左右切换而变化
     */
    NearbyHotspotCollection.HotspotInfo currentHotspot = null;
    /**
     * 可供切换的热点列表
     */
    private ArrayList hotspots = null;
    /**
     * Position of currentHotspot in hotspots; moveToHotspot keeps it between 0 and size minus one.
     */
    private int currentIndex;
    /**
     * 当前视图所属的Activity
     */
    UserDetailActivity activity11 = null;
    /**
     * Created in onCreateView and used by onActivityCreated, moveToHotspot and the retry path.
     */
    private NearbyHotspotLoader hotspotLoader = null;
    private ListView videoListView = null;
    VideoListAdapter videoAdapter = null;
    /**
     * Toggles a row's check only while editMode is true.
     */
    private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener5(this);
    /**
     * Plays or downloads the tapped row's video outside edit mode.
     */
    private OnVideoActionListener videoActionListener = new VideoActionHandler(this);
    ThirdaryTitleBar titleBar = null;
    /**
     * Handles back, edit, cancel and go-to-downloads taps on the title bar.
     */
    private View.OnClickListener titleBarClickListener = new TitleBarClickListener8(this);
    /**
     * Holds the select-all and report buttons and is shown only in edit mode.
     */
    ViewGroup bottomBar = null;
    View bottomShadow = null;
    private EditStateListener editStateListener = new EditStateListener3(this);

    /**
     * Call this with a valid index before onCreateView, since currentHotspot is read there and in
     * onActivityCreated; an index outside the list makes ArrayList.get throw.
     */
    public final void setHotspotList(ArrayList list, int index) {
        this.hotspots = list;
        this.currentIndex = index;
        this.currentHotspot = (NearbyHotspotCollection.HotspotInfo) this.hotspots.get(index);
    }

    /**
     * 视图本体及交互层只在第一次创建时加载
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container, nothing is built and no view is returned.
        if (container == null) {
            return null;
        }

        // The layout, adapter and listeners are set up only while rootView is still null, so later
        // calls skip this block.
        if (rootView == null) {
            activity11 = (UserDetailActivity) activity;
            context = activity.getBaseContext();
            hotspotLoader = new NearbyHotspotLoader(activity11, handler);
            videoAdapter = new VideoListAdapter(context);
            rootView = (ViewGroup) activity11.getLayoutInflater().inflate(R.layout.user_detail_fragment, null);
            // This title is also the page name sent with the play and download click statistics in
            // VideoActionHandler.
            this.title = this.getString(R.string.nearby) + "_" + getString(R.string.nearby_video_list_text);
            titleBar = (ThirdaryTitleBar) rootView.findViewById(R.id.titlebar);
            videoListView = (ListView) rootView.findViewById(R.id.user_video_list);
            bottomBar = (ViewGroup) rootView.findViewById(R.id.bottom);
            bottomShadow = rootView.findViewById(R.id.bottom_shadow);
            selectAllButton = (Button) rootView.findViewById(R.id.select_all);
            deleteButton = (Button) rootView.findViewById(R.id.delete);
            videoListView.setAdapter(videoAdapter);
            // One set of params, filling the parent below the title bar, is given to both the
            // error and the loading view.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, R.id.titlebar);
            setErrorLayoutParams(lp);
            setLoadingLayoutParams(lp);
            videoListView.setOnItemClickListener(itemClickListener);
            titleBar.setOnClickListener(titleBarClickListener);
            videoAdapter.setSelectionListener(editStateListener);
            videoAdapter.setItemActionListener(videoActionListener);
            deleteButton.setOnClickListener(this);
            selectAllButton.setOnClickListener(this);
            // The title bar gets the hotspot address through its tag; while no hotspot is set, the
            // tag stays unset.
            if (currentHotspot != null) titleBar.setTag(currentHotspot.mAddress);
            titleBar.setActionText(getString(R.string.go2download));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 显示加载提示并请求当前热点的视频列表
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading message stays until handleMessage gets the list or a failure.
        showLoadingMessage(getString(R.string.getting_video));
        hotspotLoader.loadHotspot(currentHotspot);
    }

    /**
     * 决定当前视图应该显示哪个位置附近视频
     * <p>
     * -1 切换到上一个热点，1 切换到下一个热点。超出范围时提示用户；有缓存时直接显示，
     * 否则显示加载提示并请求数据。
     */
    public final void moveToHotspot(int navDirection) {
        // Any direction other than -1 or 1 keeps the index, which reloads or restores the current
        // hotspot.
        if (navDirection == -1) {
            currentIndex--;
        } else if (navDirection == 1) {
            currentIndex++;
        }

        // Stepping past either end undoes the step and only shows a toast, leaving currentHotspot
        // and the list as they were; with three hotspots at index 2, direction 1 gives 3, which is
        // reset to 2.
        if (currentIndex < 0) {
            currentIndex = 0;
            StringUtils3.showToast(context, context.getResources().getString(R.string.scrolled_to_first));
        } else if (currentIndex >= hotspots.size()) {
            currentIndex = hotspots.size() - 1;
            StringUtils3.showToast(context, context.getResources().getString(R.string.scrolled_to_end));
        } else {
            currentHotspot = (NearbyHotspotCollection.HotspotInfo) hotspots.get(currentIndex);
            titleBar.setTag(currentHotspot.mAddress);
            // A true result means the adapter has already swapped in the cached list for this poi
            // id, so no request is made.
            if (!videoAdapter.restoreCached(currentHotspot.mPoiId, true)) {
                showLoadingMessage(getString(R.string.getting_video));
                hotspotLoader.loadHotspot(currentHotspot);
            } else {
                dismissLoading();
                videoListView.setVisibility(View.VISIBLE);
                videoListView.setSelection(0);
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // A reply is applied only if its poi id in arg1 matches the hotspot now shown, so a
            // late reply for a hotspot the user has left is dropped.
            synchronized (currentHotspot) {
                if (currentHotspot.mPoiId == msg.arg1) {
                    dismissLoading();
                    videoListView.setVisibility(View.VISIBLE);
                    // setVideos also stores this list in the adapter's cache under the poi id.
                    videoAdapter.setVideos(currentHotspot.mPoiId, (ArrayList) msg.obj);
                    videoListView.setSelection(0);
                }
            }
            break;
        case 1:
            // 网络出错的提示
            showNetError();
            break;
        default:
            break;
        }
    }

    /**
     * Flips edit mode on each call: entering shows the bottom bar, while leaving zeroes the
     * selected count and hides the bar. In both cases the selection is cleared and selectState
     * goes back to 0.
     */
    final void hideLoading() {
        editMode = !editMode;
        selectState = 0;
        videoAdapter.setEditMode(editMode);
        if (!editMode) {
            videoAdapter.setSelectedCount(0);
            bottomBar.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
        }

        // Clears all checks and resets the select-all label before the bar is updated.
        showErrorView();
        updateBottomBar(editMode);
    }

    /**
     * Outside edit mode the title bar offers report only when the list has items; an empty list
     * turns editing off and resets the edit button.
     */
    void updateBottomBar(boolean editMode) {
        if (editMode) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            titleBar.setEditing(true);
        } else {
            if (videoAdapter.getCount() > 0) {
                titleBar.setEditText(getString(R.string.report));
            } else {
                titleBar.setEditing(false);
                titleBar.resetEditButton();
            }

            bottomBar.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecks every item and restores the select-all label; used both when leaving select-all and
     * whenever edit mode flips.
     */
    private void showErrorView() {
        videoAdapter.clearSelection();
        selectAllButton.setText(R.string.select_all);
    }

    @Override
    protected final void onViewCreated(View view) {
        // The view's tag must be an Integer id; only the full-screen retry button is handled, by
        // reloading the current hotspot and hiding the error view.
        switch (((Integer) view.getTag()).intValue()) {
        case R.id.btn_full_retry:
            hotspotLoader.loadHotspot(currentHotspot);
            hideErrorView();
            break;
        default:
            break;
        }
        super.onViewCreated(view);
    }

    /**
     * 全选按钮与举报按钮的点击处理
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.select_all:
            // selectState 2 marks all items selected, so a second tap clears every check and
            // returns the state to 0.
            if (selectState != 2) {
                selectState = 2;
                videoAdapter.selectAll();
                selectAllButton.setText(R.string.select_reverse);
            } else {
                selectState = 0;
                showErrorView();
            }
            break;
        case R.id.delete:
            // Outside edit mode the report button does nothing; in edit mode it opens a
            // confirmation dialog whose OK goes to DeleteConfirmListener3.
            if (editMode) {
                PopupDialog dialog = new PopupDialog(activity, new DeleteConfirmListener3(this));
                dialog.setTitle(dialog.getString(R.string.report))
                      .setMessage(dialog.getString(R.string.report_to_confirm))
                      .setPositiveButton(dialog.getString(R.string.ok))
                      .setNegativeButton(dialog.getString(R.string.cancel))
                      .show();
            }
            break;
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping the cache means lists are requested again after the view is rebuilt.
        if (videoAdapter != null) videoAdapter.clearCache();
        super.onDestroyView();
    }

    /**
     * 启动视频下载任务
     */
    void startDownload(Album videoInfo) {
        // Runs the check task asynchronously with no arguments; it is called directly for an
        // immediate download, or from DownloadRunnable after confirmation.
        new DownloadCheckTask(this, videoInfo).execute(new Void[0]);
    }
}
