package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One album row of a search answer (an "aldjson" entry): a title with its type (1 movie, 2 tv
 * play, 3 tv show, 4 comic), credits, episode count and the episode groups it plays from.
 * "limit_type" 2 is never played, 1 not from abroad.
 */
public class AlbumItem {
    private final String id;
    private final String title;
    private final int type;
    private final int category;
    private final int season;
    private final String source;
    private final int sourceType;
    private final int limitType;
    private final String url;
    private final String imageUrl;
    private final float rating;
    private final boolean finished;
    private final int episodeCount;
    private final String episode;
    private final String actors;
    private final String presenters;
    private final String genres;
    private final String duration;
    private final boolean pagePlay;
    private final String pageUrl;
    private final ArrayList<SearchItemGroup> groups = new ArrayList<SearchItemGroup>();

    public AlbumItem(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        type = json.optInt("type");
        category = json.optInt("category");
        season = json.optInt("season");
        source = json.optString("source");
        sourceType = json.optInt("source_type");
        limitType = json.optInt("limit_type");
        url = json.optString("url");
        imageUrl = json.optString("img_url");
        rating = (float) json.optDouble("rating", 0);
        finished = json.optInt("is_finish") == 1;
        episodeCount = json.optInt("episode_count");
        episode = json.optString("episode");
        actors = json.optString("actor");
        presenters = json.optString("presenter");
        genres = json.optString("genre");
        duration = json.optString("duration");
        pagePlay = json.optBoolean("page_play");
        pageUrl = json.optString("page_url");
        JSONArray list = json.optJSONArray("groups");
        for (int i = 0; list != null && i < list.length(); i++) {
            groups.add(new SearchItemGroup(list.optJSONObject(i)));
        }
    }

    /** An album needs an id and a title to be shown. */
    public boolean isValid() {
        return !StringUtils2.isEmpty(id) && !StringUtils2.isEmpty(title);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public int getSeason() {
        return season;
    }

    public String getSource() {
        return source;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getRating() {
        return rating;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    /** The newest episode's number. */
    public String getEpisode() {
        return episode;
    }

    public String getActors() {
        return actors;
    }

    public String getPresenters() {
        return presenters;
    }

    public String getGenres() {
        return genres;
    }

    public String getDuration() {
        return duration;
    }

    /** True when the album plays from its page (pageUrl) instead of an episode. */
    public boolean isPagePlay() {
        return pagePlay;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public ArrayList<SearchItemGroup> getGroups() {
        return groups;
    }
}
