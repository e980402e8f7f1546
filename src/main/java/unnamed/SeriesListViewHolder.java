/*
 * Holds one list row's button; the byte-taking constructor only forwards to the private one, which
 * lets the adapter create holders.
 */
package unnamed;

import android.widget.Button;

final class SeriesListViewHolder
{

    private SeriesListViewHolder(SeriesListAdapter serieslistadapter)
    {
        owner = serieslistadapter;
    }

    SeriesListViewHolder(SeriesListAdapter serieslistadapter, byte byte0)
    {
        this(serieslistadapter);
    }

    Button button;
    final SeriesListAdapter owner;
}
