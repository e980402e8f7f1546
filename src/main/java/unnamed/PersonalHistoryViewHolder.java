/*
 * Caches one history row's check icon, title and watched-time views so that recycled rows skip
 * findViewById; it also keeps its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PersonalHistoryViewHolder
{
    ImageView checkView;
    TextView titleView;
    TextView watchedTickView;
    final PersonalHistoryAdapter adapter;

    PersonalHistoryViewHolder(PersonalHistoryAdapter personalhistoryadapter)
    {
        super();
        adapter = personalhistoryadapter;
    }
}
