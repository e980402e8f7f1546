package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.video.ui.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app as Android would (see
 * StartRun) and writes target/start-main.png (the main screen) and target/start-menu.png (its side
 * menu opened).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = StartRun.launchMainScreen();
        File dir = buildDir();
        write(main, new File(dir, "start-main.png"));
        ((VideoActivity) main).showNavigation();
        StartRun.idle(1000);
        write(main, new File(dir, "start-menu.png"));
    }

    private static void write(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("wrote " + file);
    }

    /** The build directory: the one that holds the resources Robolectric was pointed at. */
    private static File buildDir() throws Exception {
        Properties config = new Properties();
        InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties");
        try {
            config.load(in);
        } finally {
            in.close();
        }
        return new File(config.getProperty("android_resource_apk")).getAbsoluteFile().getParentFile();
    }
}
