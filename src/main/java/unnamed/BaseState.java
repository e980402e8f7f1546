/*
 * Shared base for the list states: each helper looks up the task's listener by type through
 * TaskManager and forwards exactly one call to it, so subclasses decide when to start, pause,
 * cancel, fail or retry a task and the listener carries it out. startTask first asks the listener
 * and isBusy, which counts the manager's tasks, before choosing between queueing and waiting.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.Iterator;

public abstract class BaseState implements ListState {
	protected ListStateChanger changer = null;
	protected TaskManager manager = null;
	/**
	 * The initializer gives 1, but the constructor sets 3, so isBusy needs three status 1 tasks
	 * before it reports busy.
	 */
	private int minActive = 1;

	public BaseState(TaskManager taskmanager, ListStateChanger liststatechanger) {
		changer = null;
		manager = null;
		minActive = 1;
		manager = taskmanager;
		changer = liststatechanger;
		minActive = 3;
	}

	/**
	 * A task the listener can resume goes to queueTask only while isBusy is true; in every other
	 * case, including a task it cannot resume, the task goes to onWaiting.
	 */
	protected final void startTask(DownloadItem downloaditem) {
		Log.i(getClass().getName(), (new StringBuilder("startTask ")).append(downloaditem.taskName).toString());
		TaskStateListener taskstatelistener = TaskManager.getStateListener(downloaditem.getType());
		if (taskstatelistener.canResume(downloaditem)) {
			if (isBusy()) {
				TaskManager.getStateListener(downloaditem.getType()).queueTask(downloaditem);
			} else {
				TaskManager.getStateListener(downloaditem.getType()).onWaiting(downloaditem);
			}
		} else {
			taskstatelistener.onWaiting(downloaditem);
		}
	}

	protected final void removeTask(DownloadItem downloaditem) {
		TaskStateListener taskstatelistener = TaskManager.getStateListener(downloaditem.getType());
		taskstatelistener.onPaused(downloaditem);
	}

	protected final void cancelTask(DownloadItem downloaditem) {
		TaskStateListener taskstatelistener = TaskManager.getStateListener(downloaditem.getType());
		taskstatelistener.removeTask(downloaditem);
	}

	protected final void finishTask(DownloadItem downloaditem) {
		TaskStateListener taskstatelistener = TaskManager.getStateListener(downloaditem.getType());
		taskstatelistener.failTask(downloaditem);
	}

	/**
	 * Counts tasks in the manager's list whose status is 1 and compares with minActive: with
	 * minActive 3, two such tasks give false and three give true, and an empty list gives false.
	 */
	protected final boolean isBusy() {
		Iterator iterator = manager.getTasks().iterator();
		int i = 0;
		do {
			if (!iterator.hasNext()) {
				break;
			}
			DownloadItem downloaditem = (DownloadItem) iterator.next();
			if (downloaditem.status == 1) {
				i++;
			}
		} while (true);
		if (i >= minActive) {
			return true;
		} else {
			return false;
		}
	}

	protected final void retryTask(DownloadItem downloaditem) {
		TaskStateListener taskstatelistener = TaskManager.getStateListener(downloaditem.getType());
		taskstatelistener.onWaiting(downloaditem);
	}
}
