/*
 * Fragment listing the user's collected albums, with an edit mode for selecting and deleting them.
 * Once the activity is created, the presenter loads the collection on a background task into the
 * shared items list and then posts message 1. handleMessage copies that list into CollectAdapter
 * and refreshes the title bar and bottom bar. Edit mode is flipped by showErrorView, reached
 * through hideLoading, which the back key calls while editing. While edit mode is on, the
 * select-all and delete buttons act on the adapter's selection.
 */
package unnamed;

import android.content.Intent;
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

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class EditableListFragment extends BaseFragment implements View.OnClickListener {
    static final String TAG = EditableListFragment.class.getSimpleName();
    VideoActivity activity2;
    CollectPresenter presenter;
    PersonalTitleBar titleBar;
    private ListView listView;
    ViewGroup bottomBar;
    View bottomShadow;
    ViewGroup emptyTips;
    CollectAdapter adapter;
    Button selectAllButton = null;
    Button deleteButton = null;
    /**
     * Shared with LoadCollectTask, which clears and refills it; readers lock on the list itself.
     */
    List items = new LinkedList();
    boolean editMode = false;
    /**
     * Tracks the select-all button: 2 after selecting all and 0 otherwise, matching the adapter's
     * all and none state codes.
     */
    int selectAllState = 0;

    private EventListener accountListener = new ListUpdateListener(this);
    private View.OnClickListener titleBarClickListener = new TitleBarClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener2(this);
    private EditStateListener selectionListener = new EditModeListener(this);

    @Override
    public final void handleMessage(Message msg) {
        // -10000 arrives from onResume and tells the page callback, if one is set, that this page
        // is ready.
        switch (msg.what) {
            case -10000: // sent from onResume
                if (callback != null) {
                    callback.onReady(this);
                }
                break;
            case 1: // items loaded
                // items was filled by LoadCollectTask; setItems copies its non-blank entries into
                // the adapter, under the list's lock, as a load started meanwhile may refill it.
                synchronized (items) {
                    adapter.setItems(items);
                }
                adapter.notifyDataSetChanged();
                // The bars are recomputed because whether the edit button shows depends on the
                // freshly loaded row count.
                updateBottomBar(editMode);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus2.getInstance().subscribe(accountListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Without a container nothing is built and null is returned.
        if (container == null) {
            return null;
        }

        // Views, presenter and adapter are built only once and reused when the view is recreated,
        // so the same adapter instance stays attached.
        if (rootView == null) {
            activity2 = (VideoActivity)activity;
            presenter = new CollectPresenter(this.activity2, handler);
            this.context = activity.getBaseContext();
            rootView = (ViewGroup)activity.getLayoutInflater().inflate(
                    R.layout.personal_collect_frame, null);
            titleBar = (PersonalTitleBar)rootView.findViewById(R.id.titlebar);
            listView = (ListView)rootView.findViewById(R.id.list_view);
            bottomBar = (ViewGroup)rootView.findViewById(R.id.bottom);
            bottomShadow = (View)rootView.findViewById(R.id.bottom_shadow);
            selectAllButton = (Button)rootView.findViewById(R.id.select_all);
            deleteButton = (Button)rootView.findViewById(R.id.delete);
            emptyTips = (ViewGroup)rootView.findViewById(R.id.empty_tips);
            adapter = new CollectAdapter(context);
            listView.setAdapter(adapter);
            titleBar.setTag(title);
            titleBar.setOnClickListener(titleBarClickListener);
            adapter.setSelectionListener(selectionListener);
            listView.setOnItemClickListener(itemClickListener);

            deleteButton.setOnClickListener(this);
            selectAllButton.setOnClickListener(this);

            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter is null only if onCreateView built nothing. Otherwise each activity creation
        // leaves edit mode, starts a fresh load and clears the selection.
        if (presenter != null) {
            editMode = false;

            presenter.loadItems(items);
            resetSelection();
            updateBottomBar(editMode);
            adapter.setEditMode(editMode);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.sendEmptyMessage(-10000);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the subscribe in onCreate, so the bus stops delivering to this fragment's
        // listener.
        EventBus2.getInstance().unsubscribe(accountListener);
        onDestroyView();
    }

    /**
     * The bars hidden here are shown again if the showErrorView toggle that follows turns edit
     * mode on, since that call runs last.
     */
    final void hideLoading() {
        titleBar.showEditButton(true);
        bottomBar.setVisibility(View.GONE);
        bottomShadow.setVisibility(View.GONE);
        showErrorView();
    }

    /**
     * Leaves edit mode, if on (the list has emptied).
     */
    final void exitEditMode() {
        // The guard is needed because hideLoading toggles edit mode rather than clearing it, so
        // calling it outside edit mode would switch editing on.
        if (editMode) {
            hideLoading();
        }
    }

    // opens the clicked album depending on its source type
    static void openAlbum(EditableListFragment fragment, Album album) {
        if (album != null) {
            switch (album.getSourceType()) {
                case 0: {
                    Log.d(TAG, "album.getType=" + album.type);
                    int type = album.type;
                    // Content type 6 is opened with detail type 1, the same grouping the adapter
                    // uses for its movie label.
                    int detailType = album.type == 6 ? 1 : type;
                    fragment.activity2.openVideoDetail(album.id, detailType);
                    break;
                }
                case 1:
                case 2:
                case 5:
                    PlayerLauncher.launchPlayer(fragment.activity, album, album.currentVideo);
                    break;
                case 3: {
                    Intent intent = new Intent(fragment.activity2, BrowserSpecActivity.class);
                    intent.putExtra("BrowSpecRefer", album.refer);
                    intent.putExtra("BrowSpecName", album.title);
                    String index;
                    // The episode is passed only if it parses as an integer: "12" is kept, while
                    // "ep3" or a null episode becomes an empty string.
                    try {
                        index = album.currentVideo.episode;
                        Integer.parseInt(index);
                    } catch (NumberFormatException e) {
                        index = "";
                    }
                    intent.putExtra("BrowSpecIndex", index);
                    fragment.startActivity(intent);
                    break;
                }
                case 6: {
                    Log.d(TAG, "album.getType=" + album.type);
                    String albumId = album.id;
                    // The id prefix is stripped, so "detail_movie_42" opens movie 42 with mode 2.
                    fragment.activity2.openMovieDetail(albumId.replace("detail_movie_", ""), 2);
                    break;
                }
                default:
                    break;
            }
        }
    }

    final void showErrorView() {
        // Each call flips edit mode and resets selectAllState. On leaving edit mode, a zero count
        // is sent so the listener hides its actions.
        editMode = !editMode;
        selectAllState = 0;
        adapter.setEditMode(editMode);
        if (!editMode) {
            adapter.setSelectedCount(0);
            bottomBar.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }
        else {
            bottomBar.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
        }
        // Selection is cleared in both directions, so entering edit mode starts with no row
        // checked.
        resetSelection();
        updateBottomBar(editMode);
    }

    final void updateBottomBar(boolean editMode) {
        if (editMode) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            titleBar.showCancelButton(true);
        }
        else {
            // Outside edit mode the edit button shows only when the adapter has rows, and an empty
            // list hides both title buttons.
            if (this.adapter.getCount() > 0) {
                titleBar.showEditButton(true);
            }
            else {
                titleBar.showCancelButton(false);
                titleBar.showEditButton(false);
            }
            bottomBar.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
        }
    }

    final void resetSelection() {
        adapter.clearSelection();
        selectAllButton.setText(R.string.select_all);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                // The button alternates: any state other than 2 selects every row and relabels the
                // button, while the next press clears the selection and restores the label.
                if (selectAllState != 2) {
                    selectAllState = 2;
                    adapter.selectAll();
                    selectAllButton.setText(R.string.select_reverse);
                }
                else {
                    selectAllState = 0;
                    resetSelection();
                }
                break;
            case R.id.delete:
                // Delete asks for confirmation only in edit mode, and the confirm listener is
                // given this fragment.
                if (editMode) {
                    PopupDialog dialog = new PopupDialog(
                            activity, new DeleteConfirmListener(this));
                    dialog.setTitle(dialog.getString(R.string.dialog_title_info))
                            .setMessage(dialog.getString(R.string.dialog_message_delete_collect))
                            .setPositiveButton(dialog.getString(R.string.ok))
                            .setNegativeButton(dialog.getString(R.string.cancel)).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In edit mode, back leaves edit mode and consumes the key; outside edit mode, the
                // key goes to the base handling.
                if (!editMode) {
                    res = super.onKeyDown(keyCode, event);
                }
                else {
                    hideLoading();
                    res = true;
                }
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

}
