/*
 * Binds ranking items to list rows for one category. The adapter keeps its own copy of the items,
 * which updateItems refills. getView reuses rows through ItemViewHolder and loads posters through
 * Universal Image Loader with memory and disk caching. It fills the type label, title, actor line,
 * rating and rank badge from the item's fields and media type.
 */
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
import com.baidu.video.ui.widget.RatingView;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class RankingListAdapter extends BaseAdapter {
	private static final String TAG = RankingListAdapter.class.getSimpleName();
	private Context context;
	private ImageLoader imageLoader = null;
	private MemoryCache imageCache;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	/**
	 * The constructor and updateItems copy into this list, so later changes to the caller's list
	 * appear only after updateItems is called.
	 */
	private ArrayList items = new ArrayList();
	private String category;

	public RankingListAdapter(Context context, String category, ArrayList items) {
		this.context = context;
		this.category = category;
		this.items.clear();
		this.items.addAll(items);

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = ImageLoader.getInstance();
		imageCache = imageLoader.getMemoryCache();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.video_pic_default);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		// IN_SAMPLE_INT decodes posters with an integer subsampling factor to reduce memory use,
		// and the placeholder shows until the image arrives.
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		displayOptions = builder.build();
	}

	/**
	 * Replaces the whole content and tells the list to redraw, so callers pass the full ranking
	 * list, not just a new page.
	 */
	public final void updateItems(ArrayList items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id identifies a row only while the order stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		final RankingItem data = (RankingItem) items.get(position);

		// A new row is inflated and its child views are cached in a holder stored as the row's
		// tag; a recycled row reads that holder back.
		if (convertView == null) {
			holder = new ItemViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.ranking_list_item_black, null);
			holder.posterView = (ImageView) convertView.findViewById(R.id.img);
			holder.yingyinView = (ImageView) convertView.findViewById(R.id.yingyin_img);
			holder.rankingView = (TextView) convertView.findViewById(R.id.ranking);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			holder.actorView = (TextView) convertView.findViewById(R.id.actor);
			holder.ratingStarView = (RatingView) convertView.findViewById(R.id.star_rating);
			holder.ratingView = (TextView) convertView.findViewById(R.id.rating);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		final ImageView posterView = holder.posterView;
		String posterUrl = data.imageUrl;
		// A cached bitmap that is not recycled is set directly. A missing or recycled one goes
		// through displayImage, which shows the placeholder and loads the image asynchronously.
		Bitmap bitmap = imageCache.get(posterUrl);
		if (bitmap == null || bitmap.isRecycled()) {
			imageLoader.displayImage(posterUrl, posterView, displayOptions);
		} else {
			posterView.setImageBitmap(bitmap);
		}

		TextView typeView = holder.typeView;
		String worksType = data.worksType;
		// The type label appears only in the "all" category and only for a non-empty works type. A
		// works type outside the four values checked leaves the label empty.
		if (!StringUtils2.isEmpty(worksType) && category.equals("all")) {
			String type = "";
			if (worksType.equals("movie")) {
				type = context.getString(R.string.movie);
			} else if (worksType.equals("tvplay")) {
				type = context.getString(R.string.tv_play);
			} else if (worksType.equals("tvshow")) {
				type = context.getString(R.string.tv_show);
			} else if (worksType.equals("comic")) {
				type = context.getString(R.string.comic);
			}
			typeView.setText(type);
		} else {
			typeView.setText("");
		}

		// Limit the title width so that the type label beside it stays visible
		String title = data.title;
		int screenWidth = DeviceInfo.getScreenWidth(context);
		int paddingWidth = StringUtils2.dipToPx(context, 175.0F);
		int typeWidth = DeviceInfo.getViewWidth(holder.typeView);
		// For example, with a 1080-pixel screen, 525 pixels returned for the padding and a type
		// view 120 pixels wide, the title may use 435 pixels.
		holder.titleView.setMaxWidth(screenWidth - paddingWidth - typeWidth);
		holder.titleView.setText(title);

		int type = data.getMediaType();
		TextView actorView = holder.actorView;
		// Media types 1 and 2 use the actor format, type 3 the presenter format, and type 4 the
		// item's type list with commas turned into spaces. Any other type leaves whatever actor
		// text the recycled row already had.
		switch (type) {
		case 1:
		case 2:
			actorView.setText(String.format(context.getString(R.string.actor_format), data.actors()));
			break;
		case 3:
			actorView.setText(String.format(context.getString(R.string.presenter_format), data.actors()));
			break;
		case 4:
			actorView.setText(String.format(context.getString(R.string.type_format), data.type.replace(",", " ")));
			break;
		}

		// Type 1 shows a star rating from the score, while types 2 to 4 show the update text
		// instead. Any other type keeps the visibility the recycled row had.
		switch (type) {
		case 1:
			holder.ratingStarView.setVisibility(View.VISIBLE);
			holder.ratingStarView.setScore(data.rating);
			holder.ratingView.setVisibility(View.GONE);
			break;
		case 2:
		case 3:
		case 4:
			holder.ratingView.setText(data.update);
			holder.ratingView.setVisibility(View.VISIBLE);
			holder.ratingStarView.setVisibility(View.GONE);
			break;
		}

		TextView rankingView = holder.rankingView;
		// The rank is the position plus one. Position 0 shows 1 with its own badge, positions 1
		// and 2 show 2 and 3 with a shared badge, and every later position uses the default badge.
		int ranking = position + 1;
		rankingView.setText(String.valueOf(ranking));
		if (ranking == 1) {
			rankingView.setBackgroundResource(R.drawable.video_icon_ranking_1_bg);
		} else if (ranking == 2 || ranking == 3) {
			rankingView.setBackgroundResource(R.drawable.video_icon_ranking_2_3_bg);
		} else {
			rankingView.setBackgroundResource(R.drawable.video_icon_ranking_bg);
		}

		return convertView;
	}
}
