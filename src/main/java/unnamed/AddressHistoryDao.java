package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The brow_adress_history table: the browser's bookmarks (BrowseHistoryRecord), one row per url,
 * newest first.
 */
class AddressHistoryDao {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "brow_adress_history", "_ID", "title", "url" });
	private SQLiteDatabase database = null;

	public AddressHistoryDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final List getAll() {
		List records = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = this.database.query("brow_adress_history", new String[] { "title", "url" },
					null, null, null, null, "_ID desc");
			while (cursor.moveToNext()) {
				BrowseHistoryRecord record = new BrowseHistoryRecord();
				record.title = cursor.getString(0);
				record.url = cursor.getString(1);
				records.add(record);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return records;
	}

	public final boolean contains(String url) {
		return DatabaseUtils.queryNumEntries(this.database, "brow_adress_history", "url=?",
				new String[] { url }) > 0;
	}

	/**
	 * Saves the record as the newest bookmark, replacing an older row of the same url. Returns
	 * whether such a row was there.
	 */
	public final boolean hasRecord(BrowseHistoryRecord record) {
		int removed = this.database.delete("brow_adress_history", "url=?",
				new String[] { record.url });
		ContentValues values = new ContentValues();
		values.put("title", record.title);
		values.put("url", record.url);
		this.database.insert("brow_adress_history", null, values);
		return removed > 0;
	}

	/** Removes the bookmark of this url. */
	public final void delete(String url) {
		this.database.delete("brow_adress_history", "url=?", new String[] { url });
	}
}
