/*
 * Binds search-result items to list rows. Each item's type chooses the title suffix, the rating or
 * progress text, the people line, and whether a play button or episode buttons appear. Rows reuse
 * a ResultViewHolder stored as the view tag. Posters come from ImageLoader's memory cache when
 * possible, otherwise through the loader. Taps on a row's buttons go through small listener
 * objects to the single item listener set with setItemListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	private static final String TAG = SearchResultAdapter.class.getSimpleName();

	private Context context;
	/**
	 * The constructor replaces this list with the caller's list, so changes to that list show up
	 * on the next getCount or getView.
	 */
	private List items = new LinkedList<>();
	private View currentView = null;

	private LayoutInflater inflater;
    private ImageLoader imageLoader=null;
    private DisplayImageOptions displayOptions;
    private MemoryCache imageCache;
	public SearchResultAdapter(Context context, List items) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		imageLoader = ImageLoader.getInstance();
		imageCache = imageLoader.getMemoryCache();
		// A placeholder shows while loading. Images are cached in memory and on disk and decoded
		// with IN_SAMPLE_INT scaling.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	public final View getCurrentView() {
		return currentView;
	}

	// 位置不做转换，原样返回
	public static int toItemPosition(int position) {
		return position;
	}

	/**
	 * 获取集合中的条目总数
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * 根据position获取条目
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 获取条目的id
	 */
	public long getItemId(int position) {
		return position;
	}

    /**
     * Shared by every row's button listeners. While it is null, button taps do nothing.
     */
    ItemClickListener5 itemListener=null;
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;
		AlbumItem item = (AlbumItem) items.get(position);
		// A recycled view is reused only if its tag is a ResultViewHolder; otherwise a fresh row
		// is inflated and its views are looked up once.
		if (convertView != null && convertView.getTag() instanceof ResultViewHolder) {
	        holder = (ResultViewHolder) convertView.getTag();
		} else {
			holder = new ResultViewHolder(this);
			convertView = inflater.inflate(R.layout.search_fixed_item, null);
			holder.poster = (ImageView) convertView.findViewById(R.id.img);
			holder.yingyinImage = (ImageView) convertView.findViewById(R.id.yingyin_img);
            holder.duration =(TextView) convertView.findViewById(R.id.duration);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.actor = (TextView) convertView.findViewById(R.id.actor);
			holder.rating = (TextView) convertView.findViewById(R.id.rate);
			
			holder.playButton = (LinearLayout) convertView.findViewById(R.id.play);
		    holder.seriesArea = (RelativeLayout) convertView.findViewById(R.id.series_area);
		    holder.series1 = (TextView) convertView.findViewById(R.id.series_1);
		    holder.series2 = (TextView) convertView.findViewById(R.id.series_2);
		    holder.seriesMore = (ImageView) convertView.findViewById(R.id.series_more);
		    holder.newIcon = (ImageView) convertView.findViewById(R.id.new_ico);
		    // Each button is tagged with its own view id, so a click handler can tell the buttons
		    // apart from the view it receives.
		    holder.playButton.setTag(R.id.play);
		    holder.series1.setTag(R.id.series_1);
		    holder.series2.setTag(R.id.series_2);
		    holder.seriesMore.setTag(R.id.series_more);
		    
		    holder.divider = convertView.findViewById(R.id.fixed_item_divider);
			convertView.setTag(holder);
		}
		
		// Listeners are rebound on every call because a recycled row may now show a different
		// position.
		holder.playButton.setOnClickListener(new PlayClickListener(this, holder, position));
		holder.series1.setOnClickListener(new Series1ClickListener(this, holder, position));
		holder.series2.setOnClickListener(new Series2ClickListener(this, holder, position));
		holder.seriesMore.setOnClickListener(new SeriesMoreClickListener(this, holder, position));
        
		String posterUrl = item.getImageUrl();
		// A cached bitmap is used only if it has not been recycled; otherwise ImageLoader loads
		// the image into the view.
		Bitmap bitmap = (Bitmap) imageCache.get(posterUrl);
		if(bitmap!=null&&!bitmap.isRecycled()) {
		    holder.poster.setImageBitmap(bitmap);
		} else {
		    imageLoader.displayImage(posterUrl, holder.poster, displayOptions);
		}
     
		String title = item.getTitle();
		// A season suffix is added only when season is above 0. Type 2 uses the comic format when
		// category is 2 and the TV format otherwise. Example: type 2, category 1, season 3 gives
		// the title plus the TV format filled with 3. Every other type uses the comic format.
		if (item.getSeason() > 0) {
			switch (item.getType()) {
			case 2:
				if(item.getCategory()==1){
					title += String
							.format(context.getString(R.string.tv_season_format),
									item.getSeason());
				}else if(item.getCategory()==2){
					title += String
							.format(context
									.getString(R.string.comic_season_format),
									item.getSeason());
				}else{
					title += String
							.format(context
									.getString(R.string.tv_season_format),
									item.getSeason());
				}
				
				break;
			default:
				title += String
						.format(context
								.getString(R.string.comic_season_format),
								item.getSeason());
				break;
			}
		}
		holder.title.setText(title);
		// Type 1 shows the rating, or a placeholder when the rating is 0 or below. Types 2 and 4
		// show finished or updated-to counts, and type 3 always shows updated-to. Other types show
		// the finished count, or empty text.
		switch (item.getType()) {
		case 1:
			holder.rating.setText(item.getRating() > 0 ? String.format(
					context.getString(R.string.rating_format_detail),
					item.getRating()) : context.getString(R.string.rating_pre));
			break;
		case 2:
			holder.rating.setText(item.isFinished() ? 
					String.format(
					context.getString(R.string.finish_format),
					item.getEpisodeCount()) : String.format(
					context.getString(R.string.update_to_tvplay),
					item.getEpisodeCount()));
			break;
		case 3:
			holder.rating.setText(String.format(
					context.getString(R.string.update_to_tvshow),
					item.getEpisodeCount()));
			break;
		case 4:
			holder.rating.setText(item.isFinished() ? 
					String.format(
					context.getString(R.string.finish_format),
					item.getEpisodeCount()) : String.format(
					context.getString(R.string.update_to_comic),
					item.getEpisodeCount()));
			break;
		default:
			holder.rating.setText(item.isFinished() ? 
					String.format(
					context.getString(R.string.finish_format),
					item.getEpisodeCount()) : "");
			break;
		}

		String actor = "";
		// Types 1 and 2 list actors, type 3 presenters, type 4 genres. Every other type shows
		// empty text.
		switch (item.getType()) {
		case 1:
		case 2:
			actor = String.format(context.getString(R.string.actor_format),
					item.getActors());
			break;
		case 3:
			actor = String.format(context.getString(R.string.presenter_format),
					item.getPresenters());
			break;
		case 4:
			actor = String.format(context.getString(R.string.type_format),
					item.getGenres());
			break;
		}
		holder.actor.setText(actor);
		
		TextView duration = holder.duration;
        String showDuration = item.getDuration();	       
        // The duration view is hidden when there is no duration string.
        if (StringUtils2.isEmpty(showDuration)) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(showDuration);
        }
		switch (item.getSourceType()) {
		case 1:
			break;
		default:
			break;
		}
		switch (item.getType()) {
		case 2:
		case 4:
			// 显示剧集按钮
			int totoalEpisodes = item.getEpisodeCount();
			holder.playButton.setVisibility(View.GONE);
			holder.seriesArea.setVisibility(View.VISIBLE);
			// Example: 12 episodes, unfinished, gives buttons "12" and "11", the newest first. A
			// finished item shows "1" and "2". One episode hides the second button, and zero hides
			// both.
			holder.series1.setVisibility(totoalEpisodes>0?View.VISIBLE:View.GONE);
			holder.series2.setVisibility(totoalEpisodes>=2?View.VISIBLE:View.GONE);
			if (item.isFinished()) {
				holder.series1.setText("1");
				holder.series2.setText("2");
			} else {
				holder.series1.setText(totoalEpisodes+"");
				holder.series2.setText((totoalEpisodes-1)+"");
			}
			break;
		case 1:
		case 3:
			// 显示播放按钮 

			holder.playButton.setVisibility(View.VISIBLE);
			holder.seriesArea.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// The new badge appears on every unfinished item.
		holder.newIcon.setVisibility(item.isFinished()?View.GONE:View.VISIBLE);
		
		// The last row's divider is INVISIBLE rather than GONE, so the row keeps the same height.
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public final void setItemListener(ItemClickListener5 l) {
		this.itemListener = l;
	}
}
