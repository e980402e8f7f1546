/*
 * Acts on one sniff result for a SegmentedTask. The url is stored before createChildTask so the
 * child uses it, and the owner's listener learns of the child before the manager receives it.
 */
package unnamed;

/**
 * 成功时用返回的地址生成新任务并分发，失败时标记任务出错
 */
final class TaskCallback2 implements SniffResultListener {

    final TypeTwoState owner;
    private final SegmentedTask task;

    TaskCallback2(TypeTwoState owner, SegmentedTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onResult(boolean success, String url) {
        if (success) {
            task.url = url;
            SegmentedTask created = DownloadTasks.createChildTask(task);
            owner.listener.onTaskCreated(created);
            owner.manager.addTask(created);
        } else {
            task.setErrorCode(9);
            owner.onTaskFailed(task);
        }
    }
}
