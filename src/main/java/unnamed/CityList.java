/*
 * Builds an index of cities grouped under index letters, read from the citylist.csv asset when the
 * object is constructed. When the ConfigManager has a current coordinate, a current-location entry
 * is placed first under its own label. loadCities walks the file once. Each header line closes the
 * open group and pushes a letter, and each city line joins the open group, so groups.get(i) holds
 * the cities under indexLetters.get(i). Both lists are rebuilt under the CityList class lock,
 * which the getters also take.
 */
package unnamed;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityList {

    public CityList(ConfigManager repository) {
        this.repository = repository;
        loadCities();
    }

    /**
     * One ItemHolder of CityEntry items per index letter, in file order.
     */
    private final List<ItemHolder> groups = new ArrayList<>();
    private final List<String> indexLetters = new ArrayList<>();
    private ConfigManager repository;

    public final List<ItemHolder> getGroups() {
        synchronized (CityList.class) {
            return groups;
        }
    }

    public final List<String> getIndexLetters() {
        synchronized (CityList.class) {
            return indexLetters;
        }
    }

    private void loadCities()
    {
        InputStream stream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        ArrayList cityEntries = null;

        synchronized (CityList.class) {
            ItemHolder newGroup;
            String line;
            String fields[];
            CityEntry entry;
            indexLetters.clear();
            groups.clear();

            cityEntries = new ArrayList();
            newGroup = new ItemHolder();

            if(repository != null)
            {
                // The current city enters cityEntries before any file line is read, so the first
                // header closes it into its own group, named by the label added here.
                if(repository.getCurrentCoord("") != null)
                {
                    indexLetters.add(VideoApplication.getInstance().getString(R.string.current_city));
                    CityEntry currentCity = new CityEntry();
                    currentCity.name = repository.getCurrentLocation("");
                    currentCity.id = "0";
                    LatLng point = repository.getCurrentCoord("");
                    currentCity.latitude = point.latitude;
                    currentCity.longitude = point.longitude;
                    cityEntries.add(currentCity);
                }
            }

            try
            {
                stream = VideoApplication.getInstance().getResources().getAssets().open("citylist.csv");
                streamReader = new InputStreamReader(stream);
                reader = new BufferedReader(streamReader);

                while( (line = reader.readLine()) != null)
                {

                    // A line with a colon starts a new group. A line with a comma is a city, as
                    // name,id or name,id,longitude,latitude, the two read in that order into
                    // latitude and longitude as LatLng keeps them. Any other line is ignored.
                    if(!line.contains(":"))
                        if(line.contains(","))
                        {
                            fields = line.split(",");
                            entry = new CityEntry();
                            // A line with fewer than two fields still adds an entry with empty
                            // name and id. Coordinates need four fields, and a bad number throws,
                            // which ends reading through the catch below without storing the open
                            // group.
                            if(fields.length >= 2)
                            {
                                entry.name = fields[0];
                                entry.id = fields[1];
                                if(fields.length >= 4)
                                {
                                    entry.latitude = Float.parseFloat(fields[2]);
                                    entry.longitude = Float.parseFloat(fields[3]);
                                }
                            }
                            cityEntries.add(entry);
                        } else
                        {
                            line.trim().length();
                        }
                    else
                    {
                        ItemHolder newGroup1;
                        // With no letter yet, nothing is closed and the same holder is reused, so
                        // cities above the first header join the first letter's group. Otherwise
                        // the open group is named after the latest letter and stored, and a fresh
                        // list and holder begin.
                        if(indexLetters.size() <= 0){
                            newGroup1 = newGroup;
                        }
                        else
                        {
                            newGroup.setName((String)indexLetters.get(indexLetters.size() - 1));
                            newGroup.setItems(cityEntries);
                            groups.add(newGroup);
                            cityEntries = new ArrayList();
                            newGroup1 = new ItemHolder();
                        }
                        // The letter comes from the text before the colon. A one-character prefix
                        // is used as is, and a longer one contributes its second character, so a
                        // prefix such as xA gives A.
                        String tmp = line.split(":")[0];
                        if(tmp.trim() == null || "".equals(tmp))
                            newGroup = newGroup1;
                        else
                            if(tmp.length() == 1)
                            {
                                indexLetters.add(tmp);
                                newGroup = newGroup1;
                            }
                            else
                            {
                                char letters[] = new char[1];
                                letters[0] = tmp.charAt(1);
                                indexLetters.add(new String(letters));
                                newGroup = newGroup1;
                            }
                    }
                }
                // the last letter's group has no header after it to close it
                if(indexLetters.size() > groups.size())
                {
                    newGroup.setName((String)indexLetters.get(indexLetters.size() - 1));
                    newGroup.setItems(cityEntries);
                    groups.add(newGroup);
                }
            } catch(Exception e){
                // a missing or unreadable list keeps whatever was read so far
            } finally {
                // Closes the reader chain from the outermost wrapper inward, ignoring any error
                // raised while closing.
                try
                {
                    if(reader != null)
                        reader.close();
                    if(streamReader != null)
                        streamReader.close();
                    if(stream != null)
                        stream.close();
                }
                catch(Exception exception1) { }

            }
        }
    }

    /**
     * Counts every city across all groups, including the current-location entry when one was
     * added.
     */
    public final int countCities()
    {
        int count = 0;
        Iterator itemIterator = groups.iterator();
        ItemHolder holder;
        for(; itemIterator.hasNext(); count += holder.getItems().size())
            holder = (ItemHolder)itemIterator.next();
        return count;
    }

}
