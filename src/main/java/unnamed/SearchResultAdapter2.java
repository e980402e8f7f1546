package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapts a list of SearchResult rows for a ListView, with an optional header at position 0 that
 * shifts data positions by one. getView inflates the row layout once and caches its child views in
 * a ViewHolder4 tag. It then fills the text fields and toggles duration and badge visibility. The
 * thumbnail and site icon load through the shared ImageLoader, which tries its memory cache first.
 */
public class SearchResultAdapter2 extends BaseAdapter {
	private static final String TAG = SearchResultAdapter2.class
			.getSimpleName();
	private MemoryCache bitmapCache;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with the caller's list, so additions made by the owner show up
	 * after notifyDataSetChanged.
	 */
	private List items = new LinkedList();
	private View headerView = null;
	private ImageLoader imageLoader = null;
	private Context context;
	private DisplayImageOptions displayOptions;

	public SearchResultAdapter2(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		this.bitmapCache = imageLoader.getMemoryCache();
		
		// Shows the default picture while loading, caches in memory and on disk, and decodes with
		// an integer sample factor.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		
	}

	private boolean hasHeaderView() {
		return this.headerView != null;
	}

	public final View getHeaderView() {
		return this.headerView;
	}

	/**
	 * With a header, list position p greater than 0 maps to data index p-1, so position 3 becomes
	 * index 2. Position 0, and every position when there is no header, passes through unchanged.
	 */
	public final int getDataPosition(int position) {
		if (hasHeaderView() && position > 0)
			position--;
		return position;
	}

	@Override
	public int getCount() {
		// The header adds a row only when there is data, so an empty list reports 0 rows and shows
		// no header.
		int count = this.items.size();
		if (count > 0 && hasHeaderView()) {
			count++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(getDataPosition(position));
	}

	@Override
	public long getItemId(int position) {
		// Returns the list position, not the data index, so with a header the ids are offset by
		// one from the items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The header is returned as is at position 0, and convertView is ignored.
		if (hasHeaderView() && position == 0) {
			view = this.headerView;
		} else {
			SearchResult searchResult = (SearchResult) this.items
					.get(getDataPosition(position));
			ViewHolder4 viewHolder = null;
			// A recycled view is refilled only when its tag is a ViewHolder4. Any other view is
			// replaced by a freshly inflated row.
			if (convertView != null
					&& (convertView.getTag() instanceof ViewHolder4)) {
				viewHolder = (ViewHolder4) convertView.getTag();
			} else {
				viewHolder = new ViewHolder4(this, (byte) 0);
				view = inflater.inflate(R.layout.search_normal_item, null);
				viewHolder.thumbnailView = (ImageView) view
						.findViewById(R.id.img);
				viewHolder.badgeView = (ImageView) view
						.findViewById(R.id.yingyin_img);
				viewHolder.durationView = (TextView) view
						.findViewById(R.id.duration);
				viewHolder.titleView = (TextView) view.findViewById(R.id.title);
				viewHolder.siteIconView = (ImageView) view
						.findViewById(R.id.site_icon);
				viewHolder.siteUrlView = (TextView) view
						.findViewById(R.id.site_url);
				view.setTag(viewHolder);
			}
			//set data
			// 名称
			viewHolder.titleView.setText(searchResult.title);
			// 地址
			viewHolder.siteUrlView.setText(searchResult.shortUrl);
			TextView tv = viewHolder.durationView;
			String lasttime = searchResult.duration;
			// An empty duration hides its view. A non-empty one sets it visible again explicitly,
			// because a recycled row may have hidden it.
			if (StringUtils2.isEmpty(lasttime)) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setVisibility(View.VISIBLE);
				tv.setText(lasttime);
			}
			// 显示影音图标
			boolean hasAudio = searchResult.siteType == 2;
			// Only siteType 2 shows the badge. Every other value hides it, which also resets
			// recycled rows.
			viewHolder.badgeView.setVisibility(hasAudio ? View.VISIBLE
					: View.GONE);
			// 影片的缩略图
			String url = searchResult.imgUrl;
			loadThumbnail(viewHolder.thumbnailView, url);
			// 站点图标
			String siteLogo = searchResult.siteLogo;
			loadThumbnail(viewHolder.siteIconView, siteLogo);
		}
		return view;
	}

	/**
	 * load thumbnail for the image view
	 * 
	 * @param imageView
	 *            image view
	 * @param imageUrl
	 *            thumbnail url
	 */
	private void loadThumbnail(ImageView imageView, String imageUrl) {
		// The raw URL is the cache key. A cached bitmap that has not been recycled is set at once;
		// otherwise displayImage fetches it with displayOptions.
		Bitmap bitmap = (Bitmap) bitmapCache.get(imageUrl);
		if (bitmap != null&&!bitmap.isRecycled()) {
			imageView.setImageBitmap(bitmap);
		} else {
			// load by url
			imageLoader.displayImage(imageUrl, imageView, displayOptions);
		}
	}
}
