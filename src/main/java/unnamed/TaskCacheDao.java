/*
 * Caches one content string per url in task_cache. putTaskCache replaces an entry, getTaskCache
 * returns the first match or null, and clearCache empties the table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

class TaskCacheDao {
	static final String CREATE_SQL = String
			.format("CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
					new Object[] { "task_cache", "_ID", "url", "content" });
	private static final String TAG = TaskCacheDao.class.getSimpleName();
	private SQLiteDatabase database = null;

	public TaskCacheDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final long putTaskCache(String url, String content) {
		// Removing existing rows for url before the insert means repeated puts for the same url
		// replace the entry rather than pile up.
		Log.d(TAG, "delete.url=" + url);
		this.database.delete("task_cache", "url=?", new String[] { url });
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("content", content);
		// Returns the new row id, or -1 if the insert fails. The delete has already run by then,
		// so a failed put leaves no entry for url.
		return this.database.insert("task_cache", null, values);
	}

	public final void clearCache() {
		Log.d(TAG, "clean all");
		this.database.delete("task_cache", null, null);
	}

	public final String getTaskCache(String url) {
		Cursor cursor = null;
		try {
			cursor = this.database.query("task_cache", new String[] { "_ID",
					"url", "content" }, "url=?", new String[] { url }, null,
					null, null);
			if (cursor != null) {
				// No match returns null, as do a null cursor and a query error. The finally block
				// closes the cursor on every path, including the early returns.
				if (!cursor.moveToFirst()) {
					return null;
				}
				String str = cursor.getString(cursor.getColumnIndex("content"));
				return str;
			}
			return null;
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
