/*
 * Caches a district header's text and action views, stored as the header view's tag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

final class HeaderViewHolder {
	final CinemaListAdapter adapter;
	
    ViewGroup actionView;
    TextView textView;
    
    HeaderViewHolder(CinemaListAdapter adapter) {
    	this.adapter = adapter;
    }
}
