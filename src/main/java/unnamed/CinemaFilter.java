/*
 * Parses district data into District objects and also gathers every cinema's time names into one
 * sorted selection list. It then keeps only the districts that have a cinema showing the selected
 * group. parseCinemas builds districts and regionNames, feeds each cinema's time names to
 * mergeDistricts, and ends with applySelection. applySelection filters each District through
 * District.filterCinemas. All list work runs under the CinemaFilter class lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinemaFilter {
    private static final String TAG = CinemaFilter.class.getSimpleName();


    private String district;

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setSubarea(String subarea) {
        this.subarea = subarea;
    }

    private String subarea;

    public final String getCityCode() {
        return cityCode;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setSelectedGroup(String selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    private String cityCode;
    private String selectedGroup;
    /**
     * Selection names: every distinct time name seen, sorted, with the fixed label first.
     * parseCinemas never clears it, so names from earlier parses remain.
     */
    private final List districtNames;
    private final List districts;
    private final List regionNames;
    private final List filteredDistricts;
    private final List filteredNames;

    public final List getDistrictNames()
    {
        synchronized(CinemaFilter.class){
        	  return districtNames;
        }

    }

    /**
     * Adds each new non-empty name, sorts, then moves the fixed label to index 0 wherever the sort
     * put it, so it appears exactly once at the front. For example, a list holding only the label,
     * merged with C and A, becomes the label, A, C.
     */
    private void mergeDistricts(List list)
    {
        synchronized(CinemaFilter.class){
        	Iterator iterator = list.iterator();
        	String s;
           	while(iterator.hasNext()){
	        	 s =(String)iterator.next();
	             if(!StringUtils2.isEmpty(s) && !districtNames.contains(s))
	                 districtNames.add(s);
           	}

            Collections.sort(districtNames);
            if(districtNames.contains("\u5168\u90E8"))
                districtNames.remove("\u5168\u90E8");
            districtNames.add(0, "\u5168\u90E8");
        }

    }

    /**
     * Rebuilds districts and regionNames from jsonString, keeping entries even when they have a
     * date key. A JSONException stops before applySelection runs, so the filtered lists keep the
     * previous result while districts are partly rebuilt.
     */
    public final void parseCinemas(String jsonString)
        throws JSONException
    {

        synchronized(CinemaFilter.class){
        	 regionNames.clear();
             districts.clear();
             JSONArray jsonArray = new JSONArray(jsonString);
             for(int index = 0; index < jsonArray.length(); index++)
             {
                 District district = new District();
                 ArrayList array = new ArrayList();
                 JSONObject jsonObject = jsonArray.getJSONObject(index);

                 JSONArray cinemaArray = jsonObject.optJSONArray("cinemaList");
                 for (int i = 0; cinemaArray != null && i < cinemaArray.length(); i++)
                 {
                     Cinema cinema = Cinema.fromJson(cinemaArray.getJSONObject(i));
                     array.add(cinema);
                     mergeDistricts(cinema.getTimeNames());
                 }

                 String name = jsonObject.optString("districtName");
                 district.name = name;
                 district.setItems(array);
                 districts.add(district);
                 regionNames.add(name);
             }

             applySelection();
		}

    }

    public final String getDistrict()
    {
        return district;
    }

    public final String getSubarea()
    {
        return subarea;
    }

    public CinemaFilter()
    {
        district = "";
        subarea = "";
        selectedGroup = "\u5168\u90E8";
        districtNames = new ArrayList();
        districts = new ArrayList();
        regionNames = new ArrayList();
        filteredDistricts = new ArrayList();
        filteredNames = new ArrayList();
    }

    public final List getFilteredDistricts()
    {
        synchronized(CinemaFilter.class){
        	return filteredDistricts;
        }

    }

    public final List getFilteredNames()
    {
        synchronized(CinemaFilter.class){
        	return filteredNames;
        }

    }

    /**
     * Recomputes filteredDistricts and filteredNames for selectedGroup and returns whether any
     * district matched. A selection missing from districtNames is first replaced by the fixed
     * label, which lets every cinema with at least one time pass. Each district's matched cinemas
     * are rebuilt too.
     */
    public final boolean applySelection()
    {
        synchronized(CinemaFilter.class){
            if(!districtNames.contains(selectedGroup))
                selectedGroup = "\u5168\u90E8";
            filteredDistricts.clear();
            filteredNames.clear();
            District district;
            for(Iterator iterator = districts.iterator(); iterator.hasNext() ;){
            	district = (District)iterator.next();
                if(district.filterCinemas(selectedGroup))
                {
                    filteredDistricts.add(district);
                    filteredNames.add(district.name);
                }
            }

            return filteredDistricts.size() > 0;
        }

    }



}
