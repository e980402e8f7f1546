package unnamed;

import java.util.Iterator;
import java.util.List;

final class DeleteHistoryTask extends AsyncWorkTask
{

    @Override
    public final void work()
    {
        // Deletes from storage only the checked items in the list. Collect records go through
        // LocalRecordManager; the rest are removed from AlbumManager history. The list's lock
        // keeps a load from refilling it meanwhile.
        synchronized (selectedItems) {
            Iterator iterator = selectedItems.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                HistoryItem item = (HistoryItem)iterator.next();
                if(item.isChecked())
                    if(item.isCollectItem())
                        LocalRecordManager.getInstance().delete(item.getCollectItem());
                    else
                        AlbumManager.getInstance().removeFromHistory(item.getAlbum());
            } while(true);
        }
    }
 
 
    final PersonalHistoryController controller;
    private final List selectedItems;

    DeleteHistoryTask(PersonalHistoryController personalhistorycontroller, List list)
    {
        super();
        controller = personalhistorycontroller;
        selectedItems = list;
    }
}
