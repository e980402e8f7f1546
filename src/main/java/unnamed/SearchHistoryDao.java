package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The brow_search_history table: pages visited in the browser (BrowseHistoryRecord), one row per
 * url, newest first.
 */
class SearchHistoryDao {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "brow_search_history", "_ID", "title", "url" });
	private SQLiteDatabase database = null;

	public SearchHistoryDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final List getAll() {
		List records = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = this.database.query("brow_search_history", new String[] { "title", "url" },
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

	public final int count() {
		return (int) DatabaseUtils.queryNumEntries(this.database, "brow_search_history");
	}

	public final boolean hasAny() {
		return count() > 0;
	}

	/**
	 * Saves the record as the newest one, replacing an older row of the same url. Returns whether
	 * such a row was there.
	 */
	public final boolean contains(BrowseHistoryRecord record) {
		int removed = this.database.delete("brow_search_history", "url=?",
				new String[] { record.url });
		ContentValues values = new ContentValues();
		values.put("title", record.title);
		values.put("url", record.url);
		this.database.insert("brow_search_history", null, values);
		return removed > 0;
	}

	/** Removes every visited page. */
	public final void clear() {
		this.database.delete("brow_search_history", null, null);
	}
}
