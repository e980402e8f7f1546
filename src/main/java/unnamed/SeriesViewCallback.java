/*
 * Forwards a site selection index from SiteSelectListener2 to the item-select listener of the
 * given VideoSeriesView, looked up through the view's static accessors; nothing happens when none
 * is set.
 */
package unnamed;

import com.baidu.video.ui.widget.VideoSeriesView;

public final class SeriesViewCallback implements SiteSelectListener2 {
    final VideoSeriesView seriesView;

    public SeriesViewCallback(VideoSeriesView view) {
        seriesView = view;
    }

    @Override
    public final void onItemSelected(int index) {
        if (VideoSeriesView.getItemSelectListener(seriesView) != null) {
            ItemSelectListener2 listener2 = VideoSeriesView.getItemSelectListener(seriesView);
            VideoSeriesView.getCurrentSite(seriesView);
            listener2.onItemSelected(index);
        }
    }
}
