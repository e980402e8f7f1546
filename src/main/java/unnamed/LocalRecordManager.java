/*
 * Keeps an in-memory list of collect items keyed by URL and mirrors each change to the database
 * through AppDbWriter. getInstance lazily builds the single instance and starts a background
 * thread whose RemoveRecordHandler deletes batches of items. Adds, updates and deletes all locate
 * items through findRecord, which matches on exact URL equality. reload replaces the list with the
 * tasks read from AppDatabase. Every access to the list synchronizes on the list itself.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.video.db.DBWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LocalRecordManager {
    static LocalRecordManager instance = null;
    private final List records = new ArrayList();
    private Handler removeHandler = null;

    private LocalRecordManager() {
    }

    /**
     * The method is already synchronized on the class, so the inner block takes the same monitor
     * again. The handler thread is created only when the instance is first built.
     */
    public static synchronized LocalRecordManager getInstance() {
        LocalRecordManager localRecordManager;
        synchronized (LocalRecordManager.class) {
            if (instance == null) {
                instance = new LocalRecordManager();
                HandlerThread handlerThread = new HandlerThread("dbRemoveLocal");
                handlerThread.start();
                instance.removeHandler = new RemoveRecordHandler(handlerThread.getLooper());
            }
            localRecordManager = instance;
        }
        return localRecordManager;
    }

    /**
     * Returns false without writing when an item with this URL already exists. Otherwise it
     * creates a fresh item, writes an Add, and then appends the item to the list.
     */
    private boolean addIfAbsent(String str) {
        if (findRecord(str) != null) {
            return false;
        }
        CollectItem create = PlayItemFactory.createItem(true).getSource();
        create.setUrl(str);
        AppDbWriter.getInstance().writeVideoTask(create, DBWriter.Action.Add);
        synchronized (this.records) {
            this.records.add(create);
        }
        return true;
    }

    /**
     * Makes sure a record exists for the URL, then copies only the position into the stored record
     * and writes an Update. The list lock is held across both lookups, so delete cannot remove the
     * record in between. The locks taken inside addIfAbsent and findRecord re-enter this same
     * monitor.
     */
    public final void update(CollectItem collectItem) {
        synchronized (this.records) {
            if (findRecord(collectItem.getUrl()) == null) {
                addIfAbsent(collectItem.getUrl());
            }
            CollectItem findRecord = findRecord(collectItem.getUrl());
            findRecord.position = collectItem.position;
            AppDbWriter.getInstance().writeVideoTask(findRecord, DBWriter.Action.Update);
        }
    }

    /**
     * Does nothing when no record has the URL. The Delete is written with the stored record, not
     * the item passed in.
     */
    public final void delete(CollectItem collectItem) {
        CollectItem findRecord = findRecord(collectItem.getUrl());
        if (findRecord != null) {
            synchronized (this.records) {
                this.records.remove(findRecord);
            }
            AppDbWriter.getInstance().writeVideoTask(findRecord, DBWriter.Action.Delete);
        }
    }

    public final CollectItem findRecord(String str) {
        synchronized (this.records) {
            Iterator it = this.records.iterator();
            while (it.hasNext()) {
                CollectItem collectItem = (CollectItem) it.next();
                // The match is exact and case-sensitive, and the first matching item is returned.
                if (collectItem.getUrl().equals(str)) {
                    return collectItem;
                }
            }
            return null;
        }
    }

    public final List reload() {
        List downloadTasks;
        synchronized (this.records) {
            // The database read happens while the lock is held, so concurrent lookups wait until
            // the list has been replaced.
            downloadTasks = AppDatabase.getInstance().getDownloadTasks();
            this.records.clear();
            this.records.addAll(downloadTasks);
        }
        return downloadTasks;
    }
}
