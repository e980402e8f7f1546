package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Test helper for the radar: the app started at a set position, the radar opened from the side
 * menu through its prompt, and a scan run to its end (the radar's turning is driven by hand,
 * since nothing draws under Robolectric).
 */
final class NearbyTestSupport {
    private NearbyTestSupport() {
    }

    /** Starts the app with the device at this position ("latitude,longitude,city,address"). */
    static VideoActivity startAt(String position) throws Exception {
        SettingsTestSupport.restartApp();
        System.setProperty(LocationClient.LOCATION_PROPERTY, position);
        return (VideoActivity) StartRun.launchMainScreen();
    }

    /** Taps the menu's "nearby" row and answers the radar prompt with its check box as given. */
    static void openRadar(VideoActivity main, boolean turnOn) {
        VideoMenuFragment menu = (VideoMenuFragment) main.getSupportFragmentManager().findFragmentByTag("menu");
        ListView list = (ListView) main.findViewById(R.id.menu_list);
        int position = -1;
        for (int i = 0; i < menu.items.size(); i++) {
            if (((NavigationItem) menu.items.get(i)).getType() == 8197) {
                position = i;
            }
        }
        assertTrue("the menu lists the radar", position >= 0);
        list.performItemClick(list.getChildAt(position), position, position);
        StartRun.idle(500);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(prompt);
        ((CheckBox) shadowOf(prompt).getView()).setChecked(turnOn);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartRun.idle(500);
    }

    /** Starts at Beijing's centre, opens the radar with it turned on and scans. */
    static NearbyFragment scannedRadar() throws Exception {
        VideoActivity main = startAt("39.9042,116.4074,Beijing,Dongcheng");
        openRadar(main, true);
        NearbyFragment radar = (NearbyFragment) page(main);
        scan(radar);
        return radar;
    }

    static Fragment page(VideoActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps scan, lets the locating and loading run, then turns the radar once. */
    static void scan(NearbyFragment radar) throws Exception {
        // Frames run as the clock is advanced: free-running, the radar's endless turning keeps
        // Robolectric's frame loop busy.
        ShadowChoreographer.setPaused(true);
        radar.rootView.findViewById(R.id.scan_button).performClick();
        long deadline = System.currentTimeMillis() + 20000;
        StartRun.idle(100);
        while (radar.hotspotCollection.requesting) {
            assertTrue("the scan ends", System.currentTimeMillis() < deadline);
            StartRun.settle(50);
        }
        StartRun.idle(3000);
        // Robolectric runs an endless animation's first turn only: the next turns are driven here.
        Animation turning = radar.rootView.findViewById(R.id.radar_range).getAnimation();
        if (turning != null) {
            turning.getTransformation(SystemClock.uptimeMillis(), new Transformation());
        }
        StartRun.idle(500);
    }
}
