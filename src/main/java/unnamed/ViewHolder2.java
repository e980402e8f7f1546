/*
 * Caches a row's views so a recycled row skips repeated lookups; the byte constructor is the one
 * the adapter calls, since the other one is private.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ViewHolder2 {
    ImageView checkBox;

    ImageView thumb;

    TextView title;

    ProgressBar progressStart;

    ProgressBar progressPause;

    TextView rightInfo;

    TextView leftInfo;

    ViewGroup ctrlArea;

    TextView status;

    final DownloadingAdapter adapter;

    private ViewHolder2(DownloadingAdapter adapter) {
        this.adapter = adapter;
    }

    ViewHolder2(DownloadingAdapter adapter, byte ignored) {
        this(adapter);
    }

}
