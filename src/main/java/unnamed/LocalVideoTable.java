package unnamed;

/**
 * The local_video table, which holds the play records of local videos. VideoTaskDao reads and
 * writes its rows; upgrade 10 to 11 drops the table and recreates it from VideoTaskDao.
 */
class LocalVideoTable {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER)",
			new Object[] { "local_video", "_ID", "url", "position" });
}
