package unnamed;

/**
 * The task table. DbOpenHelper only creates it; IF NOT EXISTS because the upgrade from below
 * version 7 creates it without dropping it first.
 */
class TaskTable {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "task", "_ID", "url", "title" });
}
