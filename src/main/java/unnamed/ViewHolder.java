/*
 * Caches one collected-item row's child views, so CollectAdapter.getView can rebind a recycled row
 * without repeating findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
    final CollectAdapter owner;
    ImageView coverImage;
    ImageView editIcon;
    ImageView arrowIcon;
    ImageView badgeImage;

    TextView rankingView;
    TextView titleView;
    TextView typeView;
    TextView actorView;
    TextView ratingView;

    ViewHolder(CollectAdapter adapter) {
        owner = adapter;
    }

}
