/*
 * Lists movie-ticket orders, one inflated row per order. Each row's text views are cached in an
 * OrderViewHolder stored in the view's tag, and each field is filled with a Chinese label.
 * setOrders replaces the whole list and tells the list view to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.model.movie.Order;

import java.util.ArrayList;

final class OrderListAdapter extends BaseAdapter {
    final PersonalOrderFragment fragment;

    @Override
    public final Object getItem(int position) {
        return getOrder(position);
    }

    OrderListAdapter(PersonalOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return orders.size();
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell orders apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row is inflated and its views are looked up only when there is no recycled view;
        // recycled rows take their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.order_item, null);
            holder = new OrderViewHolder(this);
            holder.movieName = (TextView) convertView.findViewById(R.id.movie_name);
            holder.cinemaName = (TextView) convertView.findViewById(R.id.cinema_name);
            holder.hall = (TextView) convertView.findViewById(R.id.hall);
            holder.seat = (TextView) convertView.findViewById(R.id.seat);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else
            holder = (OrderViewHolder) convertView.getTag();
        Order order = getOrder(position);
        holder.cinemaName.setText("影院名称：" + order.cinema_name);
        holder.movieName.setText("电影名称：" + order.movie_name);
        holder.hall.setText("播放大厅：" + order.theater_info);
        // seat_info must hold a colon between row and seat; "5:12" is shown as 5排12座.
        String[] seatParts = order.seat_info.split(":");
        holder.seat.setText((new StringBuilder("座位：")).append(String.format("%s排%s座", seatParts[0], seatParts[1])).toString());
        // The raw order time goes through OrderViewHolder.formatTime before it is shown.
        holder.time.setText("放映时间："+OrderViewHolder.formatTime(order.time));
        holder.price.setText("价格：" + order.price + "元");
        holder.phone.setText("电话：" + order.phone);
        TextView textview = holder.status;
        String s = "";
        // Status codes 0 to 5 map to expired, unpaid, paid, ticket issued, ticket failed and
        // refunded; any other code leaves the status text empty.
        switch (order.status){
            case 0:
                s = "已失效";
            break;
            case 1:
                s = "未支付";
            break;
            case 2:
                s = "已支付";
            break;
            case 3:
                s = "出票成功";
            break;
            case 4:
                s = "出票失败";
            break;
            case 5:
                s = "已退款";
            break;
        }
        textview.setText(s);
        return convertView;
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then notifies the list view.
     */
    public final void setOrders(ArrayList value) {
        orders.clear();
        orders.addAll(value);
        notifyDataSetChanged();
    }

    private Order getOrder(int position) {
        return (Order) orders.get(position);
    }

    private ArrayList orders = new ArrayList();
}
