/*
 * Runs on the dbRemoveLocal thread and writes a Delete for each item in the message's
 * PendingRemoval. message.obj must be a PendingRemoval, and the in-memory list of
 * LocalRecordManager is left untouched.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.video.db.DBWriter;

import java.util.List;

final class RemoveRecordHandler extends Handler {
    RemoveRecordHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        LocalRecordManager manager = LocalRecordManager.instance;
        for (CollectItem item : (List<CollectItem>) ((PendingRemoval) message.obj).entries) {
            AppDbWriter.getInstance().writeVideoTask(item, DBWriter.Action.Delete);
        }
    }
}
