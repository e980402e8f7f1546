package com.baidu.video.model.movie;

/**
 * One ticket order as the order list returns it (read by Gson, field names as in the JSON).
 * seat_info is "row:seat"; time is the show's start in seconds since 1970; status 0 expired,
 * 1 unpaid, 2 paid, 3 ticket issued, 4 issue failed, 5 refunded.
 */
public class Order {
	public String movie_name = "";
	public String cinema_name = "";
	public String theater_info = "";
	public String seat_info = "";
	public long time;
	public String price = "";
	public String phone = "";
	public int status;
}
