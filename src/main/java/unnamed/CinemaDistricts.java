/*
 * Parses a JSON array of districts into District objects, each holding the Cinema objects built
 * from its cinemaList, and keeps a matching list of district names. parseDistricts clears and
 * refills both lists under the CinemaDistricts class lock, which the list getters also take. City
 * and location are plain fields that are stored here for callers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinemaDistricts {
    private static final String TAG = CinemaDistricts.class.getSimpleName();

    public final void setCity(String city) {
        this.city = city;
    }

    private double latitude;
    private double longitude;
    private String city;
    private final List districts;
    private final List districtNames;

    public final void setLocation(double latitude, double longitude){
    	this.latitude = latitude;
    	this.longitude = longitude;
    }
    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getCity() {
        return city;
    }

   

    public CinemaDistricts()
    {
        latitude = 0;
        longitude = 0;
        city = "";
        districts = new ArrayList();
        districtNames = new ArrayList();
    }

    /**
     * Replaces the districts with those in jsonString. Entries that carry a date key are skipped,
     * so districts and districtNames keep the same length and stay index-aligned. Malformed JSON
     * throws JSONException after the lists were cleared, leaving only the districts added before
     * the failure.
     */
    public final void parseDistricts(String jsonString)
        throws JSONException
    {
       synchronized (CinemaDistricts.class) {
           districtNames.clear();
           districts.clear();
           JSONArray jsonArray = new JSONArray(jsonString);
           for(int index = 0; index < jsonArray.length(); index++)
           {
              
               District district = new District();
               ArrayList array = new ArrayList();
               JSONObject object = jsonArray.getJSONObject(index);
               if(!object.has("date"))
               {
            	   
                   JSONArray jsonCinemaList = object.optJSONArray("cinemaList");
                   // A missing cinemaList still yields a district, added with no cinemas.
                   for(int i = 0; jsonCinemaList != null && i < jsonCinemaList.length(); i++)
                       array.add(Cinema.fromJson(jsonCinemaList.getJSONObject(i)));

                   String tempName = object.optString("districtName");
                   district.name = tempName;
                   district.setItems(array);
                   districts.add(district);
                   districtNames.add(tempName);
               }
           }
		}
    }

   

    public final List getDistricts() {
        synchronized (CinemaDistricts.class) {
            return districts;
        }
    }

    public final List getDistrictNames() {
        synchronized (CinemaDistricts.class) {
            return districtNames;
        }
    }

    /**
     * Sums the cinema counts of all districts, giving zero when nothing has been parsed yet.
     */
    public final int countCinemas()
    {
        int count = 0;
        District district1 ;
        for(Iterator iterator = districts.iterator(); iterator.hasNext(); count += district1.getItems().size()){
            district1 = (District)iterator.next();
        }
        
        return count;

    }

   
}
