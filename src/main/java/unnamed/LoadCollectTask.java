package unnamed;

import android.os.Message;

import java.util.Iterator;
import java.util.List;

final class LoadCollectTask extends AsyncWorkTask {
    final CollectPresenter presenter;
    private final List target;

    LoadCollectTask(CollectPresenter presenter, List target) {
        super();
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public final void work() {

        // target is cleared and refilled in place, under its lock, as another load or a delete may
        // use it meanwhile; readers should wait for message 1, which is sent after the last add.
        List l = presenter.dataManager.getCollected();
        synchronized (target) {
            target.clear();

            Iterator i = l.iterator();
            while (i.hasNext()) {
                // Each album gets a fresh TaskItem, so earlier selection flags are not carried
                // over.
                TaskItem item = new TaskItem();
                Album album = (Album)i.next();
                item.album = album;
                target.add(item);
            }
        }
        presenter.handler.sendMessage(Message.obtain(presenter.handler, 1));
    }
}
