/*
 * Supplies poster views for the cinema movie gallery from a list of Cinema2 entries. The list is
 * the caller's own object, so changes made there show after notifyDataSetChanged. Each item view
 * is recycled with a MovieGalleryHolder in its tag. Images come from the shared ImageLoader, with
 * its memory cache checked first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class MovieGalleryAdapter extends BaseAdapter {
    /**
     * After construction this is the caller's list rather than a copy; getCount and getView read
     * it live.
     */
    private ArrayList movies = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int paramInt) {
        // Throws for positions outside the list, as ArrayList.get does.
        return (Cinema2) this.movies.get(paramInt);
    }

    public MovieGalleryAdapter(Context context, ArrayList movies) {
        this.movies = movies;
        this.context = context;
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.imageLoader = ImageLoader.getInstance();
        this.memoryCache = this.imageLoader.getMemoryCache();
        // Shows a placeholder while loading and for an empty URL, caches in memory and on disk,
        // and subsamples by integer factors.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default)
                .showImageForEmptyUri(R.drawable.video_pic_default).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    @Override
    public int getCount() {
        return this.movies.size();
    }

    @Override
    public long getItemId(int paramInt) {
        // The position doubles as the id, so ids change when the list changes.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView,
            ViewGroup paramViewGroup) {
        MovieGalleryHolder localMovieGalleryHolder = null;
        // A new item inflates its layout and stores its holder in the tag; a recycled item gets
        // its holder back from the tag, so nothing else may replace that tag.
        if (paramView == null) {
            localMovieGalleryHolder = new MovieGalleryHolder(this);
            paramView = this.inflater.inflate(
                    R.layout.cinema_movie_gallery_item, null);
            localMovieGalleryHolder.postImage = ((ImageView) paramView
                    .findViewById(R.id.post_img));
            paramView.setTag(localMovieGalleryHolder);
        } else {
            localMovieGalleryHolder = (MovieGalleryHolder) paramView.getTag();
        }
        ImageView localImageView = localMovieGalleryHolder.postImage;
        String str = ((Cinema2) this.movies.get(paramInt))
                .getImgUrl();
        // A cached bitmap that is not recycled is set at once, skipping the loader. A recycled
        // bitmap can't be drawn, so it falls through to displayImage, which shows the placeholder
        // and loads the image again.
        Bitmap localBitmap = this.memoryCache.get(str);
        if ((localBitmap != null) && !localBitmap.isRecycled()) {
            localImageView.setImageBitmap(localBitmap);
        } else {
            this.imageLoader.displayImage(str, localImageView,
                    this.displayOptions);
        }
        return paramView;
    }

    private static final String TAG = MovieGalleryAdapter.class
            .getSimpleName();
    protected MemoryCache memoryCache;
    protected ImageLoader imageLoader = null;
    protected DisplayImageOptions displayOptions;
}
