package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings page: the cache size shown and cleared, and the switches kept across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    @Before
    public void freshApp() {
        SettingsTestSupport.restartApp();
    }

    private static File writeFile(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static ActivityController<SettingsActivity> open() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsTestSupport.idleMain();
        return controller;
    }

    @Test
    public void clearingTheCacheEmptiesItsFoldersAndShowsTheNewSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File image = writeFile(new File(StoragePaths.cachePath, "images"), "poster.png", 1024 * 1024);
        File web = writeFile(app.getCacheDir(), "page.html", 512 * 1024);

        SettingsActivity activity = open().get();
        final TextView size = (TextView) activity.findViewById(R.id.cache_buffer_count);
        SettingsTestSupport.waitFor(() -> size.getText().toString().startsWith("1.50"));
        assertEquals("1.50 MB", size.getText().toString());

        activity.findViewById(R.id.settings_clear_buffer).performClick();
        SettingsTestSupport.waitFor(() -> size.getText().toString().startsWith("0.00"));

        assertFalse(image.exists());
        assertFalse(web.exists());
        assertEquals("0.00 MB", size.getText().toString());
        assertEquals(activity.getString(R.string.clear_sys_cache),
                ((TextView) activity.findViewById(R.id.clear_buffer_title)).getText().toString());
    }

    @Test
    public void aSwitchSurvivesARestartOfTheApp() {
        ActivityController<SettingsActivity> first = open();
        CheckBox gesture = (CheckBox) first.get().findViewById(R.id.settings_gesture_checkbox);
        CheckBox cellular = (CheckBox) first.get().findViewById(R.id.settings_3g_suggest);
        assertTrue(gesture.isChecked());
        assertTrue(cellular.isChecked());
        gesture.performClick();
        cellular.performClick();
        first.pause().stop().destroy();

        // What the switch wrote is on disk, and a newly started app shows it.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("bdvideo", 0)
                .getBoolean("key_gesture_on_playing", true));
        SettingsTestSupport.restartApp();
        SettingsActivity second = open().get();
        assertFalse(((CheckBox) second.findViewById(R.id.settings_gesture_checkbox)).isChecked());
        assertFalse(((CheckBox) second.findViewById(R.id.settings_3g_suggest)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.settings_push_checkbox)).isChecked());
    }
}
