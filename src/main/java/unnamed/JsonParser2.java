package unnamed;

import com.google.gson.Gson;

/**
 * Reads a JSON text into an object of the given class (field names as in the JSON). Malformed text
 * throws Gson's JsonSyntaxException.
 */
public final class JsonParser2 {
    private final Gson gson = new Gson();

    public Object parse(String json, Class type) {
        return this.gson.fromJson(json, type);
    }
}
