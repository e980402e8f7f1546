/*
 * Reads one work entry from a JSON object, taking works_id, title, img_url, rating and price as
 * strings; optString means a missing key does not throw.
 */
package unnamed;

import org.json.JSONObject;

public final class WorkItem
{

    public String worksId;
    public String title;
    public String imageUrl;
    public String rating;
    public String price;

    public WorkItem(JSONObject jsonobject)
    {
        worksId = jsonobject.optString("works_id");
        title = jsonobject.optString("title");
        imageUrl = jsonobject.optString("img_url");
        rating = jsonobject.optString("rating");
        price = jsonobject.optString("price");
    }
}
