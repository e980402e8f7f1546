package unnamed;

import com.baidu.video.model.NearbyVideoInfo;

/**
 * A row of a hotspot's video list: the video and whether it is checked for a report.
 */
final class IllegalVideo {
    final NearbyVideoInfo info;
    private boolean checked = false;

    IllegalVideo(NearbyVideoInfo info) {
        this.info = info;
    }

    boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }
}
