package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Play records of local videos (CollectItem), one row per url, with the position reached.
 */
class VideoTaskDao {
	static final String CREATE_SQL = LocalVideoTable.CREATE_SQL;
	private SQLiteDatabase database = null;

	public VideoTaskDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final List getAll() {
		List records = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = this.database.query("local_video", new String[] { "url", "position" },
					null, null, null, null, "_ID asc");
			while (cursor.moveToNext()) {
				CollectItem item = new CollectItem();
				item.setUrl(cursor.getString(0));
				item.position = cursor.getInt(1);
				records.add(item);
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

	public final long insert(CollectItem item) {
		ContentValues values = new ContentValues();
		values.put("url", item.getUrl());
		values.put("position", item.position);
		return this.database.insert("local_video", null, values);
	}

	public final void update(CollectItem item) {
		ContentValues values = new ContentValues();
		values.put("position", item.position);
		this.database.update("local_video", values, "url=?", new String[] { item.getUrl() });
	}

	public final void delete(CollectItem item) {
		this.database.delete("local_video", "url=?", new String[] { item.getUrl() });
	}

	public final void clear() {
		this.database.delete("local_video", null, null);
	}
}
