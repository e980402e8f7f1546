package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash image. loadSplash asks the server for the start-logo config (AppStartLogoTask); the
 * config names an image, which is fetched and kept as a file for the next start; getSplashBitmap
 * decodes that file, or gives null when there is none.
 */
public final class SplashManager {
    private static final String TAG = SplashManager.class.getSimpleName();
    private static final String SPLASH_FILE = "splash_image";
    private final Context context;

    SplashManager(Context context) {
        this.context = context;
    }

    public final void loadSplash() {
        RequestQueueFactory.getQueue(this.context).submit(new AppStartLogoTask(this.context, this));
    }

    /**
     * Reads {"url": image url} on the request's worker thread. An empty url removes the kept image.
     */
    public final void parseConfig(String config) throws JSONException, IOException {
        String url = new JSONObject(config).optString("url");
        File file = getSplashFile();
        if (StringUtils2.isEmpty(url)) {
            file.delete();
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("splash image: HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // The kept image is replaced only by a complete download.
        if (!temp.renameTo(file)) {
            Log.e(TAG, "can't keep the splash image " + file);
        }
    }

    public final Bitmap getSplashBitmap() {
        File file = getSplashFile();
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    private File getSplashFile() {
        return new File(this.context.getFilesDir(), SPLASH_FILE);
    }
}
