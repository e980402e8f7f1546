package unnamed;

/**
 * Listener for type-2 tasks (found through their page). Starting one first makes its child task:
 * with the play url already known it is made at once, otherwise the page is sniffed (SniffTask);
 * the child's native task then does the transfer and its events are applied to the visible parent.
 */
final class TypeTwoState extends TypeOneState {
    /** TaskCallback2 reports the created child here and hands it to the manager's list. */
    final TypeTwoState listener = this;
    final TaskManager manager;

    TypeTwoState(TaskManager taskManager) {
        super(taskManager);
        this.manager = taskManager;
    }

    @Override
    DownloadItem transferOf(DownloadItem task) {
        SegmentedTask segmented = task.asSegmented();
        if (segmented == null) {
            return null;
        }
        return segmented.parent != null ? segmented : segmented.child;
    }

    @Override
    DownloadItem targetOf(DownloadItem snapshot) {
        SegmentedTask segmented = snapshot.asSegmented();
        if (segmented != null && segmented.parent != null) {
            return segmented.parent;
        }
        return findMatchingTask(snapshot);
    }

    @Override
    protected boolean shouldPersist(DownloadItem task) {
        return task.isActive();
    }

    @Override
    void startTransfer(DownloadItem task) {
        SegmentedTask parent = task.asSegmented();
        if (parent.child != null) {
            messageHandler.start(parent.child);
            return;
        }
        final TaskCallback2 callback = new TaskCallback2(this, parent);
        if (!StringUtils.isEmpty(parent.url)) {
            callback.onResult(true, parent.url);
        } else {
            // The page is sniffed for its play url on a worker (the sniffer blocks); the result is
            // applied on the engine's thread.
            SmallSiteSniffer sniffer = new SmallSiteSniffer();
            sniffer.listener = (ok, url) -> manager.post(() -> callback.onResult(ok, url));
            new Thread(new SniffTask(sniffer, parent), "DownloadSniff").start();
        }
    }

    /** The child made by TaskCallback2: the parent shows its file, and it starts if the parent still runs. */
    void onTaskCreated(SegmentedTask child) {
        child.parent.fileName = child.fileName;
        if (child.parent.status == 1) {
            messageHandler.start(child);
        }
    }

    void onTaskFailed(SegmentedTask task) {
        markError(task);
    }

    @Override
    public void removeTask(DownloadItem task) {
        SegmentedTask parent = task.asSegmented();
        if (parent != null && parent.child != null) {
            synchronized (callback.getTasks()) {
                callback.getTasks().remove(parent.child);
            }
        }
        super.removeTask(task);
    }
}
