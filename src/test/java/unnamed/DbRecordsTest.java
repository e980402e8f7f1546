package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.video.db.DBWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbRecordsTest {

	@Before
	public void setUp() throws Exception {
		DbTestSupport.reset();
	}

	@After
	public void tearDown() throws Exception {
		DbTestSupport.reset();
	}

	@Test
	public void watchHistoryGoesInAndComesBackOut() {
		Album album = new Album();
		album.id = "1001";
		album.title = "A Movie";
		album.type = 2;
		album.sourceType = 0;
		album.imgUrl = "http://img.example/1001.jpg";
		album.actors = "Someone";
		album.curEpisode = "12";
		album.rating = 8.5f;
		album.finished = true;
		album.inHistory = true;
		album.currentVideo.name = "Episode 3";
		album.currentVideo.episode = "3";
		album.currentVideo.referer = "http://site.example/1001/3";
		album.currentVideo.position = 95000;
		AppDbWriter writer = AppDbWriter.getInstance();
		assertTrue(writer.writeWatchHistory(album, DBWriter.Action.Add));

		Album back = (Album) AppDatabase.getInstance().getWatchHistory().get(0);
		assertEquals("1001", back.id);
		assertEquals("A Movie", back.title);
		assertEquals(2, back.type);
		assertEquals("http://img.example/1001.jpg", back.imgUrl);
		assertEquals("Someone", back.actors);
		assertEquals("12", back.curEpisode);
		assertEquals(8.5f, back.rating, 0f);
		assertTrue(back.finished);
		assertTrue(back.inHistory);
		assertFalse(back.inFavorites);
		assertEquals("3", back.currentVideo.episode);
		assertEquals("Episode 3", back.currentVideo.name);
		assertEquals("http://site.example/1001/3", back.currentVideo.referer);
		assertEquals(95000, back.currentVideo.position);

		// An update finds its row even when the id changes, as the 9 to 10 upgrade does.
		back.id = "browser_yingyin_x";
		back.inFavorites = true;
		writer.writeWatchHistory(back, DBWriter.Action.Update);
		List all = AppDatabase.getInstance().getWatchHistory();
		assertEquals(1, all.size());
		assertEquals("browser_yingyin_x", ((Album) all.get(0)).id);
		assertTrue(((Album) all.get(0)).inFavorites);

		writer.writeWatchHistory(back, DBWriter.Action.Delete);
		assertTrue(AppDatabase.getInstance().getWatchHistory().isEmpty());
	}

	@Test
	public void navigationItemsGoInAndComeBackOutInOrder() {
		NavigationItem home = new NavigationItem(8193, "Home");
		home.setTag("home");
		home.setBaseUrl("http://api.example/home/");
		home.setFilter("http://api.example/filter/");
		home.setSupport(2);
		home.setExtra("x=1");
		home.setNavIcon("nav.png");
		home.setHomeIcon("home.png");
		NavigationItem apps = new NavigationItem(16385, "Apps");
		AppDbWriter writer = AppDbWriter.getInstance();
		assertTrue(writer.clearNavigation());
		assertTrue(writer.writeNavigation(home));
		assertTrue(writer.writeNavigation(apps));

		List items = AppDatabase.getInstance().getNavigationItems();
		assertEquals(2, items.size());
		NavigationItem back = (NavigationItem) items.get(0);
		assertEquals(home, back);
		assertEquals("home", back.getTag());
		assertEquals("http://api.example/home/", back.getBaseUrl());
		assertEquals("http://api.example/filter/", back.getFilter());
		assertEquals(2, back.getSupport());
		assertEquals("x=1", back.getExtra());
		assertEquals("nav.png", back.getNavIcon());
		assertEquals("home.png", back.getHomeIcon());
		assertEquals(apps, items.get(1));

		writer.clearNavigation();
		assertTrue(AppDatabase.getInstance().getNavigationItems().isEmpty());
	}

	private static BrowseHistoryRecord record(String title, String url) {
		BrowseHistoryRecord r = new BrowseHistoryRecord();
		r.title = title;
		r.url = url;
		return r;
	}

	@Test
	public void browseHistoryKeepsOneNewestRowPerUrl() {
		AppDbWriter writer = AppDbWriter.getInstance();
		assertFalse(writer.hasBrowseHistory());
		writer.hasHistoryRecord(record("One", "http://a.example/1"));
		writer.hasHistoryRecord(record("Two", "http://a.example/2"));
		writer.hasHistoryRecord(record("One again", "http://a.example/1"));

		List history = AppDatabase.getInstance().getSearchHistory();
		assertEquals(2, AppDatabase.getInstance().getHistoryCount());
		assertEquals("One again", ((BrowseHistoryRecord) history.get(0)).title);
		assertEquals("http://a.example/1", ((BrowseHistoryRecord) history.get(0)).url);
		assertEquals("http://a.example/2", ((BrowseHistoryRecord) history.get(1)).url);
		assertTrue(writer.hasBrowseHistory());
	}

	@Test
	public void bookmarksAreSavedAndFoundByUrl() {
		AppDbWriter writer = AppDbWriter.getInstance();
		writer.hasAddressRecord(record("Site", "http://b.example/"));
		assertTrue(writer.hasAddressHistory("http://b.example/"));
		assertFalse(writer.hasAddressHistory("http://c.example/"));
		assertEquals("Site", ((BrowseHistoryRecord) AppDatabase.getInstance().getAddressHistory().get(0)).title);
	}

	@Test
	public void localPlayRecordsKeepTheirPosition() {
		CollectItem item = new CollectItem();
		item.setUrl("/sdcard/Movies/a.mp4");
		AppDbWriter writer = AppDbWriter.getInstance();
		writer.writeVideoTask(item, DBWriter.Action.Add);
		item.position = 4200;
		writer.writeVideoTask(item, DBWriter.Action.Update);

		List records = AppDatabase.getInstance().getDownloadTasks();
		assertEquals(1, records.size());
		assertEquals("/sdcard/Movies/a.mp4", ((CollectItem) records.get(0)).getUrl());
		assertEquals(4200, ((CollectItem) records.get(0)).position);

		writer.writeVideoTask(item, DBWriter.Action.Delete);
		assertTrue(AppDatabase.getInstance().getDownloadTasks().isEmpty());
	}
}
