package unnamed;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds an order row's views in the row's tag.
 */
final class OrderViewHolder {
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final OrderListAdapter owner;
    TextView movieName;
    TextView cinemaName;
    TextView hall;
    TextView seat;
    TextView time;
    TextView phone;
    TextView price;
    TextView status;

    OrderViewHolder(OrderListAdapter adapter) {
        owner = adapter;
    }

    /** A show time in seconds since 1970 as "yyyy-MM-dd HH:mm". */
    static String formatTime(long seconds) {
        return TIME_FORMAT.format(new Date(seconds * 1000L));
    }
}
