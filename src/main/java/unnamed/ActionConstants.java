package unnamed;

/**
 * Broadcast actions of the download manager: its notification, task removal, task changes and
 * the task list refresh that the download pages listen for.
 */
public final class ActionConstants {
    public static final String downloadNotifyAction = "com.baidu.movie.action.DOWNLOAD_NOTIFY";
    public static final String removeTaskAction = "com.baidu.movie.action.REMOVE_TASK";
    public static final String taskIntentAction = "com.baidu.movie.action.TASK";
    public static final String refreshTaskListAction = "com.baidu.movie.action.REFRESH_TASK_LIST";

    private ActionConstants() {
    }
}
