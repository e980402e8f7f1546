/*
 * Per-type callbacks that TaskManager keeps in stateMap: NotifyHandler delivers events through
 * handleEvent and handleErrorEvent, and the list states drive tasks through onWaiting, onPaused,
 * queueTask, removeTask, failTask and canResume, with sendPlaying and onPlayLeft around playback.
 */
package unnamed;

public interface TaskStateListener {

    public abstract void handleEvent(int i, DownloadItem downloadItem);

    public abstract void addTask(DownloadItem task);
    
    public abstract void mergeTask(DownloadItem task, DownloadItem another);

    public abstract void handleErrorEvent(int eventId, DownloadItem task);
    
    public abstract void removeTask(DownloadItem task);

    public abstract void onWaiting(DownloadItem task);
    
    public abstract void onPaused(DownloadItem task);
    
    public abstract void onResumed(DownloadItem task);
    
    public abstract void queueTask(DownloadItem task);
    
    public abstract void failTask(DownloadItem task); 
    
    /**
     * BaseState.startTask uses this to decide whether a busy list queues the task or sends it to
     * onWaiting.
     */
    public abstract boolean canResume(DownloadItem task);
    
    public abstract boolean isBlocked(DownloadItem task);
    
    public abstract void onProgress(DownloadItem task);

    public abstract void onSpeedChanged(DownloadItem task);
    
    public abstract void sendPlaying(DownloadItem task);
    
    public abstract void onPlayLeft(DownloadItem task);
}
