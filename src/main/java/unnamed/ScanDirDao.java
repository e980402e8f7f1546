/*
 * Stores directory paths in scan_dirs_table. addScanDir inserts one row per call, and getScanDirs
 * reads every non-null path sorted ascending. The DAO keeps no state beyond the database handle it
 * is given.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

public class ScanDirDao {
	/**
	 * This statement has no IF NOT EXISTS, so it must run only when the table is absent, as
	 * DbOpenHelper arranges by dropping the table first or by creating it once per migration step.
	 */
	static final String CREATE_SQL = String.format(
			"CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "scan_dirs_table", "_ID", "dir", "extra" });
	private static final String TAG = ScanDirDao.class.getSimpleName();
	private SQLiteDatabase database = null;

	public ScanDirDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final boolean addScanDir(String dir) {
		ContentValues values = new ContentValues();
		values.put("dir", dir);
		values.put("extra", (String) null);
		long ret = this.database.insert("scan_dirs_table", null, values);
		Log.d(TAG, "add.dir=" + dir + ", ret=" + ret);
		// insert returns -1 on error, so any row id of 0 or more counts as success.
		return ret > -1L;
	}

	public final ArrayList getScanDirs() {
		Log.d(TAG, "getScanDirs...");
		ArrayList dirList = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = this.database.query("scan_dirs_table", null, null, null,
					null, null, "dir asc");
			// A null cursor, an empty result or a query error yields an empty list rather than
			// null.
			if ((cursor != null) && (cursor.getCount() > 0)
					&& (cursor.moveToFirst())) {
				int index = cursor.getColumnIndex("dir");
				do {
					// A row that fails to read is logged and skipped, so one bad value does not
					// stop the rest of the scan.
					try {
						String dir = cursor.getString(index);
						if (dir != null) {
							dirList.add(dir);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Log.d(TAG, "getScanDirs.dirList.size=" + dirList.size());
		return dirList;
	}
}
