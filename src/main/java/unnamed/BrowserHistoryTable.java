package unnamed;

/**
 * The BrowserHistoryRecord table. DbOpenHelper only creates and drops it.
 */
class BrowserHistoryTable {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "BrowserHistoryRecord", "_ID", "title", "url" });
}
