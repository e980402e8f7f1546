/*
 * Parses an order-list response into Order objects and a service phone number. It also holds the
 * uid plus page and limit strings, which default to "1" and "20". parseOrders and every getter
 * lock OrderInfo.class, one lock shared by all instances; setPhone does not lock.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.model.movie.Order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo
{
	private static final String TAG = OrderInfo.class.getName();
	/** The orders' owner: the bound phone (setPhone), sent as uid. */
	private String uid;
	private String page = "1";
	private String limit = "20";
	private String serviceTel;
	/**
	 * Public, and handed out as the live list by getOrders, so callers see each reparse.
	 */
	public ArrayList<Order> orders = new ArrayList();
	
	public final String getUid()
	{
	  synchronized (OrderInfo.class)
	  {
	    String str = this.uid;
	    return str;
	  }
	}

	public final void setPhone(String phone)
	{
		this.uid = phone;
	}

	public final String getLimit()
	{
	  synchronized (OrderInfo.class)
	  {
	    String str = this.limit;
	    return str;
	  }
	}

	public final String getPage()
	{
	  synchronized (OrderInfo.class)
	  {
	    String str = this.page;
	    return str;
	  }
	}

	public final ArrayList<Order> getOrders()
	{
	  synchronized (OrderInfo.class)
	  {
	    ArrayList<Order> orderList = this.orders;
	    return orderList;
	  }
	}

	public final String getServiceTel()
	{
	  synchronized (OrderInfo.class)
	  {
	    String str = this.serviceTel;
	    return str;
	  }
	}

	public final void parseOrders(String json)
		    throws JSONException
	{
			synchronized (OrderInfo.class)
			{
				// Cleared before the text is parsed, so malformed JSON leaves the list empty.
				this.orders.clear();
				JSONObject ordersJson = new JSONObject(json);
				this.serviceTel = ordersJson.optString("service_tel");
				// The response must hold an info array, because optJSONArray returns null when it
				// is absent.
				JSONArray info = ordersJson.optJSONArray("info");
				int length = info.length();
				int i = 0;
				while (i < length)
				{
					Order order = parseOrder(info.getJSONObject(i));
					// Orders that fail to map are skipped, and the rest keep their order.
					if (order != null) {
						this.orders.add(order);
					}
					i += 1;
				}
			}
	}
	
	private static Order parseOrder(JSONObject orderJson)
	{
		  Order order = null;
		  try
		  {
		    // Maps the entry's JSON text onto Order; any failure is logged and yields null.
		    order = (Order)new JsonParser2().parse(orderJson.toString(), Order.class);
		    return order;
		  }
		  catch (Exception e)
		  {
		    Log.e(TAG, e.getMessage());
		  }
		  return order;
	}
}
