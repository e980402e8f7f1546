/*
 * Holds one grid button; the byte-taking constructor only forwards to the private one, which lets
 * the adapter create holders.
 */
package unnamed;

import android.widget.Button;

final class SeriesGridViewHolder
{

    private SeriesGridViewHolder(SeriesGridAdapter seriesgridadapter)
    {
        owner = seriesgridadapter;
    }

    SeriesGridViewHolder(SeriesGridAdapter seriesgridadapter, byte byte0)
    {
        this(seriesgridadapter);
    }

    Button button;
    final SeriesGridAdapter owner;
}
