package unnamed;

import static org.junit.Assert.assertEquals;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/**
 * The next-episode button plays the album's next episode: the player loads the album's episodes
 * from the server, and the next one's play url is found through the sniffer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEpisodeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
        PlayerTestSupport.onWifi();
    }

    @After
    public void tearDown() throws Exception {
        DbTestSupport.reset();
    }

    @Test
    public void nextButtonPlaysTheNextEpisode() throws Exception {
        String base = StubServer.start().base();
        String page = base + "/detail/page/site-a/tv001/";
        String next = base + "/media/detail/page/site-a/tv001/2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/media/detail/page/site-a/tv001/1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next), new ShadowMediaPlayer.MediaInfo(60000, 0));

        Album album = new Album();
        album.id = "tv001";
        album.title = "Harbor Lights";
        album.type = 2;
        album.site = "site-a";
        album.episodeCount = 40;
        VideoItem2 first = new VideoItem2("tv001", "Harbor Lights1", page + "1", "1");
        first.pageUrl = base + "/media/detail/page/site-a/tv001/1.mp4";
        album.currentVideo = first;

        final TestPlayer player = PlayerTestSupport.launch(album, first).get();
        final PlayController controller = PlayerTestSupport.controller(player);
        PlayerTestSupport.waitFor(player, () -> controller.getCurrentAlbum().videos.size() > 1
                && player.findViewById(R.id.btn_next).isEnabled());

        player.findViewById(R.id.btn_next).performClick();

        PlayerTestSupport.waitFor(player, () -> controller.engine instanceof VideoPlayer
                && next.equals(controller.engine.getUrl()));
        assertEquals(page + "2", controller.getCurrentSource().referer);
        PlayerTestSupport.createSurface(player);
        PlayerTestSupport.waitFor(player, () -> ((VideoPlayer) controller.engine).mediaPlayer != null
                && ((VideoPlayer) controller.engine).mediaPlayer.isPlaying());
    }
}
