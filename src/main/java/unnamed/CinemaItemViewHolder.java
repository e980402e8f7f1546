/*
 * Caches the child views of one cinema row so getChildView can refill a reused row without calling
 * findViewById again. An instance is stored as the row view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.ui.widget.RatingView;

final class CinemaItemViewHolder {
	final CinemaListAdapter adapter;
	
    TextView distance;
    TextView location;
    TextView name;
    RatingView rating;
    TextView price;
    ImageView image;
    
    CinemaItemViewHolder(CinemaListAdapter adapter) {
    	this.adapter = adapter;
    }
}
