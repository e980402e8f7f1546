/*
 * One season entry parsed from JSON, with a reference back to its AlbumInfo. AlbumInfo matches
 * seasonId against its own id to choose seasonName.
 */
package unnamed;

import org.json.JSONObject;

public final class Season {
    final AlbumInfo album;  // 所属影视剧的实例
    public String seasonName;   // 季名称
    int seasonNo;       // 季编号
    public String seasonId;     // 季ID

    public Season(AlbumInfo info, JSONObject json) {
        album = info;
        seasonNo = json.optInt("season_no");
        seasonId = json.optString("season_id");
        seasonName = json.optString("season_name");
    }
}
