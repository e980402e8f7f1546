/*
 * Callback for clicks inside a search-result row; it receives the clicked view and the row's
 * position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener5 {
    void onItemClicked(View v,int position);
}
