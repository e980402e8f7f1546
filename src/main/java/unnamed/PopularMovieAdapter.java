/*
 * Feeds a Gallery with WorkItem entries from the movies list, each row itemWidth wide and as tall
 * as its parent. getView reuses holders from recycled views. It takes posters from Universal Image
 * Loader's memory cache when it can and loads them otherwise, and it derives a score and a star
 * rating from each item's rating string. The list is kept by reference, so changes to it show on
 * the next getView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public final class PopularMovieAdapter extends BaseAdapter {
	private int itemWidth;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList movies;
	private int unused;
	protected ImageLoader imageLoader = null;
	protected MemoryCache bitmapCache;
	protected DisplayImageOptions displayOptions;

	public PopularMovieAdapter(Context context, ArrayList movies, int w, int aMaxItems) {
		super();
		this.context = context;
		this.movies = movies;
		this.itemWidth = w;
		this.unused = aMaxItems;
		imageLoader =  ImageLoader.getInstance();
		bitmapCache =  imageLoader.getMemoryCache();
		// Shows a default poster while loading, caches results in memory and on disk, and
		// subsamples by an integer factor when decoding.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default_reying)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	@Override
	public final int getCount() {
		return movies.size();
	}

	@Override
	public final Object getItem(int position) {
		return movies.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PopularMovieViewHolder viewHolder = null;
		View rootView = null;

		if (convertView == null) {
		    // The inflater is fetched only when a new row is needed; recycled rows skip it.
		    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.popular_movie_item, null);
			// The row is a Gallery child, so it gets Gallery.LayoutParams with width itemWidth and
			// a height that fills the parent.
			rootView.setLayoutParams(new Gallery.LayoutParams(itemWidth, ViewGroup.LayoutParams.FILL_PARENT));

			viewHolder = new PopularMovieViewHolder(this);
			viewHolder.titleView = (TextView) rootView.findViewById(R.id.title);
			viewHolder.posterView = (ImageView) rootView.findViewById(R.id.movie_fg);
			viewHolder.ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar1);
			viewHolder.scoreView = (TextView) rootView.findViewById(R.id.pingfeng);
			viewHolder.priceButton = (Button)rootView.findViewById(R.id.price_btn);
			rootView.setTag(viewHolder);
		} else {
			viewHolder = (PopularMovieViewHolder) convertView.getTag();
			rootView = convertView;
		}

		viewHolder.titleView.setText(((WorkItem)movies.get(position)).title);
		viewHolder.posterView.refreshDrawableState();
		ImageView image = viewHolder.posterView;
		
		String url = ((WorkItem) movies.get(position)).imageUrl;
		// A cached bitmap that exists and is not recycled is set directly; a missing or recycled
		// one makes the loader fetch the url again.
		Bitmap bm = bitmapCache.get(url);
		if (bm == null || bm.isRecycled()) {
			imageLoader.displayImage(url, image, displayOptions);
		} else {
			image.setImageBitmap(bm);
		}
		
		// The rating string is divided by 10 for the shown score, and that score is then scaled to
		// 5 stars, so "85" gives 8.5 and 4.25 stars; a rating that is not a number makes
		// parseFloat throw NumberFormatException.
		float baifenbi = Float.parseFloat(((WorkItem)movies.get(position)).rating)/10;
		viewHolder.scoreView.setText(String.valueOf(baifenbi));
		float fenshu = baifenbi/10*5;
		viewHolder.ratingBar.setRating(fenshu);
		// An empty or "0" price hides the button, and any other value fills price_tip_onwards;
		// visibility is set in both branches because the row may be recycled.
		if (((WorkItem) movies.get(position)).price.equals("")
				|| ((WorkItem) movies.get(position)).price.equals("0")) {
			viewHolder.priceButton.setVisibility(View.GONE);
		} else {
			viewHolder.priceButton.setText(String.format(
					context.getString(R.string.price_tip_onwards),
					((WorkItem) movies.get(position)).price));
			viewHolder.priceButton.setVisibility(View.VISIBLE);			
		}
		return rootView;
	}
}
