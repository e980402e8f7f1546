/*
 * Owns the SQLite file "bdplayer_database" at schema version 12 as a process-wide singleton, and
 * defines how its tables are created, migrated and rebuilt. onCreate creates every table listed in
 * createTables. onUpgrade walks the stored version forward in chained blocks, each raising
 * oldVersion so the next block runs. onDowngrade drops and recreates everything. Every entry point
 * locks DbOpenHelper.class, the monitor shared with AppDatabase and AppDbWriter.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBPartnerApp;

import java.util.List;

public class DbOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = DbOpenHelper.class.getSimpleName();
	private static DbOpenHelper instance = null;

	private DbOpenHelper(Context context) {
		this(context, "bdplayer_database");
	}

	private DbOpenHelper(Context context, String dbName) {
		// Passing 12 makes SQLiteOpenHelper call onUpgrade or onDowngrade when the stored version
		// differs. Null selects the default cursor factory.
		super(context, dbName, null, 12);
	}

	/**
	 * context is used only when the singleton is first built, and a null context then falls back
	 * to the application instance. Later calls ignore the argument.
	 */
	public static DbOpenHelper getInstance(Context context) {
		synchronized (DbOpenHelper.class) {
			if (instance == null) {
				if (context == null) {
					context = VideoApplication.getInstance();
				}
				instance = new DbOpenHelper(context);
			}

			return instance;
		}
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (DbOpenHelper.class) {
			return super.getWritableDatabase();
		}
	}

	public SQLiteDatabase getReadableDatabase() {
		synchronized (DbOpenHelper.class) {
			return super.getReadableDatabase();
		}
	}

	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "onCreate");
		createTables(db, false);
	}

	/**
	 * With dropTables true, each known table is dropped first, so the CREATE statements that
	 * follow start from nothing. With false, the file must not yet hold these tables, because some
	 * CREATE_SQL strings, such as ScanDirDao's, have no IF NOT EXISTS.
	 */
	private static void createTables(SQLiteDatabase db, boolean dropTables) {
		synchronized (DbOpenHelper.class) {
			if (dropTables) {
				db.execSQL("DROP TABLE IF EXISTS task");
				db.execSQL("DROP TABLE IF EXISTS history_search");
				db.execSQL("DROP TABLE IF EXISTS album");
				db.execSQL("DROP TABLE IF EXISTS local_video");
				db.execSQL("DROP TABLE IF EXISTS image");
				db.execSQL("DROP TABLE IF EXISTS partner_app");
				db.execSQL("DROP TABLE IF EXISTS BrowserHistoryRecord");
				db.execSQL("DROP TABLE IF EXISTS BrowHomeListRecord");
				db.execSQL("DROP TABLE IF EXISTS brow_adress_history");
				db.execSQL("DROP TABLE IF EXISTS brow_search_history");
				db.execSQL("DROP TABLE IF EXISTS brow_adress_mark");
				db.execSQL("DROP TABLE IF EXISTS task_cache");
				db.execSQL("DROP TABLE IF EXISTS scan_dirs_table");
				db.execSQL("DROP TABLE IF EXISTS navigation_table");
				db.execSQL("DROP TABLE IF EXISTS history_push");
			}

			db.execSQL(HistorySearchTable.CREATE_SQL);
			db.execSQL(TaskTable.CREATE_SQL);
			db.execSQL(WatchHistoryDao.CREATE_SQL);
			db.execSQL(VideoTaskDao.CREATE_SQL);
			db.execSQL(LocalVideoTable.CREATE_SQL);
			db.execSQL(DBPartnerApp.CREATE_SQL);
			db.execSQL(AlbumTable.CREATE_SQL);
			db.execSQL(ImageTable.CREATE_SQL);
			db.execSQL(SearchHistoryDao.CREATE_SQL);
			db.execSQL(BrowserHistoryTable.CREATE_SQL);
			db.execSQL(AddressHistoryDao.CREATE_SQL);
			db.execSQL(TaskCacheDao.CREATE_SQL);
			db.execSQL(ScanDirDao.CREATE_SQL);
			db.execSQL(NavigationDao.CREATE_SQL);
			db.execSQL(MarkDao.CREATE_SQL);
		}
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		synchronized (DbOpenHelper.class) {
			Log.i(TAG, "onUpgrade oldVersion:" + oldVersion + " newVersion:"
					+ newVersion);
			// An old version above the new one drops and recreates every table, discarding all
			// stored rows.
			if (oldVersion > newVersion) {
				createTables(db, true);
			} else {
				// Versions below 7 are rebuilt: the listed tables are dropped and recreated, then
				// oldVersion is set to 7 so the chained blocks below apply the remaining steps.
				// For example, upgrading from 5 runs this block and then the 7, 8, 9, 10 and 11
				// blocks in turn.
				if (oldVersion < 7) {
					db.execSQL("DROP TABLE IF EXISTS history_search");
					db.execSQL("DROP TABLE IF EXISTS album");
					db.execSQL("DROP TABLE IF EXISTS local_video");
					db.execSQL("DROP TABLE IF EXISTS image");
					db.execSQL("DROP TABLE IF EXISTS partner_app");
					db.execSQL("DROP TABLE IF EXISTS BrowserHistoryRecord");
					db.execSQL("DROP TABLE IF EXISTS BrowHomeListRecord");
					db.execSQL("DROP TABLE IF EXISTS brow_adress_history");
					db.execSQL("DROP TABLE IF EXISTS brow_search_history");
					db.execSQL("DROP TABLE IF EXISTS task_cache");
					db.execSQL("DROP TABLE IF EXISTS brow_adress_mark");
					db.execSQL("DROP TABLE IF EXISTS scan_dirs_table");
					db.execSQL(HistorySearchTable.CREATE_SQL);
					db.execSQL(TaskTable.CREATE_SQL);
					db.execSQL(WatchHistoryDao.CREATE_SQL);
					db.execSQL(VideoTaskDao.CREATE_SQL);
					db.execSQL(LocalVideoTable.CREATE_SQL);
					db.execSQL(DBPartnerApp.CREATE_SQL);
					db.execSQL(AlbumTable.CREATE_SQL);
					db.execSQL(ImageTable.CREATE_SQL);
					db.execSQL(SearchHistoryDao.CREATE_SQL);
					db.execSQL(BrowserHistoryTable.CREATE_SQL);
					db.execSQL(TaskCacheDao.CREATE_SQL);

					oldVersion = 7;
				}
				// Step 7 to 8 adds the address history and scan directory tables.
				if (oldVersion == 7) {
					oldVersion++;
					db.execSQL(AddressHistoryDao.CREATE_SQL);
					db.execSQL(ScanDirDao.CREATE_SQL);
				}
				// Step 8 to 9 empties the task cache and adds the navigation table.
				if (oldVersion == 8) {
					new TaskCacheDao(db).clearCache();
					oldVersion++;
					db.execSQL(NavigationDao.CREATE_SQL);
				}
				// Records whether the 9 step already migrated watch history ids. An upgrade
				// starting at 9 or below then skips the second migration in the 10 step.
				boolean upgradeWatchedHistory = false;
				if (oldVersion == 9) {
					upgradeWatchedHistory(db);
					
					oldVersion++;
					upgradeWatchedHistory = true;
				}
				// Step 10 to 11 migrates watch history ids unless that was already done, drops
				// local_video and history_push, and creates the video task and mark tables.
				if (oldVersion == 10) {
					if (!upgradeWatchedHistory) {
						upgradeWatchedHistory(db);
					}
					oldVersion++;
					db.execSQL("DROP TABLE IF EXISTS local_video");
					db.execSQL(VideoTaskDao.CREATE_SQL);
					db.execSQL("DROP TABLE IF EXISTS history_push");
					db.execSQL(MarkDao.CREATE_SQL);
				}
				// The last step rebuilds the navigation table from scratch, discarding its rows.
				// oldVersion is not raised here because no block follows.
				if (oldVersion == 11) {
					db.execSQL("DROP TABLE IF EXISTS navigation_table");
					db.execSQL(NavigationDao.CREATE_SQL);
				}
			}
		}
	}

	/**
	 * Any real downgrade drops and recreates all tables.
	 */
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		synchronized (DbOpenHelper.class) {
			Log.i(TAG, "onDowngrade oldVersion:" + oldVersion + " newVersion:"
					+ newVersion);
			if (oldVersion > newVersion) {
				createTables(db, true);
			}
		}
	}

	/**
	 * Rewrites the ids of watch history albums with type 5 or 6; other types are left alone. A
	 * blank id deletes the album. An id starting with "browser_" becomes "browser_yingyin_" plus
	 * the encoded play url, so "browser_42" with encoded url U becomes "browser_yingyin_U". An id
	 * equal to the encoded url gains the "short_video_" prefix. All other ids stay unchanged. It
	 * takes no lock itself and runs under onUpgrade's lock.
	 */
	private static void upgradeWatchedHistory(SQLiteDatabase db) {
		WatchHistoryDao dao = new WatchHistoryDao(db);
		List<Album> albums = dao.getAll();
		for (Album album : albums) {
			if (album.type == 5 || album.type == 6) {
				String id = album.id;
				String playUrl = album.url;

				String shortUrl = StringUtils2.encode(playUrl);
				
				if (StringUtils2.isBlank(id)) {
					dao.delete(album);
					continue;
				}
				if (id.startsWith("browser_")) {
					Log.d(TAG,
							"ugradeWatchedHistory.change id from browser_xxx to browser_yingyin_xxx");
					
					album.id = ("browser_yingyin_" + shortUrl);

					dao.update(album);
				} else if (id.equals(shortUrl)) {
					Log.d(TAG,
							"ugradeWatchedHistory.change id from " + shortUrl
									+ " to short_video_" + shortUrl);

					album.id = ("short_video_" + shortUrl);

					dao.update(album);
				}
			}
		}
	}
}
