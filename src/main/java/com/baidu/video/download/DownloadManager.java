package com.baidu.video.download;

import android.content.Context;
import android.content.Intent;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.download.task.state.ListState;
import com.baidu.video.download.task.state.ListStateChanger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadItem;
import unnamed.DownloadTasks;
import unnamed.PausedState;
import unnamed.PlayingState;
import unnamed.RegularState;
import unnamed.TaskManager;

/**
 * What the app downloads through (VideoApplication.getDownloadManager()). It runs the engine
 * (TaskManager) and speaks VideoTask to the pages: changes are handed to the engine's Notify thread
 * in call order, and reads return VideoTask copies of the engine's tasks, found by key.
 */
public class DownloadManager implements ListStateChanger {
    private final Context context;
    private final TaskManager taskManager;
    private final Map<Type, ListState> states = new HashMap<Type, ListState>();
    private ListState state;

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        taskManager = new TaskManager(this.context);
        states.put(Type.eRegular, new RegularState(taskManager, this));
        states.put(Type.ePlay, new PlayingState(taskManager, this));
        states.put(Type.ePause, new PausedState(taskManager, this));
        state = states.get(Type.eRegular);
    }

    @Override
    public void setState(Type type) {
        state = states.get(type);
    }

    /** Adds the task when it is new, then starts it or queues it behind three running ones. */
    public void start(final VideoTask task) {
        taskManager.post(new Runnable() {
            @Override
            public void run() {
                DownloadItem item = item(task.getKey());
                if (item == null) {
                    item = DownloadTasks.createTaskForType(task);
                    item.setStatus(2);
                    item.setErrorCode(0);
                    item.createTime = System.currentTimeMillis();
                    taskManager.addTask(item);
                } else if (item.status == 3) {
                    return;
                }
                state.onStart(item);
            }
        });
    }

    public void stop(final VideoTask task) {
        taskManager.post(new Runnable() {
            @Override
            public void run() {
                DownloadItem item = item(task.getKey());
                if (item != null) {
                    state.onPause(item);
                }
            }
        });
    }

    /** Removes the task and deletes its folder. */
    public void remove(final VideoTask task) {
        taskManager.post(new Runnable() {
            @Override
            public void run() {
                DownloadItem item = item(task.getKey());
                if (item != null) {
                    state.onRemove(item);
                }
            }
        });
    }

    /** Starts every listed task that is stopped or failed. */
    public void startAllVisible() {
        taskManager.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadItem item : snapshot()) {
                    if (item.isActive() && (item.status == 2 || item.status == 4)) {
                        state.onStart(item);
                    }
                }
            }
        });
    }

    /** Stops every download (the user leaves the app without keeping downloads). */
    public void stopService() {
        taskManager.post(new Runnable() {
            @Override
            public void run() {
                taskManager.stopAll();
            }
        });
    }

    /**
     * Downloads keep running after the user leaves: DownloadService shows that they run and ends
     * when none is left.
     */
    public void startForeground() {
        context.startService(new Intent(context, DownloadService.class));
    }

    public VideoTask find(String key) {
        DownloadItem item = item(key);
        return item == null ? null : DownloadTasks.convertToVideoTask(item);
    }

    /** Every task of the engine, the segmented tasks' children included. */
    public List<VideoTask> getAll() {
        List<VideoTask> result = new ArrayList<VideoTask>();
        for (DownloadItem item : snapshot()) {
            result.add(DownloadTasks.convertToVideoTask(item));
        }
        return result;
    }

    /** The tasks the download pages list. */
    public List<VideoTask> getAllVisible() {
        List<VideoTask> result = new ArrayList<VideoTask>();
        for (DownloadItem item : snapshot()) {
            if (item.isActive()) {
                result.add(DownloadTasks.convertToVideoTask(item));
            }
        }
        return result;
    }

    private List<DownloadItem> snapshot() {
        List tasks = taskManager.getTasks();
        synchronized (tasks) {
            return new ArrayList<DownloadItem>(tasks);
        }
    }

    private DownloadItem item(String key) {
        if (key == null) {
            return null;
        }
        for (DownloadItem item : snapshot()) {
            if (item.isActive() && key.equalsIgnoreCase(item.getKey())) {
                return item;
            }
        }
        return null;
    }
}
