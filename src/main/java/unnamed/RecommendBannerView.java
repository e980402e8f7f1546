/*
 * Shows up to six recommended images as a looping, auto-advancing pager, with a dot indicator and
 * a title line. setBannerModels keeps parallel lists of URLs and titles and hands the URL list to
 * BannerPagerAdapter. BannerAutoScrollHandler advances one page for each message 1, which is
 * posted BANNERSWITCHTIME after the banner is set or a page is selected. Dragging stops the timer,
 * and it starts again once the pager is idle.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.BannerViewPager;
import com.baidu.video.ui.widget.CirclePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class RecommendBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    static final String TAG = "Recommend" + RecommendBannerView.class.getSimpleName();
    /*切换广告条目时间间隔*/
    private static final long BANNERSWITCHTIME = 5000;

    Context context = null;

    BannerViewPager viewPager = null;

    BannerPagerAdapter adapter = null;

    /**
     * 图片索引位置显示控件
     */
    private CirclePageIndicator indicator = null;

    /**
     * 图片标题控件
     */
    private TextView titleView = null;

    /**
     * 保存图像url数据
     */
    private ArrayList urls = new ArrayList();

    /**
     * Kept in step with urls: titles.get(i) is the caption for the image at urls.get(i).
     */
    private ArrayList titles = new ArrayList();


    DisplayImageOptions displayOptions;


    /*首页推荐滚动自动播放handler*/
    final MessageHandler autoScrollHandler = new BannerAutoScrollHandler(this);

    /**
     * New data counts as the same only when the counts match, or when six are stored and more than
     * six arrive, and the first min(size, 6) models match on URL and title. For example, 6 stored
     * and 8 arriving with the same first six changes nothing, so the timer isn't reset.
     */
    public void setBannerModels(ArrayList urls) {
        int size = urls.size();
        boolean isDataSame;
        if (size == this.urls.size() || (this.urls.size() == 6 && size > 6)) {
            int actualSize = size > 6 ? 6 : size;
            isDataSame = true;
            for (int i = 0; i < actualSize; i++) {
                BannerModel model = (BannerModel) urls.get(i);
                // A null model in the compared range always counts as changed data.
                if (null == model || !model.imageUrl.equals(this.urls.get(i)) || !TextUtils.equals(model.title, (String) titles.get(i))) {
                    isDataSame = false;
                    break;
                }
            }
        } else {
            isDataSame = false;
        }
        if (!isDataSame) {
            this.urls.clear();
            titles.clear();
            for (int i = 0; i < urls.size(); i++) {
                BannerModel model = (BannerModel) urls.get(i);
                // Null models are skipped, and only the first six valid models are kept.
                if (null != model && this.urls.size() < 6) {
                    Log.d(TAG, "mTitle: " + model.title);
                    Log.d(TAG, "murl: " + model.imageUrl);
                    this.urls.add(model.imageUrl);
                    titles.add(model.title);
                }
            }

            // The adapter now holds the same list object, so later clears and adds here change its
            // data too.
            adapter.urls = this.urls;
            // The pager is told of the new count before it is moved.
            adapter.notifyDataSetChanged();
            // An empty list hides the banner but keeps its space in the layout.
            setVisibility(this.urls.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            indicator.setViewPager(viewPager);
            if (this.urls.size() > 0) {
                indicator.setCurrentItem(0);
                viewPager.setCurrentItem(0);
                setupTitle(0);
                // Page 0 raises no page change, so the timer is started here for new images.
                startAutoScroll();
            }
        }
    }


    /**
     * A null title clears the text so the previous caption doesn't remain.
     */
    private void setupTitle(int position){
        String title = (String)titles.get(position);
        if (title != null){
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    public RecommendBannerView(Context context) {
        super(context);
        this.context = context;
        itemWidth = DeviceInfo.getScreenWidth(context.getApplicationContext());
        int videoWidth = getResources().getDimensionPixelSize(R.dimen.banner_width);
        int videoHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
        // Height keeps the banner dimens' aspect ratio at screen width; with 720 by 300 dimens on
        // a 1080 screen it is 1080 * 300 / 720 = 450.
        itemHeight = (int) (((double) videoHeight / (double) videoWidth) * itemWidth) ;

        initImageOptions();
        adapter = new BannerPagerAdapter(this, this.context, new ArrayList<String>());

        ViewGroup main = null;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        main = (ViewGroup) inflater.inflate(R.layout.banner_view_layout, this, true);
        viewPager = (BannerViewPager) main.findViewById(R.id.viewpager);
        // Four pages on each side stay built, so nearby images don't load again while scrolling.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        viewPager.setAdapter(adapter);
        indicator = (CirclePageIndicator) main.findViewById(R.id.indicator);
        // Page changes reach this view through the indicator, which also owns the pager link.
        indicator.setOnPageChangeListener(this);
        indicator.setViewPager(viewPager);
        titleView = (TextView)main.findViewById(R.id.title);
    }

    public BannerViewPager getBannerViewPager() {
        return viewPager;
    }

    private void initImageOptions() {
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.showImageOnLoading(R.drawable.banner_pic_default);
        // Images are cached in memory and on disk, with the banner_pic_default drawable shown
        // while they load.
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        displayOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        displayOptions = displayOptionsBuilder.build();
    }

    /**
     * Stops automatic advance for as long as no later page change or call posts message 1 again.
     */
    public final void stopAutoScroll() {
        autoScrollHandler.stop(1);
    }

    /**
     * The timer is reset, and no message is posted when the adapter holds no URLs.
     */
    public final void startAutoScroll() {
        autoScrollHandler.stop(1);
        if (adapter.urls.size() > 0) {
            autoScrollHandler.sendMessageDelayed(1, BANNERSWITCHTIME);
        }
    }

    int itemHeight = 0;
    int itemWidth = 0;
    @Override
    public final void onPageScrollStateChanged(int arg0) {
        switch (arg0) {
            // State 0 is idle, when scrolling has ended, so the full 5000 ms wait starts again;
            // dragging and settling stop the timer.
            case 0:
                autoScrollHandler.stop(1);
                autoScrollHandler.sendMessageDelayed(1, BANNERSWITCHTIME);
                break;

            default:
                autoScrollHandler.stop(1);
                break;
        }
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }
    @Override
    public final void onPageSelected(int i) {
        // Looped positions are folded first, so the title lookup stays within the six-entry list.
        i = adapter.getRealPosition(i);
        setupTitle(i);
        autoScrollHandler.stop(1);
        if (adapter.urls.size() > 0) {
            autoScrollHandler.sendMessageDelayed(1, BANNERSWITCHTIME);
        }
    }

    AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }



}
