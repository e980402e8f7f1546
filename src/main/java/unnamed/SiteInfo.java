/*
 * One playback site: name, logo, URL, max episode and tvid. The JSON constructor reads each with
 * optString, so a missing key becomes "", the URL-only constructor sets the rest to "", and the
 * empty constructor leaves every field null.
 */
package unnamed;

import org.json.JSONObject;

public final class SiteInfo {
    public String siteName;         // 站点名称
    public String logo;             // 站点Logo
    public String siteUrl;          // 站点URL
    /**
     * AlbumInfo.updateMaxEpisode reads this to raise the current episode for the matching site.
     */
    String maxEpisode;       // 最大集
    public String tvid;

    public SiteInfo() {
    }

    public SiteInfo(JSONObject json) {
        siteName = json.optString("site_name");
        siteUrl = json.optString("site_url");
        logo = json.optString("site_logo");
        maxEpisode = json.optString("max_episode");
        tvid = json.optString("tvid");
    }

    public SiteInfo(String url) {
        siteUrl = url;
        siteName = "";
        logo = "";
        maxEpisode = "";
        tvid = "";
    }

}
