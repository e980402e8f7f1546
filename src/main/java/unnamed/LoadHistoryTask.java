/*
 * Rebuilds the history list on a worker thread. It wraps each record from
 * LocalRecordManager.reload() as a collect HistoryItem and each Album from AlbumManager's history
 * as an album HistoryItem. It then sorts them together, logs them, swaps the merged list into
 * outputList and posts message 0 to the controller's handler.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class LoadHistoryTask extends AsyncWorkTask
{
    final PersonalHistoryController controller;
    private final List outputList;

    LoadHistoryTask(final PersonalHistoryController controller2, final List outputList2)
    {
        super();
        this.controller = controller2;
        this.outputList = outputList2;
    }

    @Override
    public final void work()
    {
        // Built privately so that outputList is touched only once, in the locked swap at the end.
        final List localList = new LinkedList();
        Iterator iterator = LocalRecordManager.getInstance().reload().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            CollectItem item1 = (CollectItem)iterator.next();
            Log.d(controller.TAG, (new StringBuilder()).append(item1.getName()).append(":").append(item1.getUrl()).toString());
            HistoryItem item = new HistoryItem();
            // Marks the item as a collect record; the album items below skip this call.
            item.initAsCollect();
            item.setCollectItem(item1);
            localList.add(item);
        }
        while(true);
        iterator = AlbumManager.getInstance().getHistory().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Album downloadtask = (Album)iterator.next();
            HistoryItem item2 = new HistoryItem();
            Log.d(controller.TAG, (new StringBuilder()).append("hostory.name=").append(downloadtask.title).toString());
            Log.d(controller.TAG, (new StringBuilder()).append("hostory.listId=").append(downloadtask.id).toString());
            // Album items carry only the Album, so isCollectItem tells the two kinds apart later.
            item2.setAlbum(downloadtask);
            localList.add(item2);
        }
        while(true);
        // Uses HistoryItem's natural ordering, whose sort key is logged below.
        Collections.sort(localList);
        Log.d(controller.TAG, "after sorted...");
        for(iterator= localList.iterator(); iterator.hasNext();)
        {
            HistoryItem item3 = (HistoryItem)iterator.next();
            Log.d(controller.TAG, (new StringBuilder()).append(item3.getSortKey()).append(":").append(item3.getLabel()).toString());
        }

        // outputList is changed on this worker thread, under its lock, as another load may run
        // meanwhile. Message 0 then tells the handler's thread to read it.
        synchronized (outputList) {
            outputList.clear();
            outputList.addAll(localList);
        }
        controller.handler.sendMessage(Message.obtain(controller.handler, 0));
    }
}
