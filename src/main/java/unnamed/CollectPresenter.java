package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.List;

public class CollectPresenter extends BaseController {
	private static final String TAG = CollectPresenter.class.getSimpleName();

	CollectManager dataManager;

	CollectPresenter(Context context, Handler handler) {
		super(context, handler);
		this.context = context;
		this.dataManager = (CollectManager) CollectManagerProvider
				.getCollectManager(this.context);
	}

	/**
	 * LoadCollectTask fills target, and completion arrives as message 1 on the handler.
	 */
	public final void loadItems(List target) {
		new LoadCollectTask(this, target).execute();
	}

	/**
	 * This only unsets collection in the store; the caller's list and the adapter are left
	 * unchanged. Each change posts an update that starts a reload of the same list, so the list is
	 * held locked until the loop ends.
	 */
	public final void deleteSelected(List history) {
		synchronized (history) {
			Iterator i = history.iterator();
			while (i.hasNext()) {
				TaskItem item = (TaskItem) i.next();
				if (item.isSelected()) {
					dataManager.setCollected(item.album, false);
				}
			}
		}
	}
}
