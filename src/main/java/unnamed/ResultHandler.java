/*
 * Handles a SegmentedTask sent as the message object: it copies the task's segments into a new
 * list, and when downloadTasks.hasAtLeastThreeActive accepts that list and the queue is not
 * stopped, marks the task handled and saves its download config.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ResultHandler extends MessageHandler {
    final TaskQueue queue;

    ResultHandler(TaskQueue taskqueue, Looper looper) {
        super(looper);
        queue = taskqueue;
    }

    @Override
    public final void handleMessage(Message message) {
        SegmentedTask task = (SegmentedTask) message.obj;
        List segments = task.getSegments();
        ArrayList arraylist = new ArrayList();
        for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
            SegmentedTask segment = (SegmentedTask) iterator.next();
            arraylist.add(segment);
        }

        if (queue.downloadTasks.hasAtLeastThreeActive(arraylist) && !queue.stopped) {
            task.handled = true;
            queue.downloadTasks.saveDownloadConfig(task);
        }
    }
}
