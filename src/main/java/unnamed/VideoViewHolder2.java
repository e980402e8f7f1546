/*
 * Holds the views of one video row, so getView looks them up once per inflated row and reuses them
 * through the row's tag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频列表项版块缓存结构
 * <p>
 * 用于缓存视频列表项的各个版块的实例以避免多次调用findViewById方法
 */
final class VideoViewHolder2 {
    TextView nameView;

    TextView durationView;
    TextView updateTimeView;
    ImageView playIcon;

    ImageView editIcon;
    ImageView separatorView;
    ViewGroup playArea;
    ViewGroup downloadArea;
    ViewGroup editArea;
    final VideoListAdapter adapter;

    private VideoViewHolder2(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The constructor the adapter calls; its byte argument is unused.
     */
    VideoViewHolder2(VideoListAdapter adapter, byte ignored) {
        this(adapter);
    }
}
