/*
 * Records the tapped tab as the order view's selected index and forwards it to the order listener,
 * but only when a listener is set.
 */
package unnamed;

import com.baidu.video.ui.widget.OrderView;

public final class OrderViewListener
    implements TabSelectListener
{

    public OrderViewListener(OrderView orderview)
    {
        view = orderview;
    }

    public final void onTabSelected(int i)
    {
        if (OrderView.getOrderListener(view) != null)
        {
            OrderView.setSelectedIndex(view, i);
            OrderView.getOrderListener(view).onIndexSelected(i);
        }
    }

    final OrderView view;
}
