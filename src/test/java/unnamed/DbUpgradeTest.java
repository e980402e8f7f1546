package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

	@Before
	public void setUp() throws Exception {
		DbTestSupport.reset();
	}

	@After
	public void tearDown() throws Exception {
		DbTestSupport.reset();
	}

	private static SQLiteDatabase openOld() {
		Context context = RuntimeEnvironment.getApplication();
		return SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bdplayer_database"), null);
	}

	private static List<String> tables() {
		SQLiteDatabase db = DbOpenHelper.getInstance(null).getReadableDatabase();
		List<String> names = new ArrayList<String>();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}

	private static void assertHoldsEveryTable() {
		List<String> names = tables();
		for (String table : DbTestSupport.TABLES) {
			assertTrue(table + " missing from " + names, names.contains(table));
		}
	}

	private static Album album(String id, int type, String url) {
		Album album = new Album();
		album.id = id;
		album.type = type;
		album.url = url;
		album.title = "t-" + id;
		album.inHistory = true;
		return album;
	}

	@Test
	public void freshDatabaseHoldsEveryTable() {
		AppDatabase.getInstance();
		assertHoldsEveryTable();
	}

	@Test
	public void upgradeFromBelowSevenBuildsEveryTable() {
		SQLiteDatabase old = openOld();
		old.execSQL("CREATE TABLE task(_ID INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
		old.execSQL("CREATE TABLE album(_ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		old.setVersion(6);
		old.close();

		AppDatabase.getInstance();
		assertHoldsEveryTable();
	}

	@Test
	public void upgradeFromElevenKeepsRowsButRefetchesNavigation() {
		SQLiteDatabase old = openOld();
		for (String sql : new String[] { HistorySearchTable.CREATE_SQL, TaskTable.CREATE_SQL,
				WatchHistoryDao.CREATE_SQL, VideoTaskDao.CREATE_SQL, SearchHistoryDao.CREATE_SQL,
				AddressHistoryDao.CREATE_SQL, TaskCacheDao.CREATE_SQL, ScanDirDao.CREATE_SQL,
				NavigationDao.CREATE_SQL, MarkDao.CREATE_SQL }) {
			old.execSQL(sql);
		}
		new WatchHistoryDao(old).insert(album("42", 1, "http://v.example/42"));
		new TaskCacheDao(old).putTaskCache("http://api.example/list", "{\"a\":1}");
		new ScanDirDao(old).addScanDir("/sdcard/Movies");
		new NavigationDao(old).insert(new NavigationItem(4099, "collect"));
		old.setVersion(11);
		old.close();

		AppDatabase db = AppDatabase.getInstance();
		List history = db.getWatchHistory();
		assertEquals(1, history.size());
		assertEquals("42", ((Album) history.get(0)).id);
		assertEquals("{\"a\":1}", db.getTaskCache("http://api.example/list"));
		assertEquals("/sdcard/Movies", db.getScanDirs().get(0));
		assertTrue(db.getNavigationItems().isEmpty());
	}

	@Test
	public void upgradeFromNineRewritesNetVideoIdsAndDropsBlankOnes() {
		String browseUrl = "http://m.video.example/play/1";
		String shortUrl = "http://m.video.example/play/2";
		SQLiteDatabase old = openOld();
		for (String sql : new String[] { TaskTable.CREATE_SQL, WatchHistoryDao.CREATE_SQL,
				VideoTaskDao.CREATE_SQL, SearchHistoryDao.CREATE_SQL, AddressHistoryDao.CREATE_SQL,
				TaskCacheDao.CREATE_SQL, ScanDirDao.CREATE_SQL, NavigationDao.CREATE_SQL }) {
			old.execSQL(sql);
		}
		WatchHistoryDao dao = new WatchHistoryDao(old);
		dao.insert(album("browser_1", 5, browseUrl));
		dao.insert(album(StringUtils2.encode(shortUrl), 6, shortUrl));
		dao.insert(album(null, 5, "http://m.video.example/play/3"));
		dao.insert(album("browser_7", 1, "http://m.video.example/play/7"));
		old.setVersion(9);
		old.close();

		List history = AppDatabase.getInstance().getWatchHistory();
		List<String> ids = new ArrayList<String>();
		for (Object a : history) {
			ids.add(((Album) a).id);
		}
		assertEquals(3, ids.size());
		assertTrue(ids.toString(), ids.contains("browser_yingyin_" + StringUtils2.encode(browseUrl)));
		assertTrue(ids.toString(), ids.contains("short_video_" + StringUtils2.encode(shortUrl)));
		assertTrue(ids.toString(), ids.contains("browser_7"));
		assertTrue(tables().contains("brow_adress_mark"));
	}
}
