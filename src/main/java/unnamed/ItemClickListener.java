/*
 * Receives a click on a row view with its list position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener
{
    public void onItemClick(View view, int pos);
}
