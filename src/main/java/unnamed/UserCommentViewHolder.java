/*
 * Caches a comment row's text and date views; UserCommentAdapter stores it as the row's tag.
 */
package unnamed;

import android.widget.TextView;

final class UserCommentViewHolder {
	final UserCommentAdapter adapter;
	
    TextView contentView;
    TextView dateView;
    
    UserCommentViewHolder(UserCommentAdapter adapter) {
    	this.adapter = adapter;
    }
}
