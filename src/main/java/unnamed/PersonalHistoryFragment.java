/*
 * Shows watch history in a list, with an edit mode for selecting and deleting entries.
 * onActivityCreated starts a load into selectedItems through the controller. When the worker posts
 * message 0, handleMessage copies that list into the adapter. editMode changes only in
 * showErrorView, which the title bar's edit button and hideLoading call, and updateBottomBar makes
 * the bottom bar and title buttons follow it. The event listener is subscribed from onCreate to
 * onDestroy and reloads on playlist updates.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class PersonalHistoryFragment extends BaseFragment implements
		View.OnClickListener {
	private static final String TAG = PersonalHistoryFragment.class
			.getSimpleName();

	PersonalHistoryAdapter adapter;
	private ListView listView;
	PersonalTitleBar titleBar;
	ViewGroup bottomBar;
	View bottomShadow;

	Button selectAllButton = null;
	Button deleteButton = null;
	VideoActivity videoActivity;
	PersonalHistoryController controller;
	ViewGroup emptyTips;
	/**
	 * Shared with the load and delete tasks. LoadHistoryTask fills it with every history item, not
	 * only checked ones, and each access here and in the tasks is synchronized on it.
	 */
	List selectedItems = new LinkedList();
	boolean editMode = false;

	/**
	 * Either 0 or 2; it becomes 2 after select all, so the next press clears the selection
	 * instead.
	 */
	int selectAllState = 0;

	private EventListener eventListener = new PersonalHistoryEventListener(this);
	private View.OnClickListener titleBarListener = new TitleBarClickListener2(this);
	private AdapterView.OnItemClickListener itemClickListener = new AdapterItemClickListener(
			this);
	private EditStateListener selectChangeListener = new SelectionStateListener3(
			this);
	

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -10000:
			if(callback!=null){
				callback.onReady(this);
			}
			break;
		// Message 0 follows a finished history load. The list is read under its lock, as a load
		// started meanwhile may be refilling it.
		case 0:
			synchronized (selectedItems) {
				adapter.setData(selectedItems);
			}
			updateBottomBar(editMode);
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unsubscribe in onDestroy, so playlist updates reload history for as long
		// as the fragment lives.
		EventBus2.getInstance().subscribe(eventListener);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		// The controller, views and listeners are built once; later calls reuse rootView.
		if (rootView == null) {
			videoActivity = (VideoActivity) activity;
			controller = new PersonalHistoryController(videoActivity, handler);
			context = activity.getBaseContext();
			rootView = (ViewGroup) activity.getLayoutInflater().inflate(
					R.layout.personal_history_frame, null);

			titleBar = (PersonalTitleBar) rootView.findViewById(R.id.titlebar);
			listView = (ListView) rootView.findViewById(R.id.list_view);
			bottomBar = (ViewGroup) rootView.findViewById(R.id.bottom);
			bottomShadow = rootView.findViewById(R.id.bottom_shadow);
			selectAllButton = (Button) rootView.findViewById(R.id.select_all);
			deleteButton = (Button) rootView.findViewById(R.id.delete);
			emptyTips = (ViewGroup) rootView.findViewById(R.id.tips_no_history);
			adapter = new PersonalHistoryAdapter(context);
			listView.setAdapter(adapter);
			titleBar.setOnClickListener(titleBarListener);
			adapter.setSelectionListener(selectChangeListener);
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
		// Each activity creation starts outside edit mode with a fresh load. On a first creation
		// the adapter is still empty here, so the edit button stays hidden until message 0
		// refreshes the bar.
		editMode = false;
		controller.loadHistory(selectedItems);
		resetSelection();
		updateBottomBar(editMode);
		adapter.setEditMode(editMode);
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
		onDestroyView();
		EventBus2.getInstance().unsubscribe(eventListener);
	}

	/**
	 * Leaves edit mode by calling showErrorView, which flips editMode; each caller here first
	 * checks that editMode is true, otherwise the call would enter edit mode instead.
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
	final void onAllItemsRemoved() {
		if (editMode) {
			hideLoading();
		}
	}

	/**
	 * Toggles edit mode, resets the select-all state and all checks, then lets updateBottomBar set
	 * the bars and title buttons; only leaving edit mode zeroes the adapter's selected count.
	 */
	final void showErrorView() {
		editMode = !editMode;
		selectAllState = 0;
		adapter.setEditMode(editMode);
		if (editMode == false) {
			adapter.setSelectedCount(0);
			bottomBar.setVisibility(View.GONE);
			bottomShadow.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
			bottomShadow.setVisibility(View.VISIBLE);
		}
		resetSelection();
		updateBottomBar(editMode);
	}

	final void updateBottomBar(boolean editMode) {
		if (editMode) {
			bottomBar.setVisibility(View.VISIBLE);
			bottomShadow.setVisibility(View.VISIBLE);
			titleBar.showCancelButton(true);
		} else {
			// Outside edit mode the edit button is shown only when at least one row exists; with
			// zero rows both title buttons are hidden.
			int size = adapter.getCount();
			if (size > 0) {
				titleBar.showEditButton(true);
			} else {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all: {
			// Alternates between selecting all and clearing; the label reads select_reverse while
			// everything is selected.
			if (selectAllState != 2) {
				selectAllState = 2;
				adapter.selectAll();
				selectAllButton.setText(R.string.select_reverse);
			} else {
				selectAllState = 0;
				resetSelection();
			}

			break;
		}
		case R.id.delete: {
			// Delete only asks for confirmation, and only in edit mode; the PopupConfirmListener
			// receives this fragment.
			if (editMode) {
				PopupDialog dialog = new PopupDialog(activity,
						new PopupConfirmListener(this));
				dialog.setTitle(dialog.getString(R.string.dialog_title_info))
						.setMessage(dialog.getString(R.string.dialog_message_delete_history))
						.setPositiveButton(dialog.getString(R.string.ok))
						.setNegativeButton(dialog.getString(R.string.cancel)).show();
			}
			break;
		}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// In edit mode, Back leaves edit mode and consumes the key; otherwise the case falls
		// through to default and Back goes to BaseFragment.
		case KeyEvent.KEYCODE_BACK: {
			if (this.editMode) {
				hideLoading();
				result = true;
				break;
			}
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
