package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AccountLoginTest.started;
import static unnamed.AccountLoginTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.baidu.movie.R;
import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;
import com.baidu.sapi2.ui.BindPhoneActivity;
import com.baidu.sapi2.ui.ForgetPwdActivity;
import com.baidu.sapi2.ui.LoginActivity;
import com.baidu.sapi2.ui.SocialLoginAcitivity;
import com.baidu.video.VideoApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/**
 * After the login: the bound-phone check and the phone binding, logging out, the social login and
 * the forgotten-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void loggedOut() {
        AccountManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void loggingOutClearsTheSession() throws Exception {
        final LoginActivity login = AccountLoginTest.openLogin();
        AccountLoginTest.submit(login, "demo", "demo123");
        waitFor(() -> SapiManager.getInstance().isLoggedIn());

        // The orders page's log-out button.
        PhoneBindingHelper.logout();
        assertFalse(SapiManager.getInstance().isLoggedIn());
        assertNull(SapiManager.getInstance().getCookie("uid"));
        waitFor(() -> StubServer.start().served().contains("POST /sapi/logout"));

        // Still logged out when the app starts again.
        VideoApplication app = VideoApplication.getInstance();
        SapiManager.getInstance().init(app, new SapiConfig("1", "video", app.getPackageName(),
                Domain.DOMAIN_ONLINE, BindType.IMPLICIT));
        assertFalse(SapiManager.getInstance().isLoggedIn());
    }

    @Test
    public void accountWithoutPhoneBindsOneAfterLogin() throws Exception {
        final LoginActivity login = AccountLoginTest.openLogin();
        AccountLoginTest.submit(login, "nophone", "nophone1");
        ShadowActivity.IntentForResult bind = started(login, BindPhoneActivity.class);
        assertEquals(4, bind.requestCode);
        assertEquals("1004", bind.intent.getStringExtra("baidu_uid"));

        final BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        ((EditText) page.findViewById(R.id.bind_edit)).setText("13700000004");
        page.findViewById(R.id.bind_phone_button).performClick();
        waitFor(() -> page.isFinishing());
        Intent data = shadowOf(page).getResultIntent();
        assertEquals("13700000004", data.getStringExtra("bound_phone"));
        assertEquals("13700000004", PhoneBindingHelper.getBoundPhone(page));

        // The login screen closes once the binding is done.
        shadowOf(login).receiveResult(bind.intent, Activity.RESULT_OK, data);
        waitFor(() -> login.isFinishing());

        // The service has the number; unbinding (the orders page's button) removes it.
        assertEquals("13700000004", PhoneBindingHelper.fetchBoundPhone(page, "1004"));
        assertTrue(PhoneBindingHelper.bindPhone(SapiManager.getInstance().getCookie("uid"), ""));
        assertNull(PhoneBindingHelper.fetchBoundPhone(page, "1004"));
    }

    @Test
    public void socialLoginReadsTheResultPage() throws Exception {
        LoginActivity login = AccountLoginTest.openLogin();
        GridView ways = (GridView) login.findViewById(R.id.sapi_social_ways);
        ways.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult social = started(login, SocialLoginAcitivity.class);
        final SocialLoginAcitivity page = Robolectric.buildActivity(SocialLoginAcitivity.class, social.intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.sapi_social_start_wv_show);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.start().base() + "/sapi/social/login?type=1&"));

        // The service's last page, as the page's script hands it to the bridge.
        String html = fetch(AccountManager.getInstance().getCallbackUrl() + "?type=1&name=weibo-fan");
        ((SocialLoginJsBridge) shadowOf(web).getJavascriptInterface("local_obj")).showSource(html);
        waitFor(() -> page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String uid = shadowOf(page).getResultIntent().getStringExtra("uid");
        assertTrue(SapiManager.getInstance().isLoggedIn());
        assertEquals(uid, SapiManager.getInstance().getCookie("uid"));
    }

    @Test
    public void forgottenPasswordOpensTheServicePage() throws Exception {
        LoginActivity login = AccountLoginTest.openLogin();
        login.findViewById(R.id.forget_password).performClick();
        Intent intent = started(login, ForgetPwdActivity.class).intent;
        ForgetPwdActivity page = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(StubServer.start().base() + "/passport/getpass?adapter=apps", url);
        assertTrue(fetch(url).contains("name=\"password\""));
    }

    private static String fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
