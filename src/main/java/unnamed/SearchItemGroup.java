package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The episodes of a search album on one site, with the album's page on that site. */
public class SearchItemGroup {
    public String url;
    public ArrayList<SearchEpisode> episodes = new ArrayList<SearchEpisode>();

    public SearchItemGroup(JSONObject json) {
        url = json.optString("url");
        JSONArray list = json.optJSONArray("episodes");
        for (int i = 0; list != null && i < list.length(); i++) {
            episodes.add(new SearchEpisode(list.optJSONObject(i)));
        }
    }
}
