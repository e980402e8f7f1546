package unnamed;

/**
 * Cuts the JSON payload out of a server answer that may wrap it (a JSONP call or a script
 * assignment).
 */
public final class JsonParser {

    /**
     * The text from the first '{' to the last '}'; the text unchanged when it holds no object.
     */
    public static String parse(String response) {
        if (response == null) {
            return null;
        }
        int start = response.indexOf('{');
        int end = response.lastIndexOf('}');
        if (start < 0 || end < start) {
            return response;
        }
        return response.substring(start, end + 1);
    }

    /**
     * The argument of a JSONP call "name(...)"; the text unchanged when it is no such call.
     */
    public static String stripJsonp(String response) {
        if (response == null) {
            return null;
        }
        String text = response.trim();
        int start = text.indexOf('(');
        int end = text.lastIndexOf(')');
        if (start < 0 || end < start || text.startsWith("{") || text.startsWith("[")) {
            return response;
        }
        return text.substring(start + 1, end);
    }
}
