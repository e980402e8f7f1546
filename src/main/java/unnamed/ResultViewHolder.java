/*
 * Holds the child views of one search-result row, so getView finds them once per inflated row and
 * reuses them when the row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ResultViewHolder {

    ResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The owning adapter; none of the shown code reads this field.
     */
    final SearchResultAdapter adapter;
    ImageView poster;
    ImageView yingyinImage;
    TextView duration;
    TextView title;
    TextView actor;
    TextView rating;
    LinearLayout playButton;
    RelativeLayout seriesArea;
    TextView series1;
    TextView series2;
    ImageView seriesMore;
    ImageView newIcon;
    View divider;

}
