/*
 * Holds one menu row's icon and title views so recycled rows skip view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder
{

    MenuItemViewHolder(DayTableMenuAdapter daytablemenuadapter)
    {
        adapter = daytablemenuadapter;
    }

    ImageView icon;
    TextView title;
    final DayTableMenuAdapter adapter;
}
