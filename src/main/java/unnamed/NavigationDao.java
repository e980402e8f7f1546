package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation_table: the navigation items last fetched, in the order they were written.
 */
class NavigationDao {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT)",
			new Object[] { "navigation_table", "_ID", "type", "name", "tag", "flags",
					"nav_icon", "home_icon", "base_url", "filter", "support", "extra" });
	private SQLiteDatabase database = null;

	public NavigationDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final List getAll() {
		List items = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = this.database.query("navigation_table", new String[] { "type", "name",
					"tag", "flags", "nav_icon", "home_icon", "base_url", "filter", "support",
					"extra" }, null, null, null, null, "_ID asc");
			while (cursor.moveToNext()) {
				NavigationItem item = new NavigationItem(cursor.getInt(0), cursor.getString(1));
				item.setTag(cursor.getString(2));
				item.setFlags(cursor.getInt(3));
				item.setNavIcon(cursor.getString(4));
				item.setHomeIcon(cursor.getString(5));
				item.setBaseUrl(cursor.getString(6));
				item.setFilter(cursor.getString(7));
				item.setSupport(cursor.getInt(8));
				item.setExtra(cursor.getString(9));
				items.add(item);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return items;
	}

	public final boolean clear() {
		try {
			this.database.delete("navigation_table", null, null);
			return true;
		} catch (SQLiteException e) {
			e.printStackTrace();
			return false;
		}
	}

	public final boolean insert(NavigationItem item) {
		ContentValues values = new ContentValues();
		values.put("type", item.getType());
		values.put("name", item.getName());
		values.put("tag", item.getTag());
		values.put("flags", item.getFlags());
		values.put("nav_icon", item.getNavIcon());
		values.put("home_icon", item.getHomeIcon());
		values.put("base_url", item.getBaseUrl());
		values.put("filter", item.getFilter());
		values.put("support", item.getSupport());
		values.put("extra", item.getExtra());
		return this.database.insert("navigation_table", null, values) != -1L;
	}
}
