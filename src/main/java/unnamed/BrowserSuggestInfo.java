package unnamed;

public final class BrowserSuggestInfo extends BaseRecord {
    /**
     * Title and url start as empty strings rather than null.
     */
    String title = "";
    String url = "";
}
