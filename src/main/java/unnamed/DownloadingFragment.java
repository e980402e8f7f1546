/*
 * Screen that lists the download manager's visible tasks, lets the user pause, resume or play
 * them, and in edit mode select and delete them. Loading runs off the main thread: the
 * controller's tasks rebuild the shared tasks list and post message 0, and handleMessage then
 * copies it into the adapter under the same lock, while message 2 carries storage sizes. The
 * listener objects held in fields all point back at this fragment and read its controller,
 * adapter, editMode and downloadManager. onCreateView has to run before onActivityCreated, because
 * the views and controller it builds are used there and by every click handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class DownloadingFragment extends ObservablePage implements
		View.OnClickListener {
	static final String TAG7 = DownloadingFragment.class.getSimpleName();

	/**
	 * Created in onCreateView together with the views, so it is null before that;
	 * onActivityCreated and onResume check for this.
	 */
	DownloadingController controller;

	LinearLayout emptyTips;

	private ViewGroup editArea;

	private View bottomShadow;

	private TextView storageSizeText;

	Button selectAllButton = null;

	Button deleteButton = null;

	private ListView listView = null;
	DownloadingAdapter adapter = null;
	/**
	 * Handed to the controller, whose background tasks refill it in place under its own lock; this
	 * fragment never replaces the reference.
	 */
	private List tasks = new LinkedList();

	/**
	 * Read by the click listeners and the delete dialog listener to choose between selection and
	 * normal actions.
	 */
	boolean editMode = false;
	/**
	 * 2 after Select All has been pressed, 0 otherwise; decides whether the next press selects
	 * everything or clears.
	 */
	int selectState = 0;

	DownloadManager downloadManager = null;

	/**
	 * Reacts to task-list broadcasts; registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver storageReceiver = new DownloadNotifyReceiver(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener3(
			this);
	private ItemClickListener itemActionCallback = new ItemActionCallback(this);
	private EditStateListener editStateListener = new DownloadingEditStateListener(
			this);

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// -1 redraws the rows every 2000 ms while the page is active and an adapter exists; the
		// chain stops by itself when either is false, and onPause drops a pending tick.
		case -1:
			if (adapter != null && isActive()) {
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessageDelayed(-1, 2000L);
			}
			break;
		// 0 is posted by RefreshTasksTask after it has rebuilt the list, and it ends the loading
		// indicator started in onActivityCreated.
		case 0:
			dismissLoading();
			// Read under the list's lock: another refresh may be rebuilding it.
			synchronized (tasks) {
				adapter.setData(tasks);
			}
			adapter.notifyDataSetChanged();
			break;
		// 2 carries the storage sizes fetched by StorageInfoTask.
		case 2:
			Bundle bundle = msg.getData();
			long l1 = bundle.getLong("total_size");
			long l2 = bundle.getLong("aviable_size");
			String storageSpaceText = "";
			// A total of 0 or less is shown as the insert prompt; otherwise the format gets the
			// available size first, then the total.
			if (l1 > 0L) {
				String str2 = StringUtils.formatSize(l1);
				String str3 = StringUtils.formatSize(l2);
				storageSpaceText = String.format(context
						.getString(R.string.storage_format), new Object[] {
						str3, str2 });
			} else {
				storageSpaceText = context.getString(R.string.is_sd_inserted);
			}
			storageSizeText.setText(storageSpaceText);
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Log.d(TAG7, "onCreate");
		super.onCreate(savedInstanceState);
		downloadManager = VideoApplication.getInstance().getDownloadManager();
		// Registration here and unregistration in onDestroy swallow any exception, so a failure is
		// silent and the list simply gets no broadcast refreshes.
		try {
			this.activity.getBaseContext().registerReceiver(storageReceiver,
					new IntentFilter(ActionConstants.refreshTaskListAction));
		} catch (Exception ignored) {
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View localView = null;
		Log.d(TAG7, "onCreateView....");
		// With no container nothing is built and null is returned; the views, controller and
		// adapter are built only while rootView is null, so a later call reuses them.
		if (container != null) {
			if (this.rootView == null) {
				this.context = this.activity.getApplicationContext();
				this.controller = new DownloadingController(this.context,
						this.handler, this.tasks);
				this.rootView = ((ViewGroup) inflater.inflate(
						R.layout.downloading_frame, null));
				this.selectAllButton = ((Button) this.rootView
						.findViewById(R.id.select_all));
				this.deleteButton = ((Button) this.rootView
						.findViewById(R.id.delete));
				this.listView = ((ListView) this.rootView
						.findViewById(R.id.per_buf_listview));
				this.editArea = ((ViewGroup) this.rootView
						.findViewById(R.id.bottom_eidt_area));
				this.bottomShadow = this.rootView
						.findViewById(R.id.bottom_shadow);
				this.emptyTips = ((LinearLayout) this.rootView
						.findViewById(R.id.empty_tips));
				this.storageSizeText = ((TextView) this.rootView
						.findViewById(R.id.storage_size));
				this.adapter = new DownloadingAdapter(this.context);
				this.listView.setAdapter(this.adapter);
				this.selectAllButton.setOnClickListener(this);
				this.deleteButton.setOnClickListener(this);
				this.adapter.setSelectionListener(this.editStateListener);
				this.adapter.setItemClickListener(this.itemActionCallback);
				this.listView.setOnItemClickListener(this.itemClickListener);
			}
			localView = super.onCreateView(inflater, container,
					savedInstanceState);
		}
		return localView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		Log.d(TAG7, "onActivityCreated....");
		super.onActivityCreated(savedInstanceState);
		// Each time the activity is created the page starts out of edit mode with nothing
		// selected, showing a loading indicator until message 0 arrives.
		if (this.controller != null) {
			this.editMode = false;
			this.controller.refreshTasks();
			clearSelection();
			updateEditUi(this.editMode);
			this.adapter.setEditMode(this.editMode);
			showLoading();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (this.controller != null) {
			DownloadingController localDownloadingController = this.controller;
			// Storage sizes are fetched again on every resume.
			new StorageInfoTask(localDownloadingController).start();
		}
		RequestResultReporter.report(this.handler);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Stops the periodic -1 redraw while the page is paused.
		this.handler.removeMessages(-1);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			this.activity.getBaseContext().unregisterReceiver(
					this.storageReceiver);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Leaving edit mode also resets the selected count; entering or leaving resets the select-all
	 * state, and updateEditUi then sets the edit area's visibility once more.
	 */
	private void toggleEditMode() {
		Log.d("BDV", "onClickEditButton " + this.editMode);
		this.editMode = (!this.editMode);
		this.selectState = 0;
		this.adapter.setEditMode(this.editMode);
		if (!this.editMode) {
			this.adapter.setSelectedCount(0);
			this.editArea.setVisibility(View.GONE);
			this.bottomShadow.setVisibility(View.GONE);
		} else {
			this.editArea.setVisibility(View.VISIBLE);
			this.bottomShadow.setVisibility(View.VISIBLE);
		}
		clearSelection();
		updateEditUi(this.editMode);
	}

	/**
	 * Outside edit mode the result depends on whether any rows exist: with none, both the
	 * alternate and the normal enable events are sent as false.
	 */
	final void updateEditUi(boolean editMode) {
		if (editMode) {
			this.editArea.setVisibility(View.VISIBLE);
			this.bottomShadow.setVisibility(View.VISIBLE);
			sendAltEnableEvent(true);
		} else {
			if (this.adapter.getCount() > 0) {
				this.sendEnableEvent(true);
			} else {
				this.sendAltEnableEvent(false);
				this.sendEnableEvent(false);
			}
			this.editArea.setVisibility(View.GONE);
			this.bottomShadow.setVisibility(View.GONE);
		}
	}

	/**
	 * Also puts the button text back to select_all, which the select-all click turns into
	 * select_reverse.
	 */
	final void clearSelection() {
		this.adapter.deselectAll();
		this.selectAllButton.setText(R.string.select_all);
	}

	/**
	 * Checks run in order: storage mounted, read-only included; then a mobile network, which asks
	 * for confirmation through PlayConfirmListener; then any network. A null task means every
	 * visible task is started.
	 */
	final void startDownload(VideoTask task) {
		String mediaStorageState = Environment.getExternalStorageState();
		if (!mediaStorageState.equals("mounted")
				&& !mediaStorageState.equals("mounted_ro")) {
			Toast.makeText(this.context, R.string.dialog_sdcard_message, Toast.LENGTH_LONG)
					.show();
		} else if (NetworkUtil.isMobileNetwork()) {
			PopupDialog dialog = new PopupDialog(this.activity,
					new PlayConfirmListener(this, task));
			dialog.setTitle(dialog.getString(R.string.exit_dialog_title))
					.setMessage(dialog.getString(R.string.dialog_3g_message)).setPositiveButton(
							dialog.getString(R.string.ok)).setNegativeButton(
							dialog.getString(R.string.cancel)).show();
		} else if (NetworkUtil.isNetworkAvailable()) {
			if (task == null) {
				this.downloadManager.startAllVisible();
			} else {
				this.downloadManager.start(task);
			}
		} else {
			Toast.makeText(this.context, R.string.network_not_available, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.select_all:
			// The first press selects all and relabels the button, and the next press clears, so
			// the button alternates.
			if (this.selectState != 2) {
				this.selectState = 2;
				this.adapter.selectAll();
				this.selectAllButton.setText(R.string.select_reverse);
				return;
			}
			this.selectState = 0;
			clearSelection();
			break;
		case R.id.delete:
			// Outside edit mode the delete button does nothing.
			if (this.editMode) {
				PopupDialog dialog = new PopupDialog(this.activity,
						new DeleteConfirmListener2(this));
				dialog.setTitle(dialog.getString(R.string.dialog_title_info)).setMessage(
						dialog.getString(R.string.dialog_message_delete_downloading))
						.setPositiveButton(dialog.getString(R.string.ok)).setNegativeButton(
								dialog.getString(R.string.cancel)).show();
				return;
			}

		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG7, "onKeyDown...");
		boolean onKeyDownBoolean = false;
		switch (keyCode) {
		// Key code 4 in edit mode only leaves edit mode and consumes the event; otherwise it falls
		// through to default and the base class handles it.
		case 4:
			if (this.editMode) {
				toggleEditMode();
				return true;
			}
		default:
			onKeyDownBoolean = super.onKeyDown(keyCode, event);
			break;
		}
		return onKeyDownBoolean;
	}

	@Override
	public final void onEvent(ActionEvent event) {
		// Only event type 0 does anything: it toggles edit mode.
		switch (event.type) {
		default:
			return;
		case 0:
			toggleEditMode();
		}
	}
}
