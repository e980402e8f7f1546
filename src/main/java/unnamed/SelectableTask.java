package unnamed;

import com.baidu.video.download.task.VideoTask;

/**
 * A row of the download lists: the task and whether the row is selected in edit mode.
 */
final class SelectableTask {
    VideoTask task;
    private boolean selected = false;

    final boolean isSelected() {
        return this.selected;
    }

    final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
