package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the hot words of the search page, read from the /wisehome/ answer:
 * {"hotwords": [{"word": shown word, "keyword": what a tap on it searches}, ...]}.
 * A word without its own keyword searches itself.
 */
public class HotwordsListener {
    public List hotWords = new ArrayList();
    public Map keywordMap = new HashMap();

    /** Replaces the words with those of the answer; a bad answer throws and keeps the old ones. */
    public void onHotwordsReceived(String body) throws JSONException {
        JSONArray list = new JSONObject(body).getJSONArray("hotwords");
        List words = new ArrayList();
        Map keywords = new HashMap();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            String word = item.optString("word");
            if (StringUtils2.isEmpty(word)) {
                continue;
            }
            words.add(word);
            String keyword = item.optString("keyword");
            keywords.put(word, StringUtils2.isEmpty(keyword) ? word : keyword);
        }
        hotWords = words;
        keywordMap = keywords;
    }
}
