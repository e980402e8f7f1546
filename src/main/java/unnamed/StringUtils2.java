package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.movie.R;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers: empty and blank checks, response bodies, dip to pixels, assets and a hash of a text.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The response body as text, UTF-8 unless the response names its charset. */
    public static String readString(HttpResponse response) throws IOException {
        return readString(response, "UTF-8");
    }

    public static String readString(HttpResponse response, String defaultCharset) throws IOException {
        return EntityUtils.toString(response.getEntity(), defaultCharset);
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The text's MD5 as lower-case hex: a stable name made of safe characters. */
    public static String encode(String text) {
        return HashUtil2.hash(text);
    }

    /** Asks the home screen for a shortcut, named so, to the app's launcher activity. */
    public static void createShortcut(Activity activity, String name) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher));
        install.putExtra("duplicate", false);
        activity.sendBroadcast(install);
    }

    /** The text of an asset file, or null when it cannot be read. */
    public static String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }

    /** The bundled cover of an album that has no poster: the player's for a played page, else the default. */
    public static int getResourceId(String albumId) {
        return albumId != null && albumId.startsWith("browser_yingyin_") ? com.baidu.movie.R.drawable.titlebar_yingyin_selector
                : com.baidu.movie.R.drawable.video_pic_default;
    }

    private static long sniffStart;

    /** Notes the start of a sniff; markEnd logs how long it took. */
    public static void markStart() {
        sniffStart = System.currentTimeMillis();
    }

    public static void markEnd() {
        android.util.Log.d("Sniffer", "sniff took " + (System.currentTimeMillis() - sniffStart) + " ms");
    }

    /** Counts a sniff sent to the gate (small sites) in the stats. */
    public static void reportGateUse() {
        StatsReporter.trackEvent(com.baidu.video.VideoApplication.getInstance(), "sniffer_gate", "", 1, null);
    }

    /** Counts a sniff answered by the local sniffer in the stats. */
    public static void reportCallbackUse() {
        StatsReporter.trackEvent(com.baidu.video.VideoApplication.getInstance(), "sniffer_local", "", 1, null);
    }

    /** True for a page on one of the big sites that SiteNameMapper names. */
    public static boolean isBigSite(String url) {
        return !isEmpty(extractSite(url));
    }

    /** The big site's domain for a page url ("letv.com"), "" for other sites. */
    public static String extractSite(String url) {
        SiteNameMapper mapper = (SiteNameMapper) SiteNameMapperFactory.create(com.baidu.video.VideoApplication.getInstance());
        String host = UrlUtils.getDomain(url);
        String name = mapper == null || isEmpty(host) ? null : mapper.getSiteName(host);
        String site = name == null ? null : mapper.getSiteName(name);
        return site == null ? "" : site;
    }
}
