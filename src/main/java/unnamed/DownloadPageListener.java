/*
 * Relays an item selection to the download page's item listener, passing the index unchanged and
 * doing nothing when no listener is set.
 */
package unnamed;

import com.baidu.video.ui.widget.DownloadPageView;

public final class DownloadPageListener
    implements SiteSelectListener2
{

    public DownloadPageListener(DownloadPageView downloadpageview)
    {
        view = downloadpageview;
    }

    public final void onItemSelected(int i)
    {
        if (DownloadPageView.getItemSelectListener(view) != null)
        {
            ItemSelectListener2 itemselectlistener2 = DownloadPageView.getItemSelectListener(view);
            DownloadPageView.getCurrentIndex(view);
            itemselectlistener2.onItemSelected(i);
        }
    }

    final DownloadPageView view;
}
