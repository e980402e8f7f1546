/*
 * Copies one normal search hit from JSON into fields. Absent keys are read as empty strings or
 * zero.
 */
package unnamed;

import org.json.JSONObject;

public final class SearchResult {
	
	public String title;
	public String shortUrl;
	public String titleUrl;
	public String imgUrl;
	public String duration = "";
	private String videoUrl;
	public String siteLogo;
	public int siteType;
	
	public SearchResult(JSONObject jobject)
    {
        title = jobject.optString("restitle");
        shortUrl = jobject.optString("srcShortUrl");
        titleUrl = jobject.optString("titleUrl");
        imgUrl = jobject.optString("imgUrl");

        // optBoolean falls back to true for anything that is neither a boolean nor "true" or
        // "false", so a textual duration is copied. Only a false value leaves duration empty.
        if (jobject.optBoolean("duration", true))
        {
            duration = jobject.optString("duration");
        }
        
        videoUrl = jobject.optString("videoUrl");
        siteLogo=jobject.optString("site_logo");
        siteType=jobject.optInt("site_type");
    }

}
