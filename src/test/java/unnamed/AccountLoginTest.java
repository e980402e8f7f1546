package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;
import com.baidu.sapi2.ui.FillUnameActivity;
import com.baidu.sapi2.ui.LoginActivity;
import com.baidu.video.VideoApplication;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AccountArea;
import stubserver.StubServer;

/**
 * Login from the orders page's entry (SapiManager.login) through LoginActivity against the
 * sign-in stand-in: the session, the wrong password, the captcha and the fill-name screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity started (for a result or not) that is of the class, skipping others. */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> cls) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next == null) {
                Thread.sleep(20);
            } else if (next.intent.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getName() + " was not started");
    }

    /** The login screen as SapiManager.login opens it from a page. */
    static LoginActivity openLogin() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SapiManager.getInstance().login(new LoginListener() {
        }, page);
        Intent intent = started(page, LoginActivity.class).intent;
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    static void submit(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    static String errorTextOf(Activity page) {
        return ((TextView) page.findViewById(R.id.error_text)).getText().toString();
    }

    @Before
    public void loggedOut() {
        // The account facade outlives the app between tests; each test starts logged out.
        AccountManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void tableUserLogsInAndStaysLoggedInAfterRestart() throws Exception {
        final LoginActivity login = openLogin();
        // Text pasted at the cursor loses its spaces; the cursor stays within the shorter text.
        EditText username = (EditText) login.findViewById(R.id.username);
        username.getText().insert(0, "de  mo");
        assertEquals("demo", username.getText().toString());
        submit(login, "demo", "demo123");
        // Logged in, then the bound-phone check finds the user's phone and the screen closes.
        waitFor(() -> login.isFinishing());
        ShadowActivity shadow = shadowOf(login);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("1001", shadow.getResultIntent().getStringExtra("uid"));
        assertEquals("demo", shadow.getResultIntent().getStringExtra("username"));
        assertEquals("13800000001", PhoneBindingHelper.getBoundPhone(login));

        // A new start of the app reads the saved account.
        AccountManager.getInstance().setCurrentAccount(null);
        VideoApplication app = VideoApplication.getInstance();
        SapiManager.getInstance().init(app, new SapiConfig("1", "video", app.getPackageName(),
                Domain.DOMAIN_ONLINE, BindType.IMPLICIT));
        assertTrue(SapiManager.getInstance().isLoggedIn());
        assertEquals("1001", SapiManager.getInstance().getCookie("uid"));
        assertTrue(PhoneBindingHelper.isLoggedIn());
        assertEquals("demo", AccountManager.getInstance().getUserInfo().userName);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() throws Exception {
        final LoginActivity login = openLogin();
        submit(login, "demo@mail.example", "wrong-pass");
        final String wrong = login.getString(SapiResourceIds.sapi_password_wrong);
        waitFor(() -> wrong.equals(errorTextOf(login)));
        assertEquals(View.VISIBLE, login.findViewById(R.id.normal_tip).getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(SapiManager.getInstance().isLoggedIn());
        assertNull(SapiManager.getInstance().getCookie("uid"));
    }

    @Test
    public void afterThreeWrongPasswordsTheCaptchaIsAskedAndChecked() throws Exception {
        final LoginActivity login = openLogin();
        login.findViewById(R.id.phone_login_tab).performClick();
        for (int i = 0; i < 3; i++) {
            ((EditText) login.findViewById(R.id.phone)).setText("13800000002");
            ((EditText) login.findViewById(R.id.phone_password)).setText("wrong-" + i);
            login.findViewById(R.id.phone_login).performClick();
            final String wrong = login.getString(SapiResourceIds.sapi_password_wrong);
            waitFor(() -> wrong.equals(((TextView) login.findViewById(R.id.phone_error_text)).getText().toString()));
            ((TextView) login.findViewById(R.id.phone_error_text)).setText("");
        }
        ((EditText) login.findViewById(R.id.phone_password)).setText("phone123");
        login.findViewById(R.id.phone_login).performClick();
        // The service wants the captcha: its row shows with the image fetched for it.
        waitFor(() -> login.findViewById(R.id.phone_verifycode_layout).getVisibility() == View.VISIBLE
                && login.findViewById(R.id.phone_verifycodeImg).getVisibility() == View.VISIBLE);
        assertFalse(SapiManager.getInstance().isLoggedIn());
        String vcodeStr = lastCaptcha();
        ((EditText) login.findViewById(R.id.phone_verifycode)).setText(AccountArea.get().captchaText(vcodeStr));
        login.findViewById(R.id.phone_login).performClick();
        waitFor(() -> SapiManager.getInstance().isLoggedIn());
        assertEquals("1002", SapiManager.getInstance().getCookie("uid"));
    }

    /** The vcodestr of the last captcha image the app fetched. */
    private static String lastCaptcha() {
        String last = null;
        for (String s : StubServer.start().served()) {
            if (s.startsWith("GET /cgi-bin/genimage?")) {
                last = s.substring("GET /cgi-bin/genimage?".length());
            }
        }
        return last;
    }

    @Test
    public void accountWithoutUserNameFillsItIn() throws Exception {
        final LoginActivity login = openLogin();
        login.findViewById(R.id.phone_login_tab).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.phone_password)).setText("phone123");
        login.findViewById(R.id.phone_login).performClick();
        ShadowActivity.IntentForResult fill = started(login, FillUnameActivity.class);
        assertEquals(2, fill.requestCode);

        final FillUnameActivity page = Robolectric.buildActivity(FillUnameActivity.class, fill.intent).setup().get();
        ((EditText) page.findViewById(R.id.username)).setText("phoneuser" + System.nanoTime() % 100000);
        page.findViewById(R.id.done).performClick();
        waitFor(() -> page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The new tokens of the account, which the login screen hands on.
        assertEquals(AccountManager.getInstance().getCookie("bduss"), result.getStringExtra("bduss"));
        assertEquals(AccountManager.getInstance().getCookie("ptoken"), result.getStringExtra("ptoken"));
        assertEquals(AccountManager.getInstance().getCookie("stoken"), result.getStringExtra("stoken"));
        assertTrue(AccountManager.getInstance().getUserInfo().userName.startsWith("phoneuser"));
    }
}
