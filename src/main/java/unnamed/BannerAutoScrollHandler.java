/*
 * Advances the banner one page when the delayed message 1 fires, wrapping back to the start so the
 * index stays below a hundred rounds of its images.
 */
package unnamed;

import android.os.Message;

/*
 * 自动滚动处理
 */
final class BannerAutoScrollHandler extends MessageHandler 
{
    final RecommendBannerView banner;

    BannerAutoScrollHandler(RecommendBannerView banner)
    {
        super();
        this.banner = banner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1 :
            banner.autoScrollHandler.stop(1);
            // With 6 images the limit is 600, so page 599 becomes 600, drops to 0, and the pager
            // moves there with animation.
            int cur = banner.viewPager.getCurrentItem() + 1;
            // After a hundred rounds the pager winds back to the first image.
            if (cur >= 100 * banner.adapter.urls.size())
                cur -= 100 * banner.adapter.urls.size();
            banner.viewPager.setCurrentItem(cur, true);
            break;
        
        default:
            break;
        }
    }
}
