package unnamed;

/**
 * The history_search table. DbOpenHelper only creates and drops it.
 */
class HistorySearchTable {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT)",
			new Object[] { "history_search", "_ID", "keyword" });
}
