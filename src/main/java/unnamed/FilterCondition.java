/*
 * One filter or sort dimension parsed from JSON, with its selectable values and the index chosen
 * through VideoListData.setConditionSelection. Index 0 always holds a catch-all value with an
 * empty term, so JSON value i is stored at i + 1.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FilterCondition {
    final VideoListData owner;
    public String name;         // 条件名称
    public String field;        // 字段名
    int selectedIndex = 0;      // selected
    public FilterValue[] values;

    public FilterCondition(VideoListData video, JSONObject obj) {
        owner = video;
        name = obj.optString("name");
        field = obj.optString("field");
        Log.d(VideoListData.TAG, "name=" + name);
        Log.d(VideoListData.TAG, "field=" + field);
        if (obj.has("values")) {
            JSONArray arr = obj.optJSONArray("values");
            // Without a "values" key, values stays null and getSelectedValue returns null.
            values = new FilterValue[arr.length() + 1];
            values[0] = new FilterValue(video, "全部", "");
            for (int i = 0; i < arr.length(); ++i)
                values[i + 1] = new FilterValue(video, arr.optJSONObject(i));
        }
    }

    /**
     * Returns null when there are no values or the stored index is at or past the end of the
     * array.
     */
    public final FilterValue getSelectedValue() {
        FilterValue localFilterValue;
        if (values != null && values.length > selectedIndex) {
            localFilterValue = values[selectedIndex];
        } else {
            localFilterValue = null;
        }
        return localFilterValue;
    }
}
