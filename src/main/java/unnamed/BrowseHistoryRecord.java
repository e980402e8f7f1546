package unnamed;

public final class BrowseHistoryRecord {
    /**
     * Title and url start as empty strings rather than null.
     */
    public String title = "";
    public String url = "";
}
