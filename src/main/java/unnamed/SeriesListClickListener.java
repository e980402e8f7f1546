/*
 * Row click handler fixed to one list position; it looks up the adapter's listener at click time
 * and passes it that position if one is set.
 */
package unnamed;

import android.view.View;

final class SeriesListClickListener
    implements View.OnClickListener
{

    SeriesListClickListener(SeriesListAdapter serieslistadapter, int i)
    {
        owner = serieslistadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        if (owner.listener != null)
            owner.listener.onItemSelected(position);
    }

    final SeriesListAdapter owner;
    private final int position;
}
