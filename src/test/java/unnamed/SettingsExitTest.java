package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.widget.CheckBox;

import com.baidu.video.ui.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Back on the main screen asks whether to leave; leaving ends the process unless the user keeps
 * the downloads going.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsExitTest {

    @Before
    public void setUp() throws Exception {
        SettingsTestSupport.restartApp();
        // The app as started from the launcher: the splash has loaded the navigation.
        StartRun.launchMainScreen();
        ShadowProcess.clearKilledProcesses();
    }

    private static ActivityController<VideoActivity> leave(boolean keepDownloading) {
        ActivityController<VideoActivity> main = Robolectric.buildActivity(VideoActivity.class).setup();
        SettingsTestSupport.idleMain();
        main.get().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ((CheckBox) Shadows.shadowOf(dialog).getView()).setChecked(keepDownloading);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsTestSupport.idleMain();
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        return main;
    }

    @Test
    public void leavingEndsTheProcess() {
        leave(false);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void keepingDownloadsLeavesTheProcessRunning() {
        leave(true);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cancelStaysOnTheMainScreen() {
        ActivityController<VideoActivity> main = Robolectric.buildActivity(VideoActivity.class).setup();
        SettingsTestSupport.idleMain();
        main.get().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsTestSupport.idleMain();
        assertFalse(main.get().isFinishing());
    }

    private static final class Shadows {
        static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
            return org.robolectric.Shadows.shadowOf(dialog);
        }
    }
}
