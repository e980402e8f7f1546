/*
 * Holds one cinema's details: address, coordinates, rating, ids, phone numbers, the movies it
 * shows and its comments. applyMovieInfo seeds fields from a Cinema2 summary, and parseCinema then
 * overwrites them from a JSON string and rebuilds the phone, movie and comment lists. parseCinema,
 * getPhones, getMovies and getSelectedMovie all lock the class object, so they share one lock
 * across every instance. The getters return the live lists, not copies.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinemaInfo {
	private final static String TAG = CinemaInfo.class.getSimpleName();

	private String city = "";
	private String district = "";
	private String area = "";
	private String address = "";	// 影院地址
	double longitude = 0;	// 经度值
	double latitude = 0;	// 纬度值
	private double overallRating;	// 总评分
	private String lbsUid;			// LBS影院ID
	private String cinemaId;		// 影院ID
	private String phone = "";		// 联系方式（程序获取的是以逗号分隔的字符串）
	private final ArrayList phones = new ArrayList();	// 联系方式
	private List movies = new ArrayList();
	private List comments = new ArrayList();
	private int selectedMovieIndex;

	/**
	 * A malformed string throws JSONException from the JSONObject constructor before any field is
	 * touched.
	 */
	public final void parseCinema(String dataStr) throws JSONException {
		synchronized (CinemaInfo.class) {
			JSONObject jsonObject = new JSONObject(dataStr);
			// 更新影院相关数据
			address = jsonObject.optString("address");
			longitude = jsonObject.optDouble("longitude");
			latitude = jsonObject.optDouble("latitude");
			overallRating = jsonObject.optDouble("overall_rating");
			lbsUid = jsonObject.optString("lbs_uid");
			String lbsCinemaId = jsonObject.optString("lbs_cinema_id");
			if (!TextUtils.isEmpty(lbsCinemaId)) {
				// Keeps the text after the first underscore: "abc_123" becomes "123", while a
				// string with no underscore, or one starting with it, becomes "". An empty value
				// stays "".
				int index = lbsCinemaId.indexOf("_");
				if (index > 0 && index < lbsCinemaId.length()) {
					lbsCinemaId = lbsCinemaId.substring(index + 1);
				} else {
					lbsCinemaId = "";
				}
			}
			cinemaId = lbsCinemaId;
			// 更新联系方式
			parsePhones(jsonObject);
			// 更新影片数据
			parseMovies(jsonObject);
			// 更新评论数据
			parseComments(jsonObject);
		}
	}

	/**
	 * Splits the comma-separated text, trims each part, and drops blanks and the literal "null" in
	 * any case: "123, null,,456" gives 123 and 456. A missing key yields "", which leaves the list
	 * empty.
	 */
	private void parsePhones(JSONObject jsonObject) {
		phones.clear();
		phone = jsonObject.optString("phone");
		String[] tmp = phone.split(",");
		for (int i = 0; tmp != null && i < tmp.length; ++i) {
			String item = tmp[i].trim();
			if (!StringUtils2.isEmpty(item) && !item.equalsIgnoreCase("null")) {
				phones.add(item);
			}
		}
	}

	/**
	 * Each parsed item is stamped with this object's current city, area and district through the
	 * setters shown, so applyMovieInfo or the setters should run first.
	 */
	private void parseMovies(JSONObject jsonObject) {
		movies.clear();
		JSONArray list = jsonObject.optJSONArray("movies");
		for (int i = 0; list != null && i < list.length(); ++i) {
			Cinema2 item = Cinema2.fromJson(list.optJSONObject(i));
			item.setMovieName(city);
			item.setCinemaId(area);
			item.setCinemaName(district);
			movies.add(item);
		}
	}

	/**
	 * Each comment's content is stored as the pair's title and its date as the url. Entries with
	 * empty content are skipped.
	 */
	private void parseComments(JSONObject jsonObject) {
		comments.clear();
		JSONArray list = jsonObject.optJSONArray("comments");
		for (int i = 0; list != null && i < list.length(); ++i) {
			JSONObject item = list.optJSONObject(i);
			LinkPair pair = new LinkPair();
			pair.title = item.optString("content");
			pair.url = item.optString("date");
			if (!TextUtils.isEmpty(pair.title)) {
				comments.add(pair);
			}
		}
	}

	/**
	 * The phones go through the same blank and "null" filter as parsePhones, but without splitting
	 * on commas.
	 */
	public final void applyMovieInfo(Cinema2 bundle) {
		city = bundle.getMovieName();
		district = bundle.getCinemaName();
		area = bundle.cinemaId;
		address = bundle.getAddress();
		latitude = bundle.getLatitude();
		longitude = bundle.getLongitude();
		ArrayList list = null;
		phones.clear();
		list = bundle.getPhones();
		for (int i = 0; list != null && i < list.size(); ++i) {
			String phone = (String) list.get(i);
			if (!StringUtils2.isEmpty(phone) && !phone.equalsIgnoreCase("null")) {
				phones.add(phone);
			}
		}
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getCity() {
		return city;
	}

	public final String getDistrict() {
		return district;
	}

	public final String getArea() {
		return area;
	}

	public final void setArea(String area) {
		this.area = area;
	}

	public final String getAddress() {
		return address;
	}

	public final double getOverallRating() {
		return overallRating;
	}

	public final String getLbsUid() {
		return lbsUid;
	}

	public final void setLbsUid(String lbsUid) {
		this.lbsUid = lbsUid;
	}

	public final String getCinemaId() {
		return cinemaId;
	}

	public final ArrayList getPhones() {
		synchronized (CinemaInfo.class) {
			return phones;
		}
	}

	public final List getMovies() {
		synchronized (CinemaInfo.class) {
			return movies;
		}
	}

	public final void setSelectedMovieIndex(int index) {
		selectedMovieIndex = index;
	}

	/**
	 * An index outside the movie list, including one set before a reparse shrank it, returns null.
	 */
	public final Cinema2 getSelectedMovie() {
		Cinema2 cinema = null;
		synchronized (CinemaInfo.class) {
			if (selectedMovieIndex >= 0 && selectedMovieIndex < movies.size()) {
				cinema = (Cinema2) movies.get(selectedMovieIndex);
			}
		}
		return cinema;
	}

	public final List getComments() {
		return comments;
	}
}
