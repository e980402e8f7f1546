package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AccountLoginTest.errorTextOf;
import static unnamed.AccountLoginTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.movie.R;
import com.baidu.sapi2.ui.LoginActivity;
import com.baidu.sapi2.ui.RegistActivity;
import com.baidu.sapi2.ui.SmsCodeActivity;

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
 * Registration from the login screen's right button: the typed data, the SMS code, the new
 * account's login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRegistTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** RegistActivity as the login screen opens it, after the data check sent the SMS code. */
    private static SmsCodeActivity registerUpToSmsCode(String user, String password, final String phone) throws Exception {
        LoginActivity login = AccountLoginTest.openLogin();
        login.findViewById(R.id.title_btn_right).performClick();
        ShadowActivity.IntentForResult regist = AccountLoginTest.started(login, RegistActivity.class);
        final RegistActivity page = Robolectric.buildActivity(RegistActivity.class, regist.intent).setup().get();
        ((EditText) page.findViewById(R.id.username)).setText(user);
        ((EditText) page.findViewById(R.id.password)).setText(password);
        ((EditText) page.findViewById(R.id.phone)).setText(phone);
        page.findViewById(R.id.regist).performClick();
        Intent sms = AccountLoginTest.started(page, SmsCodeActivity.class).intent;
        return Robolectric.buildActivity(SmsCodeActivity.class, sms).setup().get();
    }

    @Before
    public void loggedOut() {
        AccountManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void registrationWithTheRightSmsCodeMakesAUserWhoCanLogIn() throws Exception {
        String phone = "13900000011";
        final SmsCodeActivity sms = registerUpToSmsCode("newuser11", "secret12", phone);
        ((EditText) sms.findViewById(R.id.smscode)).setText(AccountArea.get().lastSmsCode(phone));
        sms.findViewById(R.id.done).performClick();
        waitFor(() -> sms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertNotNull(shadowOf(sms).getResultIntent().getStringExtra("bduss"));

        // Logged out, the new account logs in with its name and password.
        SapiManager.getInstance().logout();
        assertFalse(SapiManager.getInstance().isLoggedIn());
        final LoginActivity login = AccountLoginTest.openLogin();
        AccountLoginTest.submit(login, "newuser11", "secret12");
        waitFor(() -> SapiManager.getInstance().isLoggedIn());
        assertEquals("newuser11", AccountManager.getInstance().getUserInfo().userName);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String phone = "13900000012";
        final SmsCodeActivity sms = registerUpToSmsCode("newuser12", "secret12", phone);
        String code = AccountArea.get().lastSmsCode(phone);
        ((EditText) sms.findViewById(R.id.smscode)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.done).performClick();
        final String error = sms.getString(SapiResourceIds.sapi_smscode_error);
        waitFor(() -> error.equals(errorTextOf(sms)));
        assertFalse(sms.isFinishing());
        assertFalse(SapiManager.getInstance().isLoggedIn());
    }

    @Test
    public void takenUserNameIsRefusedBeforeAnySms() throws Exception {
        LoginActivity login = AccountLoginTest.openLogin();
        login.findViewById(R.id.title_btn_right).performClick();
        Intent intent = AccountLoginTest.started(login, RegistActivity.class).intent;
        final RegistActivity page = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.username)).setText("demo");
        ((EditText) page.findViewById(R.id.password)).setText("secret12");
        ((EditText) page.findViewById(R.id.phone)).setText("13900000013");
        page.findViewById(R.id.regist).performClick();
        final String error = page.getString(SapiResourceIds.sapi_username_exist);
        waitFor(() -> error.equals(errorTextOf(page)));
        assertTrue(AccountArea.get().lastSmsCode("13900000013") == null);
    }
}
