/*
 * Builds one ranking entry from a JSON object. Every field is read with opt getters, so missing
 * keys become empty strings, zero or false rather than exceptions.
 */
package unnamed;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public final class RankingItem
{
    public final String actors()
    {
        return mActors.replace(",", " ");
    }

    /**
     * Maps the works_type string to a numeric media type: movie 1, tvplay 2, tvshow 3, comic 4,
     * anything else -1. These are the same codes VideoItem2.typeName labels Movie, TV, Show and
     * Comic.
     */
    public final int getMediaType()
    {
        if (worksType.equals("movie"))
        {
            return 1;
        }
        if (worksType.equals("tvplay"))
        {
            return 2;
        }
        if (worksType.equals("tvshow"))
        {
            return 3;
        }
        return !worksType.equals("comic") ? -1 : 4;
    }

    public RankingItem(JSONObject jsonObject) {
        worksId = jsonObject.optString("works_id");
        title = jsonObject.optString("title");
        imageUrl = jsonObject.optString("imgv_url");
        // Divides the raw rating by ten and rounds it to one decimal through a US-locale
        // DecimalFormat, so the dot separator parses back with Float.parseFloat. For example 87
        // becomes 8.7, and a missing rating gives 0.0.
        rating = Float.parseFloat(new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US)).format(jsonObject.optDouble("rating", 0.0D) / 10.0D));
        mEpisode = jsonObject.optInt("episode");
        mStatusDay = jsonObject.optInt("status_day");
        mActors = jsonObject.optString("actor");
        worksType = jsonObject.optString("works_type");
        update = jsonObject.optString("update");
        type = jsonObject.optString("type");
        mArea = jsonObject.optString("area");
        // Only a terminal_type of exactly 1 sets this flag.
        mIsYingyin = jsonObject.optInt("terminal_type") == 1;
        Log.d(RankingList.TAG, (new StringBuilder("mIsYingyin=")).append(mIsYingyin).toString());
        // is_play must read as the string "1". RankingList uses this flag to filter the all
        // category.
        isPlayable = jsonObject.optString("is_play").equals("1");
    }

    private int mEpisode;
    private String mArea;
    public String worksType;
    private String mActors;
    private boolean mIsYingyin;
    private int mStatusDay;
    public float rating;
    public String worksId;
    public String title;
    public String imageUrl;
    public String update;
    public String type;
    boolean isPlayable;
}
