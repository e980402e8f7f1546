package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import com.baidu.movie.R;
import com.baidu.video.player.TestPlayer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A local .mp4 launched through PlayerLauncher plays in VideoPlayer (MediaPlayer); pause and seek
 * reach the engine; leaving the player keeps the position in the local play records.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlaybackTest {
    private String path;

    @Before
    public void setUp() throws Exception {
        DbTestSupport.reset();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1024]);
        out.close();
        path = file.getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    @After
    public void tearDown() throws Exception {
        DbTestSupport.reset();
    }

    private static MediaPlayer mediaPlayer(TestPlayer player) {
        VideoPlayer engine = (VideoPlayer) PlayerTestSupport.controller(player).engine;
        return engine == null ? null : engine.mediaPlayer;
    }

    private ActivityController<TestPlayer> startPlaying() throws Exception {
        ActivityController<TestPlayer> activity = PlayerTestSupport.launch(null, new CollectItem(path, 1024));
        final TestPlayer player = activity.get();
        PlayerTestSupport.waitFor(player, () -> PlayerTestSupport.controller(player).engine instanceof VideoPlayer);
        PlayerTestSupport.createSurface(player);
        PlayerTestSupport.waitFor(player, () -> mediaPlayer(player) != null && mediaPlayer(player).isPlaying());
        return activity;
    }

    @Test
    public void localFilePlaysAndItsPositionIsKeptOnExit() throws Exception {
        ActivityController<TestPlayer> activity = startPlaying();
        TestPlayer player = activity.get();
        PlayerTestSupport.waitFor(player, () -> TestPlayer.getOffset(player) == 120);
        assertEquals(View.GONE, player.findViewById(R.id.player_error_view).getVisibility());

        PlayerTestSupport.controller(player).seekTo(42);
        PlayerTestSupport.waitFor(player, () -> mediaPlayer(player).getCurrentPosition() / 1000 == 42);
        player.onBackPressed();
        activity.pause().stop().destroy();

        assertEquals(42, LocalRecordManager.getInstance().findRecord(path).position);
    }

    @Test
    public void pauseAndSeekReachTheEngine() throws Exception {
        TestPlayer player = startPlaying().get();
        PlayerTestSupport.waitFor(player, () -> TestPlayer.getOffset(player) == 120);

        player.findViewById(R.id.btn_playpause).performClick();
        assertTrue(!mediaPlayer(player).isPlaying());

        PlayerTestSupport.controller(player).seekTo(80);
        PlayerTestSupport.idle(player);
        assertEquals(80, mediaPlayer(player).getCurrentPosition() / 1000);
    }
}
