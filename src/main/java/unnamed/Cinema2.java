/*
 * Holds one film's listing data and, for the cinema whose id is set, that cinema's details and
 * show times. fromJson fills the film fields. parseCinemaJson fills the name, address, location
 * and phones, and files the parsed times and their distinct dates under the current cinemaId in
 * two maps. Callers must set cinemaId before parsing and before reading, because every map lookup
 * uses it as the key. The map reads and the parse lock Cinema2.class, which is one lock shared by
 * all instances.
 */
package unnamed;

import com.baidu.video.model.movie.FilmTimes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cinema2 {
	String cinemaId = "";
	String worksId = "";
	String name = "";
	String imgUrl = "";
	/**
	 * fromJson divides a source value above ten by ten; the value is NaN when the rating field is
	 * absent.
	 */
	double rating;
	
	private String movieName = "";
	private String cinemaName = "";
	private String address = "";
	private double longitude = 0.0D;
	private double latitude = 0.0D;
	private final ArrayList<String> phones = new ArrayList();
	
	/**
	 * Show times per cinema id; entries for earlier ids stay when cinemaId changes and another
	 * cinema is parsed.
	 */
	private final ConcurrentHashMap<String, List<FilmTimes>> timesByCinema = new ConcurrentHashMap();
	/**
	 * Sorted distinct dates per cinema id, headed by the literal that getTimesOn treats as every
	 * day.
	 */
	private final ConcurrentHashMap<String, List<String>> datesByCinema = new ConcurrentHashMap();
	
	public final void setWorksId(String worksId)
	{
		this.worksId = worksId;
	}
	
	public final String getWorksId()
	{
		return this.worksId;
	}
	
	public final void setName(String name)
	{
		this.name = name;
	}
	
	public final String getName()
	{
		return this.name;
	}
	
	public final String getImgUrl()
	{
		return this.imgUrl;
	}
	
	public final double getRating()
	{
		return this.rating;
	}
	
	public final void setMovieName(String movieName)
	{
		this.movieName = movieName;
	}
	
	public final String getMovieName()
	{
		return this.movieName;
	}
	
	public final void setCinemaName(String cinemaName)
	{
		this.cinemaName = cinemaName;
	}
	
	public final String getCinemaName()
	{
		return this.cinemaName;
	}
	
	public final String getAddress()
	{
		return this.address;
	}
	
	public final double getLongitude()
	{
		return this.longitude;
	}
	
	public final double getLatitude()
	{
		return this.latitude;
	}
	
	public final ArrayList<String> getPhones()
	{
		return this.phones;
	}
	
	public final void setCinemaId(String cinemaId)
	{
		this.cinemaId = cinemaId;
	}
	
	public final String getCinemaId()
	{
		return this.cinemaId;
	}

	/** The day whose times are asked for and kept: setCinemaId stores it in cinemaId. */
	public final String getDate()
	{
		return this.cinemaId;
	}
	
	/**
	 * Looks up times for any cinema id, not only the current one; the result is null when that id
	 * was never parsed.
	 */
	public final List<FilmTimes> getTimesByKey(String key)
	{
	    synchronized (Cinema2.class)
	    {
	      List<FilmTimes> times = this.timesByCinema.get(key);
	      return times;
	    }
	}
	
	public final List<String> getDates()
	{
	    synchronized (Cinema2.class)
	    {
	      // A missing entry yields a fresh empty list, which is not stored in the map.
	      List<String> dates = this.datesByCinema.get(this.cinemaId);
	      if (dates == null) {
	        dates = new ArrayList();
	      }
	      return dates;
	    }
	}
	  
	private List<FilmTimes> getTimesOfCinema()
	{
	    synchronized (Cinema2.class)
	    {
	      List<FilmTimes> times = this.timesByCinema.get(this.cinemaId);
	      return times;
	    }
	}
	
	public final void parseCinemaJson(String json)
		    throws JSONException
	{
			synchronized (Cinema2.class)
			{
				JSONObject cinemaJson = new JSONObject(json);
				this.cinemaName = cinemaJson.optString("name");
				this.address = cinemaJson.optString("address");
				this.longitude = cinemaJson.optDouble("longitude");
				this.latitude = cinemaJson.optDouble("latitude");
				
				parsePhones(cinemaJson);
				JSONArray timeTable = cinemaJson.optJSONArray("timeTable");
				List<FilmTimes> times = new ArrayList<FilmTimes>();
				List<String> dates = new ArrayList<String>();
				int i = 0;
				// A missing timeTable leaves both lists empty. A non-object element throws
				// JSONException before either map is updated, though the name, address, location
				// and phones are already replaced by then.
				while ((timeTable != null) && (i < timeTable.length()))
				{
					FilmTimes filmTimes = FilmTimes.fromJson(timeTable.getJSONObject(i));
					times.add(filmTimes);
					// Keeps each date once, in first-seen order until the sort below.
					if (!dates.contains(filmTimes.getDate())) {
						dates.add(filmTimes.getDate());
					}
					i += 1;
				}
				this.timesByCinema.put(this.cinemaId, times);
				if (dates.size() > 0)
				{
					// This is a string sort, so dates come out chronological only if their text
					// sorts that way.
					Collections.sort(dates);
					// The leading entry is added only when at least one date exists, so a cinema
					// with no times gets an empty list.
					dates.add(0, "全部");
				}
				this.datesByCinema.put(this.cinemaId, dates);
			}
		}

	    private void parsePhones(JSONObject cinemaJson)
	    {
	      // Cleared first, so a new parse replaces the phones rather than appending to them.
	      this.phones.clear();
	      // Splits on commas and trims each part: "a , b" becomes the two entries a and b.
	      String[] phoneParts = cinemaJson.optString("phone").split(",");
	      int i = 0;
	      while ((phoneParts != null) && (i < phoneParts.length))
	      {
	        this.phones.add(phoneParts[i].trim());
	        i += 1;
	      }
	    }

	    public static Cinema2 fromJson(final JSONObject json) {
	    	final Cinema2 cinema = new Cinema2();
	        cinema.worksId = json.optString("works_id");
	        cinema.name = json.optString("name");
	        cinema.rating = json.optDouble("rating");

	        // Example: 85 becomes 8.5, while 9.2 is kept as it is.
	        if (cinema.rating > 10.0D) {
	        	cinema.rating /= 10.0D;
	        }
	        cinema.imgUrl = json.optString("img_url");
	        return cinema;
	    }

	    public final boolean isTimesEmpty() {
	        List timesOfCinema = getTimesOfCinema();
	        // True when the current cinemaId was never parsed or its timetable had no entries.
	        return timesOfCinema == null || timesOfCinema.size() == 0;
	    }

	    public final List<FilmTimes> getTimesOn(final String day) {
	        final ArrayList<FilmTimes> result = new ArrayList();
	        if (getTimesOfCinema() != null) {
	            // No day, or the leading date label, returns every time; otherwise only times
	            // whose date text equals day exactly are returned.
	            if (StringUtils2.isEmpty(day) || day.equals("全部")) {
	                result.addAll(getTimesOfCinema());
	            } else {
	                final Iterator<FilmTimes> itr = getTimesOfCinema().iterator();
	                while (itr.hasNext()) {
	                    final FilmTimes next = itr.next();
	                    if (day.equals(next.getDate())) {
	                        result.add(next);
	                    }
	                }
	            }
	        }
	        // Always a new list, and empty when the current cinemaId has no stored times.
	        return result;
	    }
}
