package unnamed;

import org.json.JSONObject;

/** One episode of a search album's group: its number, play page and the site's video id. */
public class SearchEpisode {
    public String episode;
    public String url;
    public String tvid;

    public SearchEpisode(JSONObject json) {
        episode = json.optString("episode");
        url = json.optString("url");
        tvid = json.optString("tvid");
    }
}
