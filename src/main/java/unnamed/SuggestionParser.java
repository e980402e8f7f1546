/*
 * Extracts movie suggestion names from the s array of a suggestion response, replacing the
 * previous list on each call.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuggestionParser {
	public String query;
	public ArrayList suggestions = new ArrayList();

	public final void parseSuggestions(JSONObject jobject) throws JSONException {
		// The list is cleared first, so a missing s key leaves it empty and a JSONException
		// partway leaves it partly filled.
		this.suggestions.clear();

		if (!(jobject.has("s"))) {
			return;
		}
		JSONArray sugArray = jobject.getJSONArray("s");
		for (int i = 0; i < sugArray.length(); i++) {
			String movieName = sugArray.getString(i);
			// Keeps only entries with the movie type marker, cut to the text before the first
			// brace. For example Foo{'type':'movie'} yields Foo.
			if (movieName.contains("'type':'movie'")) {
				int brace = movieName.indexOf("{");
				if (brace >= 0) {
					movieName = movieName.substring(0, brace);
					this.suggestions.add(movieName);
				}
			}
		}

	}

}
