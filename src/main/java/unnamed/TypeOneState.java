package unnamed;

/**
 * Listener for type-1 tasks (one direct file). It starts and stops the native transfer through the
 * dispatcher and turns the events that come back on the Notify thread into the task's status.
 * While a transfer runs it is queried once a second for its size, progress and speed.
 */
class TypeOneState extends BaseTaskHandler {
    static final long QUERY_INTERVAL = 1000L;

    TypeOneState(TaskManager taskManager) {
        super(taskManager);
    }

    /** The item whose native task does the transfer for this task. */
    DownloadItem transferOf(DownloadItem task) {
        return task;
    }

    /** The list's task that an event's snapshot stands for. */
    DownloadItem targetOf(DownloadItem snapshot) {
        return findMatchingTask(snapshot);
    }

    /** Starts the task (BaseState.startTask and retryTask come here). It counts as running at once,
     * so that starts in a row see it busy. */
    @Override
    public void onWaiting(DownloadItem task) {
        markStarted(task);
        startTransfer(task);
    }

    void startTransfer(DownloadItem task) {
        fetchTaskInfo(task);
        messageHandler.start(task);
    }

    /** Pauses the task. */
    @Override
    public void onPaused(DownloadItem task) {
        DownloadItem transfer = transferOf(task);
        if (transfer != null) {
            messageHandler.stop(transfer);
        } else {
            markStopped(task);
        }
    }

    /** stopAll's per-task stop. */
    @Override
    public void onSpeedChanged(DownloadItem task) {
        if (task.isActive() && (task.status == 1 || task.status == 5)) {
            onPaused(task);
        }
    }

    /** Replayed for each stored task when the engine starts: nothing runs yet, so a running or
     * queued task is shown stopped. */
    @Override
    public void onProgress(DownloadItem task) {
        if (task.status == 1 || task.status == 5) {
            task.setSpeed(0);
            markStopped(task);
        }
    }

    @Override
    public void removeTask(DownloadItem task) {
        DownloadItem transfer = transferOf(task);
        if (transfer != null) {
            messageHandler.remove(transfer);
        }
        synchronized (callback.getTasks()) {
            callback.getTasks().remove(task);
        }
        super.removeTask(task);
    }

    @Override
    public void onPlayLeft(DownloadItem task) {
        task.playing = false;
        sendPlaying(task);
    }

    @Override
    public void handleEvent(int eventId, DownloadItem snapshot) {
        DownloadItem target = targetOf(snapshot);
        if (target == null) {
            return;
        }
        DownloadItem transfer = transferOf(target);
        switch (eventId) {
        case 10:
            if (transfer != null) {
                transfer.handle = snapshot.handle;
            }
            break;
        case 12:
            if (target.startTime == 0L) {
                target.startTime = System.currentTimeMillis();
            }
            markStarted(target);
            scheduleQuery(target);
            break;
        case 13:
            markStopped(target);
            break;
        case 1:
            target.totalSize = snapshot.totalSize;
            target.downloadedSize = snapshot.downloadedSize;
            target.setSpeed(snapshot.speed);
            if (snapshot.totalSize > 0L) {
                target.progress = (int) (snapshot.downloadedSize * 100L / snapshot.totalSize);
            }
            if (snapshot.status == 3) {
                completeTask(target);
            } else if (snapshot.status == 4) {
                target.setErrorCode(snapshot.errorCode);
                markError(target);
            } else if (snapshot.status == 1) {
                scheduleQuery(target);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void handleErrorEvent(int eventId, DownloadItem snapshot) {
        DownloadItem target = targetOf(snapshot);
        if (target == null) {
            return;
        }
        switch (eventId) {
        case 10:
        case 12:
            target.setErrorCode(snapshot.errorCode);
            markError(target);
            break;
        case 13:
            markStopped(target);
            break;
        default:
            break;
        }
    }

    void completeTask(DownloadItem target) {
        DownloadItem transfer = transferOf(target);
        if (transfer != null && transfer != target) {
            messageHandler.remove(transfer);
        }
        if (target.getType() == 2) {
            DownloadTasks.saveDownloadConfig(target.asSegmented());
        } else {
            DownloadTasks.saveDownloadConfig(target.asSingle());
        }
        markCompleted(target);
    }

    private void scheduleQuery(final DownloadItem target) {
        TaskManager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadItem transfer = transferOf(target);
                if (target.status == 1 && transfer != null) {
                    messageHandler.query(transfer);
                }
            }
        }, QUERY_INTERVAL);
    }
}
