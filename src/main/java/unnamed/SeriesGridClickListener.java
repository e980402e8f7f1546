/*
 * Click handler bound to one episode index of the grid adapter; it reports that index to the
 * adapter's current listener, or does nothing when none is set.
 */
package unnamed;

import android.view.View;

final class SeriesGridClickListener
    implements View.OnClickListener
{

    SeriesGridClickListener(SeriesGridAdapter seriesgridadapter, int i)
    {
        owner = seriesgridadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        if (owner.listener != null)
            owner.listener.onItemSelected(position);
    }

    final SeriesGridAdapter owner;
    private final int position;
}
