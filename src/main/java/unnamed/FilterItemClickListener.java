/*
 * Reacts to a cell picked in the filter panel, where row is the filter condition index and column
 * that condition's value index.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class FilterItemClickListener implements PairSelectListener {
    final VideoListFragment owner;

    FilterItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPairSelected(int row, int column) {
        Log.d(VideoListFragment.TAG, "FilterView.onItemClick.row=" + row);
        Log.d(VideoListFragment.TAG, "FilterView.onItemClick.column=" + column);
        // Hides the list behind the loading view, applies the pick to the shared request, then
        // reloads through startLoad.
        owner.showLoading();
        owner.refreshListView.setVisibility(View.GONE);
        owner.listRequest.setConditionSelection(row, column);
        owner.startLoad();
        StatsReporter.getInstance();
        // The event name joins the channel title, fixed label text, the filter's name and the
        // title of its selected value, read after the selection is applied.
        StatsReporter.trackStringEvent(owner.context,
                new StringBuilder(String.valueOf(owner.title)).append("_分类_").append(((FilterCondition)owner.filterList.get(row)).name).append("_").append(((FilterCondition)owner.filterList.get(row)).getSelectedValue().title).append("点击").toString());
    }
}
