package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A file MediaPlayer cannot open goes on to the player core (engine error 2), whose licence check
 * the stand-in refuses: after its retries the error view shows, and its retry plays the file again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerErrorTest {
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
    public void engineErrorShowsTheErrorViewAndRetryPlaysAgain() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "later.mp4");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[1024]);
        out.close();
        final String path = file.getAbsolutePath();

        final TestPlayer player = PlayerTestSupport.launch(null, new CollectItem(path, 1024)).get();
        final PlayController controller = PlayerTestSupport.controller(player);
        PlayerTestSupport.waitFor(player, () -> controller.engine instanceof VideoPlayer);
        PlayerTestSupport.createSurface(player);
        PlayerTestSupport.waitFor(player, () -> controller.engine instanceof CyberPlayerController);
        PlayerTestSupport.createSurface(player);

        final View errorView = player.findViewById(R.id.player_error_view);
        PlayerTestSupport.waitFor(player, () -> errorView.getVisibility() == View.VISIBLE
                && player.findViewById(R.id.player_error).getVisibility() == View.VISIBLE);
        assertEquals(null, controller.engine);
        assertTrue(((TextView) player.findViewById(R.id.error_text_info)).getText().toString().contains("4"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.findViewById(R.id.error_btn_retry).performClick();
        PlayerTestSupport.waitFor(player, () -> controller.engine instanceof VideoPlayer);
        PlayerTestSupport.createSurface(player);
        PlayerTestSupport.waitFor(player, () -> ((VideoPlayer) controller.engine).mediaPlayer != null
                && ((VideoPlayer) controller.engine).mediaPlayer.isPlaying());
        assertEquals(View.GONE, errorView.getVisibility());
    }
}
