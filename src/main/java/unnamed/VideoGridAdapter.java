/*
 * Packs several videos into each list row. getView builds or reuses a horizontal LinearLayout with
 * one inflated cell per column, keeps the cells' VideoViewHolder list as the row's tag, and binds
 * each cell to the video at column count times data position plus cell index. initLayout must run
 * before getView, because it derives cell sizes from the available width and sets up the image
 * loader, memory cache and display options. Cells past the end of the items are hidden. Title
 * area, download and collect clicks each go to a VideoItemClickListener3 carrying the cell's data
 * index.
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
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public final class VideoGridAdapter extends GridAdapter {
	private static final String TAG = VideoGridAdapter3.class.getSimpleName(); 
	private int paddingLeft;
	private int paddingTop;

	private int paddingRight;
	private int paddingBottom;
	private int horizontalSpacing;
	private int itemWidth;

	private int cellWidth;
	private int cellHeight;
	private int posterHeight;
	private int titleAreaHeight;
	private int collectHeight;
	private int downloadHeight;

	public VideoGridAdapter(Context context, List list) {
		super(context, list, 3);
	}

	protected final void initLayout() {
		super.initLayout();
		Resources resources = getResources();

		paddingLeft = (int) resources.getDimension(R.dimen.videos_list_padding_left);
		paddingTop = (int) resources.getDimension(R.dimen.videos_list_padding_top);
		paddingRight = (int) resources.getDimension(R.dimen.videos_list_padding_right);
		paddingBottom = (int) resources.getDimension(R.dimen.videos_list_padding_bottom);
		horizontalSpacing = (int) resources.getDimension(R.dimen.videos_list_horizontal_spacing);

		// Integer division drops the remainder, e.g. 1080 wide, 20 padding on each side, 10
		// spacing and 3 columns give (1080-20-20-20)/3 = 340.
		itemWidth = (getPrimarySize() - paddingLeft - paddingRight - ((getColumnCount() - 1) * horizontalSpacing))
				/ getColumnCount();

		cellWidth = itemWidth;
		// Multiplying before dividing keeps precision. With 340, the cell height is 476, the
		// poster height 2380/16 = 148, and the title area 192.
		cellHeight = cellWidth * 7 / 5;
		posterHeight = itemWidth * 7 / 16;
		titleAreaHeight = itemWidth - posterHeight;
		collectHeight = getResources().getDimensionPixelOffset(
				R.dimen.radar_city_collect_height);
		downloadHeight = getResources().getDimensionPixelOffset(
				R.dimen.radar_city_download_height);

		imageLoader = ImageLoader.getInstance();
		// getView reads this memory cache before asking the loader.
		imageListener = imageLoader.getMemoryCache();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ArrayList viewHolders;

		if (hasHeader() && position == 0) {
			view = getHeaderView();
		} else {
			// A new row is built when there is no view to reuse, or when the view lacks a
			// holder-list tag, such as a recycled header.
			if (convertView == null
					|| convertView.getTag(R.layout.nearby_whole_city_video_item) == null
					|| !(convertView.getTag(R.layout.nearby_whole_city_video_item) instanceof ArrayList)) {
				viewHolders  = new ArrayList();
				LinearLayout rootView = new LinearLayout(getContext());
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1,
						-2);
				rootView.setLayoutParams(layoutParams);
				rootView.setOrientation(LinearLayout.HORIZONTAL);
				// 16 is vertical-centre gravity.
				rootView.setGravity(16);
				view = rootView;
				getDataPosition(position);
				rootView.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);

				// Runs exactly column count times; i only tells the first cell from the rest.
				for (int i = getColumnCount() * position; i < getColumnCount() * position
						+ getColumnCount(); i++) {
					VideoViewHolder holder = new VideoViewHolder(this);
					View itemView = inflater.inflate(
							R.layout.nearby_whole_city_video_item, null);
					holder.rootView = itemView;

					holder.titleArea  = (ViewGroup) itemView
							.findViewById(R.id.img_title_area);
					holder.imageArea = (ViewGroup) itemView
							.findViewById(R.id.img_area);
					holder.posterImage = (ImageView) itemView
							.findViewById(R.id.poster_image);
					holder.titleText = (TextView) itemView
							.findViewById(R.id.title);
					holder.hotText = (TextView) itemView
							.findViewById(R.id.hot);
					holder.durationText = (TextView) itemView
							.findViewById(R.id.duration);

					holder.imageArea.setLayoutParams(new LinearLayout.LayoutParams(
							cellWidth, cellHeight));
					// Each clickable part gets its own id as tag, and the clicked view is what
					// VideoItemClickListener3 passes on.
					holder.titleArea.setTag(R.id.img_area);
					itemView.findViewById(R.id.download).setTag(R.id.download);
					itemView.findViewById(R.id.collect).setTag(R.id.collect);

					LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
							itemWidth, -2);

					// Only cells after the first get a left margin, so spacing falls between cells
					// and not before the first.
					if (i != getColumnCount() * position) {
						itemLayoutParams.setMargins(horizontalSpacing,
								0, 0, 0);
					}

					rootView.addView(itemView, itemLayoutParams);
					viewHolders.add(holder);
				}

				// Stored under the layout id so the reuse check above finds the holders on a
				// recycled row.
				rootView.setTag(R.layout.nearby_whole_city_video_item,
						viewHolders);
				rootView.setClickable(true);
			} else {
				view = (LinearLayout) convertView;
				viewHolders = (ArrayList) view
						.getTag(R.layout.nearby_whole_city_video_item);
			}

			// Binding runs for new and reused rows alike. E.g. with 3 columns and data position 2,
			// the cells show items 6, 7 and 8.
			for (int index = 0; index < viewHolders.size(); index++) {
				VideoViewHolder holder = (VideoViewHolder) viewHolders.get(index);
				int dataIndex = getColumnCount() * getDataPosition(position)
						+ index;

				if (dataIndex >= getItems().size()) {
					// The poster is reset before hiding so a recycled cell does not keep an old
					// image.
					holder.posterImage.setImageResource(R.drawable.video_pic_default);
					holder.rootView.setVisibility(View.GONE);
				} else {
					VideoItem videoItem  = (VideoItem) getItems().get(dataIndex);

					if (holder.rootView.getVisibility() != View.VISIBLE) {
						holder.rootView.setVisibility(View.VISIBLE);
					}

					// Listeners are replaced on every bind because a reused row maps to different
					// data indexes.
					holder.titleArea.setOnClickListener(new VideoItemClickListener3(
							this, dataIndex));
					holder.rootView.findViewById(R.id.download).setOnClickListener(new VideoItemClickListener3(
							this, dataIndex));
					View collect = holder.rootView.findViewById(R.id.collect);
					collect.setOnClickListener(new VideoItemClickListener3(this, dataIndex));
					collect.setSelected(videoItem.collected);

					holder.titleText.setText(videoItem.title);
					ImageView imageView = holder.posterImage;
					String imageUrl = videoItem.imageUrl;
					Bitmap bitmap = (Bitmap) imageListener.get(imageUrl);

					// A cached bitmap is used directly unless it was recycled; otherwise the
					// loader fetches it, showing the default picture meanwhile.
					if (bitmap != null && !bitmap.isRecycled()) {
						imageView.setImageBitmap(bitmap);
					} else {
						imageLoader.displayImage(imageUrl,
								imageView, displayOptions);
					}

					TextView hotText  = holder.hotText;
					int hot = videoItem.hot;

					String hotString;

					// Thresholds are strict and division truncates: 2500000 shows 2 in the million
					// format, exactly 1000000 shows 100 in the ten-thousand format, 1500 shows 1
					// in the thousand format, and 100 shows plain.
					if (hot > 1000000) {
						hotString = String.format(getResources()
								.getString(R.string.hot_million), Integer
								.valueOf(hot / 1000000));
						
					} else if (hot > 10000) {
						
						hotString = String.format(getResources()
								.getString(R.string.hot_ten_thousand), Integer
								.valueOf(hot / 10000));
						
					} else if (hot > 1000) {
						hotString = String.format(getResources()
								.getString(R.string.hot_thousand), Integer
								.valueOf(hot / 1000));
						
					} else if (hot > 100) {
						hotString = String.format(getResources().getString(
								R.string.hot_hundred), Integer
								.valueOf(hot / 100));
						
					} else {
						hotString = String.format(getResources().getString(
								R.string.hot), Integer.valueOf(hot));
					}

					hotText.setText(hotString);
					holder.durationText.setText(videoItem.duration);
				}
			}
		}

		return view;
	}
}
