package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The brow_adress_mark table: one marked path a row.
 */
class MarkDao {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT)",
			new Object[] { "brow_adress_mark", "_ID", "path" });
	private SQLiteDatabase database = null;

	public MarkDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final boolean contains(String path) {
		return DatabaseUtils.queryNumEntries(this.database, "brow_adress_mark", "path=?",
				new String[] { path }) > 0;
	}

	public final void delete(String path) {
		this.database.delete("brow_adress_mark", "path=?", new String[] { path });
	}
}
