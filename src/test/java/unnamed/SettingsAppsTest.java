package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The recommended-apps page (a web page with a full retry) and the game box (a list of games from
 * the server).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppsTest {

    @Before
    public void setUp() {
        StubServer.start();
        UrlConfig.load();
    }

    private static WebView webView(ThirdAppsActivity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.webviewcontainer);
        return (WebView) container.getChildAt(0);
    }

    @Test
    public void recommendedAppsLoadTheirPageAndRetryAfterAnError() {
        ThirdAppsActivity activity = Robolectric.buildActivity(ThirdAppsActivity.class).setup().get();
        SettingsTestSupport.idleMain();
        WebView web = webView(activity);
        String page = StubServer.start().base() + "/static/img/vsapp/nativeappvideoanroid.html";
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());

        shadow.getWebViewClient().onReceivedError(web, -2, "host lookup", page);
        SettingsTestSupport.idleMain();
        View error = findTagged(activity.getWindow().getDecorView());
        web.loadUrl("about:blank");
        error.performClick();
        SettingsTestSupport.idleMain();
        assertEquals(page, shadow.getLastLoadedUrl());
    }

    private static View findTagged(View view) {
        if (Integer.valueOf(R.id.btn_full_retry).equals(view.getTag()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTagged(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theGameBoxListsTheServersGames() throws Exception {
        VideoActivity main = (VideoActivity) StartRun.launchMainScreen();
        main.openGame();
        Dialog box = ShadowDialog.getLatestDialog();
        SettingsTestSupport.waitFor(() -> gameList(box).getCount() == 3);
        ListView games = gameList(box);
        assertEquals("Puzzle Garden", games.getItemAtPosition(0));

        box.onBackPressed();
        assertTrue(!box.isShowing());
    }

    private static ListView gameList(Dialog box) {
        return findList(box.getWindow().getDecorView());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
