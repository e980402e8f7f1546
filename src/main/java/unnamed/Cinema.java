/*
 * Turns one cinema's JSON object into plain fields plus a list of FilmTimes, and narrows those
 * times to a single named group on request. fromJson fills everything once and records each
 * distinct non-empty time name in timeNames. filterByTime later rebuilds filteredTimes from
 * filmTimes. The time lists are guarded by the Cinema class lock, which is one lock shared by
 * every instance.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.video.model.movie.FilmTimes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cinema {

    public final String getCinemaId() {
        return cinemaId;
    }

    private String cinemaId = "";
    
    public final String getCinemaName() {
        return cinemaName;
    }

    private String cinemaName = "";
    private String price = "";
    private String address = "";
    private String overallRating = "";
    private final List filmTimes = new ArrayList();
    /**
     * Distinct non-empty FilmTimes names in first-seen order; filterByTime uses it to decide
     * whether a name can match anything.
     */
    private final List timeNames = new ArrayList();

    public final double getDistance() {
        return distance;
    }

    private final List filteredTimes = new ArrayList();
    private double distance;
    
    public final String getPrice() {
        return price;
    }

    public final String getOverallRating() {
        return overallRating;
    }

    /**
     * Returns the live list itself; the lock covers only taking the reference, so a later
     * filterByTime rebuilds the list the caller holds.
     */
    public final List getFilteredTimes() {
        synchronized (Cinema.class) {
            return filteredTimes;
        }
    }

    public final List getTimeNames() {
        synchronized (Cinema.class) {
            return timeNames;
        }
    }

    public final String getAddress() {
        return address;
    } 

    public static Cinema fromJson(JSONObject jsonobject)
        throws JSONException
    {
        Log.e("cinema info", jsonobject.toString());
        Cinema cinema = new Cinema();
        cinema.cinemaId = jsonobject.optString("cinemaId");
        cinema.cinemaName = jsonobject.optString("cinemaName");
        // optDouble gives NaN when distance is missing or not numeric.
        cinema.distance = jsonobject.optDouble("distance");
        cinema.address = jsonobject.optString("address");
        cinema.price = jsonobject.optString("price");
        if(TextUtils.isEmpty(cinema.price))
        	cinema.price = jsonobject.optString("average_price");
        cinema.overallRating = jsonobject.optString("overall_rating");
        JSONArray jsonarray = jsonobject.optJSONArray("timeTable");
        // A missing timeTable leaves both time lists empty, while a non-object element throws
        // JSONException out of fromJson.
        for(int i = 0; jsonarray != null && i < jsonarray.length(); i++){
            FilmTimes filmtimes = FilmTimes.fromJson(jsonarray.getJSONObject(i));
            cinema.filmTimes.add(filmtimes);
            String s1 = filmtimes.getName();
            synchronized (Cinema.class) {
                if(!StringUtils2.isEmpty(s1) && !cinema.timeNames.contains(s1))
                    cinema.timeNames.add(s1);
            }
        }
        
        return cinema;
    }
    
    /**
     * Clears and refills filteredTimes and returns whether anything is left. An empty s, or the
     * fixed label checked below, takes every time. A name in timeNames takes only the entries with
     * exactly that name, and any other name leaves the list empty. For example, times named A, B,
     * A filtered by A keep the first and third.
     */
    public final boolean filterByTime(String s)
    {
        synchronized (Cinema.class) {
            boolean flag;
            filteredTimes.clear();
            if(StringUtils2.isEmpty(s) || s.equals("\u5168\u90E8"))
            {
                filteredTimes.addAll(filmTimes);
            } else
            if(timeNames.contains(s))
            {
                FilmTimes filmtimes;
                for(Iterator iterator = filmTimes.iterator(); iterator.hasNext();){
                    filmtimes = (FilmTimes)iterator.next();
                    if(s.equals(filmtimes.getName()))
                        filteredTimes.add(filmtimes);
                }

            }
            flag = filteredTimes.size() > 0;
            return flag;
        }
    }

    public static String getDescription() {
        return null;
    }

}
