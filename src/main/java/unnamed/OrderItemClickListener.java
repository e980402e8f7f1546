/*
 * Applies the picked sort order to the shared list request and reloads the list.
 */
package unnamed;

import android.view.View;

final class OrderItemClickListener implements IndexSelectListener {
    final VideoListFragment owner;

    OrderItemClickListener(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexSelected(int index) {
        owner.showLoading();
        owner.refreshListView.setVisibility(View.GONE);
        // An out-of-range index, such as -1 or 3 when there are three orders, still reloads but
        // keeps the previous sort field and reports no event.
        if ((index >= 0) && (index < owner.orderList.size()))
            owner.listRequest.setExtra(((FilterCondition) owner.orderList.get(index)).field);
        owner.startLoad();
        StatsReporter.getInstance();
        if ((index >= 0) && (index < owner.orderList.size()))
            StatsReporter.trackStringEvent(owner.context,
                new StringBuilder(String.valueOf(owner.title)).append("_").append(((FilterCondition)owner.orderList.get(index)).name).append("点击").toString());
    }

}
