/*
 * Feeds banner images to a pager as an endless loop. It reports a huge page count and folds each
 * page index back onto the URL list. Each page is a fresh ImageView that is sized from the banner,
 * loaded through the shared ImageLoader, and removed when the pager destroys it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class BannerPagerAdapter extends PagerAdapter {

    /**
     * 保存图像url数据
     */
    public ArrayList urls = new ArrayList();

    final RecommendBannerView banner;

    /**
     * Fixed at 255, so every image is drawn fully opaque.
     */
    private final int alpha;

    private ImageLoader imageLoader = null;

    Context context;

    public BannerPagerAdapter(RecommendBannerView banner, Context context, ArrayList urls) {
        super();
        this.banner = banner;
        alpha = 255;
        this.urls = new ArrayList();
        imageLoader = null;
        this.context = context;
        this.urls = urls;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Integer.MAX_VALUE pages stand in for endless scrolling whenever at least one URL exists;
        // an empty list gives no pages at all.
        return urls.size() > 0 ? 0x7fffffff : 0;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a new
        // URL list shows at once.
        return POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Maps a looped page index to a list index; with 6 URLs, page 13 gives 1. An empty list
     * returns the index unchanged.
     */
    public final int getRealPosition(int pos) {
        int size = urls.size();
        if (size <= 0) {
            return pos;
        } else {
            return pos % size;
        }
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        String movieUrl = null;
        ImageView imageView = null;
        position = getRealPosition(position);
        imageView = new ImageView(banner.context);
        movieUrl = (String) urls.get(position);
        // The size comes from the banner's computed item width and height, and the same values are
        // set as both the minimum and the maximum.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(banner.itemWidth, banner.itemHeight));
        // The URL is kept as the view's tag, and the click listener gets the folded position
        // rather than the looped one.
        imageView.setTag(movieUrl);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setMinimumWidth(banner.itemWidth);
        imageView.setMinimumHeight(banner.itemHeight);
        imageView.setMaxWidth(banner.itemWidth);
        imageView.setMaxHeight(banner.itemHeight);
        imageView.setClickable(true);
        imageView.setFocusable(true);
        imageView.setOnClickListener(new BannerPageClickListener(this, position));
        imageView.setAlpha(alpha);
        imageLoader.displayImage(movieUrl, imageView, banner.displayOptions);
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

}
