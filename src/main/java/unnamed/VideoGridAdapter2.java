/*
 * Lays out a grid as list rows, each one a horizontal LinearLayout holding getColumnCount() cards.
 * initLayout derives card and poster sizes from getPrimarySize(), the padding dimensions and the
 * spacing. getView builds or reuses a row, then binds each slot to the item at column count × data
 * position + slot index and hides slots that fall past the end of the list. The slots'
 * VideoItemHolder objects are kept as an ArrayList in the row's tag, keyed by the item layout id.
 * Each visible slot gets a VideoItemClickListener4 that forwards the item's absolute index to
 * itemClickListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public final class VideoGridAdapter2 extends GridAdapter {

	private static final String TAG = VideoGridAdapter3.class.getSimpleName();
	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	private int horizontalSpacing;
	private int contentWidth;
	private int itemWidth;
	private int itemHeight;
	private int posterWidth;
	private int posterHeight;

	public VideoGridAdapter2(Context context, List items) {
		super(context, items, 3);
		initLayout();
	}

	protected void initLayout() {
		super.initLayout();
		Resources resources = getResources();
		paddingLeft =
				(int)resources.getDimension(R.dimen.videos_list_padding_left);
		paddingTop =
				(int)resources.getDimension(R.dimen.videos_list_padding_top);
		paddingRight =
				(int)resources.getDimension(R.dimen.videos_list_padding_right);
		paddingBottom =
				(int)resources.getDimension(R.dimen.videos_list_padding_bottom);
		horizontalSpacing = (int)resources
				.getDimension(R.dimen.videos_list_horizontal_spacing);
		// Example with 3 columns: a primary size of 720, paddings of 20 and spacing of 10 give
		// content 680 and item width (680 − 2×10)/3 = 220. Height is 7/5 of the width, 308, and
		// integer division truncates both. The poster takes the full card size.
		contentWidth = getPrimarySize() - paddingLeft - paddingRight;
		itemWidth = (contentWidth - (-1 + getColumnCount()) * horizontalSpacing)
				/ getColumnCount();
		itemHeight = 7 * itemWidth / 5;
		posterWidth = itemWidth;
		posterHeight = itemHeight;
		imageLoader = ImageLoader.getInstance();
		// imageListener holds the loader's memory cache. getView reads it directly before falling
		// back to displayImage.
		imageListener = imageLoader.getMemoryCache();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		View view;
		// When there is a header, position 0 returns the header view and no row is built.
		if (hasHeader() && position == 0) {
			view = getHeaderView();
		} else {
			ArrayList overlappingViewHolders;
			// A new row is built when there is no convertView, or when its tag under the layout id
			// is not an ArrayList of holders, as can happen when the header view is recycled.
			if (convertView == null
					|| convertView.getTag(R.layout.channel_video_item) == null
					|| !(convertView
							.getTag(R.layout.channel_video_item) instanceof ArrayList)) {
				overlappingViewHolders = new ArrayList();
				view = new LinearLayout(getContext());
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Orientation 0 is horizontal and
				// gravity 16 centers the cards vertically.
				view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
				((LinearLayout) view).setOrientation(0);
				((LinearLayout) view).setGravity(16);
				getDataPosition(position);
				view.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
				// one row holds getColumnCount() items
				for (int viewIndex = getColumnCount() * position; viewIndex < getColumnCount()
						* position + getColumnCount(); viewIndex++) {
					View itemView;
					// The loop index only decides margins: every slot except the first gets
					// horizontalSpacing on its left.
					VideoItemHolder videoItemHolder = new VideoItemHolder(
							this, (byte) 0);
					itemView = inflater.inflate(R.layout.channel_video_item,
							null);
					videoItemHolder.itemView = itemView;
					videoItemHolder.imageArea = (RelativeLayout) itemView
							.findViewById(R.id.img_area);
					videoItemHolder.posterImage = (ImageView) itemView
							.findViewById(R.id.poster_image);
					videoItemHolder.badgeImage = (ImageView) itemView
							.findViewById(R.id.yingyin_img);
					videoItemHolder.titleView = (TextView) itemView
							.findViewById(R.id.title);
					videoItemHolder.rateView = ((TextView) itemView
							.findViewById(R.id.rate));
					// Min, max and layout sizes all pin the poster to itemWidth × itemHeight, and
					// CENTER_CROP fills that box.
					videoItemHolder.imageArea.setLayoutParams(new LinearLayout.LayoutParams(
							itemWidth, itemHeight));
					videoItemHolder.posterImage
							.setLayoutParams(new RelativeLayout.LayoutParams(
									posterWidth, posterHeight));
					videoItemHolder.posterImage
							.setScaleType(ImageView.ScaleType.CENTER_CROP);
					videoItemHolder.posterImage.setMinimumWidth(posterWidth);
					videoItemHolder.posterImage.setMinimumHeight(posterHeight);
					videoItemHolder.posterImage.setMaxWidth(posterWidth);
					videoItemHolder.posterImage.setMaxHeight(posterHeight);
					videoItemHolder.titleView.setMaxWidth(posterWidth);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							-2, -2);
					if (viewIndex != getColumnCount() * position) {
						layoutParams.setMargins(horizontalSpacing, 0, 0, 0);
					}
					overlappingViewHolders.add(videoItemHolder);
					((LinearLayout) view).addView(itemView, layoutParams);
				}
				view.setTag(R.layout.channel_video_item,
						overlappingViewHolders);
				// The row itself is clickable; each card handles its own clicks through the
				// listener set when it is bound.
				view.setClickable(true);
			} else {
				view = convertView;
				overlappingViewHolders = (ArrayList) convertView
						.getTag(R.layout.channel_video_item);
			}

			// Binding runs for both new and reused rows. The data position, not the raw list
			// position, gives the item: with 3 columns, data position 2 maps to items 6, 7 and 8.
			for (int i = 0; i < overlappingViewHolders.size(); i++) {
				VideoItemHolder videoItemHolder = (VideoItemHolder) overlappingViewHolders
						.get(i);
				final int realPosition = getColumnCount() * getDataPosition(position) + i;
				// Slots past the end of the list are reset to the placeholder and hidden. With 7
				// items in 3 columns, the last row shows only item 6.
				if (realPosition >= getItems().size()) {
					videoItemHolder.posterImage
							.setImageResource(R.drawable.video_pic_default);
					videoItemHolder.itemView.setVisibility(View.GONE);
				} else {
					if (videoItemHolder.itemView.getVisibility() != View.VISIBLE) {
						videoItemHolder.itemView.setVisibility(View.VISIBLE);
					}
					// A new listener is created on each bind so that it carries the current
					// realPosition rather than the one from when the row was built.
					videoItemHolder.itemView
							.setOnClickListener(new VideoItemClickListener4(
									this, videoItemHolder, realPosition));
					VideoCard videoCard = (VideoCard) getItems()
							.get(realPosition);
					videoItemHolder.badgeImage
							.setVisibility(videoCard.requiresVip ? View.VISIBLE
									: View.GONE);
					// The poster's tag holds the card's url field, while the bitmap shown is
					// loaded from img.
					videoItemHolder.posterImage.setTag(videoCard.url);
					videoItemHolder.titleView.setText(videoCard.title);
					String rate = "";
					// The text under the title depends on tier. Tier 1 shows the formatted rating,
					// or the no-rate string when the rating is 0 or less. Tier 3 shows the update
					// text cut after the update_to string. Tiers 2 and 4 show the update text
					// unchanged, and any other tier leaves it empty.
					switch (videoCard.tier) {
					case 1:
						if (videoCard.rating > 0.0F)
							rate = String
									.format(getContext().getString(
											R.string.rating_format),
											new Object[] { Float
													.valueOf(videoCard.rating) });
						else {
							rate = getContext().getString(R.string.no_rate);
						}
						break;
					case 3:
						rate = videoCard.update;
						String updateTo = getContext().getString(
								R.string.update_to);
						// If the update_to string is S, "abcS12" becomes "12". Text without S is
						// kept whole.
						int index = rate.indexOf(updateTo);
						if (index != -1)
							rate = rate.substring(index
									+ updateTo.length());
						break;
					case 2:
					case 4:
						rate = videoCard.update;

					}
					videoItemHolder.rateView.setText(rate);
					ImageView posterImage = videoItemHolder.posterImage;
					String url = videoCard.img;
					// A cached bitmap that exists and is not recycled is set directly. Otherwise
					// ImageLoader fetches it and shows the default poster while loading.
					Bitmap bmp = (Bitmap) imageListener.get(url);
					if (bmp == null || bmp.isRecycled()) {
						imageLoader.displayImage(url, posterImage, displayOptions);
					} else {
						posterImage.setImageBitmap(bmp);
					}
				}
			}
		}

		return view;
	}
}
