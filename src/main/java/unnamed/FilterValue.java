/*
 * One selectable filter option: a display title and the query term it sends, built directly or
 * from the JSON keys "title" and "term", where a missing key reads as "".
 */
package unnamed;

import org.json.JSONObject;

public final class FilterValue {
    final VideoListData owner;
    public String title;
    public String term;

    public FilterValue(VideoListData videos, String name, String value) {
        owner = videos;
        title = name;
        term = value;
    }

    public FilterValue(VideoListData videos, JSONObject obj) {
        owner = videos;
        title = obj.optString("title");
        term = obj.optString("term");
    }
}
