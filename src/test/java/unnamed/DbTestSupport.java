package unnamed;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Closes the database singletons between tests, so each test opens bdplayer_database afresh.
 */
final class DbTestSupport {
	static final String[] TABLES = { "history_search", "task", "album", "local_video",
			"partner_app", "image", "brow_search_history", "BrowserHistoryRecord",
			"brow_adress_history", "task_cache", "scan_dirs_table", "navigation_table",
			"brow_adress_mark" };

	static void reset() throws Exception {
		Field helper = DbOpenHelper.class.getDeclaredField("instance");
		helper.setAccessible(true);
		DbOpenHelper open = (DbOpenHelper) helper.get(null);
		if (open != null) {
			open.close();
		}
		helper.set(null, null);
		for (Class<?> c : new Class<?>[] { AppDatabase.class, AppDbWriter.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Context context = RuntimeEnvironment.getApplication();
		context.deleteDatabase("bdplayer_database");
	}
}
