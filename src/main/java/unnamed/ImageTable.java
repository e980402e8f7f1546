package unnamed;

/**
 * The image table. DbOpenHelper only creates and drops it.
 */
class ImageTable {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "image", "_ID", "url", "path" });
}
