/*
 * List state used while one task is played: playTask switches to ePlay, pauses every other status
 * 1 or 5 task and records it in selection, then tells the played task's listener sendPlaying.
 * leaveState tells the listener onPlayLeft, restarts the recorded tasks only when the network is
 * connected, and returns to eRegular in either case.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.VideoApplication;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.Iterator;

public final class PlayingState extends BaseState {
	/**
	 * Set by playTask, and cleared by leaveState only when it is given a non-null task.
	 */
	private DownloadItem current = null;
	PendingTaskList selection = new PendingTaskList();

	public PlayingState(TaskManager taskmanager,
			ListStateChanger liststatechanger) {
		super(taskmanager, liststatechanger);
	}

	public final void leaveState(DownloadItem downloaditem) {
		Log.i(getClass().getName(), "leave");
		if (downloaditem != null) {
			TaskManager.getStateListener(downloaditem.getType()).onPlayLeft(
					downloaditem);
			current = null;
		}
		if (NetworkUtil.isConnected(VideoApplication.getInstance())) {
			// previously running tasks are started before the waiting ones
			Iterator iterator = selection.tasks.iterator();
			do {
				if (!iterator.hasNext())
					break;
				PendingTaskEntry entry1 = (PendingTaskEntry) iterator.next();
				if (entry1.state == 1) {
					startTask(entry1.task);
				}
			} while (true);
			Iterator iterator1 = selection.tasks.iterator();
			do {
				if (!iterator1.hasNext()) {
					break;
				}
				PendingTaskEntry entry2 = (PendingTaskEntry) iterator1.next();
				if (entry2.state == 5) {
					startTask(entry2.task);
				}
			} while (true);
			selection.clearTasks();
		} else {
			// With no connection the recorded tasks are not restarted and selection is kept;
			// resumeOthers(null) instead pauses and records any further status 1 or 5 task not yet
			// in selection.
			resumeOthers(null);
		}
		changer.setState(ListStateChanger.Type.eRegular);
	}

	@Override
	public final void onStart(DownloadItem downloaditem) {
		startTask(downloaditem);
	}

	@Override
	public final void onPause(DownloadItem downloaditem) {
		selection.removeTask(downloaditem);
		removeTask(downloaditem);
	}

	@Override
	public final void onRemove(DownloadItem downloaditem) {
		selection.removeTask(downloaditem);
		cancelTask(downloaditem);
	}

	@Override
	public final void onFail(DownloadItem downloaditem) {
		selection.removeTask(downloaditem);
		finishTask(downloaditem);
	}

	@Override
	public final void onBatchOperate(ListState.BatchOperate operate) {
	}

	@Override
	public final void onRetry(DownloadItem downloaditem) {
		// Unlike PausedState, a retry here is passed on to onWaiting.
		retryTask(downloaditem);
	}

	/**
	 * resumeOthers runs before current is set; a null task is allowed, and then every status 1 or
	 * 5 task is paused and none is sent playing.
	 */
	public final void playTask(DownloadItem downloaditem) {
		changer.setState(ListStateChanger.Type.ePlay);
		resumeOthers(downloaditem);
		if (downloaditem != null) {
			current = downloaditem;
			TaskStateListener taskstatelistener = TaskManager
					.getStateListener(downloaditem.getType());
			taskstatelistener.sendPlaying(downloaditem);
		}
	}

	/**
	 * Records in selection and then pauses through removeTask each status 1 or 5 task that is not
	 * already recorded and not the same task as the argument; for example, with A played at status
	 * 1, B at status 5 and C at status 2, only B is recorded and paused.
	 */
	private void resumeOthers(DownloadItem downloaditem) {
		Iterator iterator = manager.getTasks().iterator();
		do {
			if (!iterator.hasNext())
				break;
			DownloadItem downloaditem1 = (DownloadItem) iterator.next();
			if (selection.containsTask(downloaditem1)) {
				continue;
			}
			// isSameTask, not identity, decides which task keeps running.
			if (downloaditem != null && downloaditem1.isSameTask(downloaditem)) {
				continue;
			}
			if (downloaditem1.status == 1 || downloaditem1.status == 5) {
				selection.addTask(downloaditem1);
				removeTask(downloaditem1);
			}
		} while (true);
	}
}
