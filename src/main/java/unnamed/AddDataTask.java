/*
 * Runs one delayed log entry. When the scheduler fires it, it hands the stored JSON to the
 * manager's addLog and then removes itself from delayedTasks, so saveDelayedLogs no longer treats
 * the entry as pending.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

final class AddDataTask implements Runnable {

    final StatLogManager owner;
    JSONObject data;

    public AddDataTask(StatLogManager manager, JSONObject data) {
        this.owner = manager;
        this.data = data;
    }

    public final void run() {
        Log.d(StatLogManager.TAG, "AddDataThread run");
        if (data != null) {
            Log.d(StatLogManager.TAG, "AddDataThread:" + this.data.toString());
            this.owner.addLog(this.data);
            // Locks the list, as addDelayedLog and saveDelayedLogs do, so the scan and the removal
            // cannot interleave with them.
            synchronized (this.owner.delayedTasks) {
                int i;
                for (i = 0; i < this.owner.delayedTasks.size(); i++) {
                    Runnable r = (Runnable) owner.delayedTasks.get(i);
                    if (r.equals(this)) {
                        owner.delayedTasks.remove(i);
                        break;
                    }
                }
            }
        }

    }
}
