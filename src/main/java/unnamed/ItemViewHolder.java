/*
 * Holds the row views that RankingListAdapter.getView looks up once for each inflated row and
 * stores in the row's tag, so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.video.ui.widget.RatingView;

final class ItemViewHolder {
	ImageView posterView;
	ImageView yingyinView;
	TextView rankingView;
	TextView titleView;
	TextView typeView;
	TextView actorView;
	RatingView ratingStarView;
	TextView ratingView;
	final RankingListAdapter adapter;

	private ItemViewHolder(RankingListAdapter rankinglistadapter) {
		adapter = rankinglistadapter;
	}

	/**
	 * This is the package constructor the adapter calls; it delegates to the private one, and the
	 * byte argument plays no part.
	 */
	ItemViewHolder(RankingListAdapter rankinglistadapter, byte marker) {
		this(rankinglistadapter);
	}
}
