/*
 * Builds single-column showtime rows, each with time, language and type, hall, price and a buy
 * button. GridAdapter provides the item list, inflater, column count and header support.
 * initLayout works out sizes from the grid's primary size. getView binds one FilmTimes per row and
 * attaches a BuyTicketClickListener2 that reports the row to playTimeClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.model.movie.FilmTimes;

import java.util.List;

public final class MovieTimeAdapter extends GridAdapter {

	private int itemWidth;
	private int itemHeight;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private int itemMargin;

	public MovieTimeAdapter(Context paramContext, List paramList) {
		super(paramContext, paramList, 1);
	}

	@Override
	protected final void initLayout() {
		super.initLayout();

		paddingLeft = StringUtils2.dipToPx(getContext(), 8.0F);
		paddingRight = StringUtils2.dipToPx(getContext(), 8.0F);
		paddingTop = StringUtils2.dipToPx(getContext(), 4.0F);
		paddingBottom = StringUtils2.dipToPx(getContext(), 4.0F);
		itemMargin = StringUtils2.dipToPx(getContext(), 8.0F);
		// Column width after padding and gaps, then a height in a 72:145 ratio. If the primary
		// size is 720 px and padding and margin each come to 16 px, one column gives
		// (720-16-16-0)/1 = 688 px wide, and 688*72/145 = 341 px high after integer division.
		itemWidth = ((this.getPrimarySize() - paddingLeft - paddingRight - itemMargin
				* (this.getColumnCount() - 1)) / this.getColumnCount());
		itemHeight = (itemWidth * 72 / 145);
	}

	PlayTimeClickListener playTimeClickListener;

	public final void setPlayTimeClickListener(
			PlayTimeClickListener timeClickListener) {
		this.playTimeClickListener = timeClickListener;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// Position 0 returns the grid's header when there is one; every other position binds a
		// showtime row.
		View localHeaderView = null;
		if ((hasHeader()) && (position == 0)) {
			localHeaderView = this.getHeaderView();
		} else {
			// A holder is created only with a new row; recycled rows keep theirs in the tag.
			if (view == null) {

				view = inflater.inflate(R.layout.cinema_movie_play_list_item,
						null);
				MovieTimeHolder movieTimeHolder = new MovieTimeHolder(this);
				movieTimeHolder.timeView = (TextView) view.findViewById(R.id.movie_play_time);
				movieTimeHolder.langView = (TextView) view.findViewById(R.id.movie_langue_and_type);
				movieTimeHolder.roomView = (TextView) view.findViewById(R.id.movie_play_room);
				movieTimeHolder.priceView = (TextView) view.findViewById(R.id.movie_ticket_price);
				movieTimeHolder.buyView = (TextView) view.findViewById(R.id.movie_buy_ticket);
				view.setTag(movieTimeHolder);
			}
			MovieTimeHolder viewHolder = (MovieTimeHolder) view.getTag();

			FilmTimes localFilmTimes = (FilmTimes) items.get(position);
			String str1 = localFilmTimes.getTime();

			viewHolder.timeView.setText(str1);
			str1 = localFilmTimes.getLanguage();
			// Language and type are joined with a slash, so language "English" and type "3D" give
			// "English/3D". With no language, only the type is shown.
			str1 = TextUtils.isEmpty(str1) ? localFilmTimes.getType() : new StringBuilder(String
							.valueOf(str1)).append("/")
							.append(localFilmTimes.getType()).toString();
			viewHolder.langView.setText(str1);
			// The price is inserted through the cinema_ticket_price format string.
			str1 = this.context.getString(R.string.cinema_ticket_price,
					localFilmTimes.getPrice());

			viewHolder.priceView.setText(str1);
			str1 = localFilmTimes.getRoom();
			viewHolder.roomView.setText(str1);
			// A new listener is set on every bind, so a recycled row's button reports the times it
			// now shows rather than the ones it showed before.
			viewHolder.buyView.setOnClickListener(new BuyTicketClickListener2(viewHolder, localFilmTimes));
			localHeaderView = view;
		}


		return localHeaderView;
	}

	private static final String TAG = TimeTableAdapter.class.getSimpleName();

}
