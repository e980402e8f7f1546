/*
 * Caches the label and icon views of one list row so a reused row needs no new lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分辨率类型列表的视图缓存.
 */
final class ResolutionViewHolder {

    /** 分辨率文本. */
    TextView text;

    /** 播放标识. */
    ImageView playingIcon;

    final ResolutionAdapter adapter;

    ResolutionViewHolder(final ResolutionAdapter adp) {
        adapter = adp;
    }

}
