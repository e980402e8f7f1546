package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.video.push.PushMessageService;
import com.baidu.video.push.PushRegisterService;
import com.baidu.video.push.VSPushService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.NearbyArea;
import stubserver.StubServer;

/**
 * The push service's broadcasts, as PushMessageReceiver handles them, the registration, and the
 * app's own (VS) push channel asked at start.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPushTest {
    private Application app;

    @Before
    public void setUp() {
        SettingsTestSupport.restartApp();
        StubServer.start();
        UrlConfig.load();
        app = RuntimeEnvironment.getApplication();
    }

    /** The next service the app starts, waited for until the deadline; null when none. */
    private Intent nextStartedService(long deadline) throws InterruptedException {
        Intent started = null;
        while (started == null && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }

    private void broadcastMessage(String text) {
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", text.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageIsShownAsANotificationWhilePushIsOn() throws Exception {
        String text = "{\"messageInfo\":{\"category\":\"new_movie\",\"title\":\"The Wild Orbit\",\"description\":\"Now showing\"}}";
        broadcastMessage(text);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushMessageService.ACTION_PUSH_MESSAGE, started.getAction());
        assertEquals(text, started.getStringExtra("KEY_PUSH_MESSAGE"));
        Robolectric.buildIntentService(PushMessageService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("The Wild Orbit", shadowOf(shown).getContentTitle());
        assertEquals("Now showing", shadowOf(shown).getContentText());
    }

    @Test
    public void aMessageIsDroppedWhenTheUserTurnedPushOff() {
        ((ConfigManager) ConfigManagerProvider.getConfigManager(app)).setSettingsPushEnable(false);
        broadcastMessage("{\"messageInfo\":{\"category\":\"new_movie\"}}");
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theDeviceIsRegisteredUnderTheUserIdThePushServiceBindsTo() throws Exception {
        ServiceController<PushRegisterService> service = Robolectric.buildService(PushRegisterService.class,
                new Intent(PushRegisterService.ACTION_REGISTER)).create().startCommand(0, 1);
        // The token comes from the message server; the push service's bind answer comes back
        // through PushMessageReceiver, which starts the service again with the user id.
        long deadline = System.currentTimeMillis() + 10000;
        Intent register = nextStartedService(deadline);
        assertEquals(PushRegisterService.ACTION_PUSH_REGISTER, register.getAction());
        String userId = register.getStringExtra("user_id");
        assertTrue(userId.length() > 1);

        service.withIntent(register).startCommand(0, 2);
        while (NearbyArea.received("register").isEmpty() && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
        }
        JSONObject registration = NearbyArea.received("register").get(0);
        assertEquals(userId, registration.getString("did"));
        assertEquals("1", registration.getString("st"));
        StartRun.settle(200);
        assertTrue(((ConfigManager) ConfigManagerProvider.getConfigManager(app)).getPushRegisteredTime() > 0);
    }

    @Test
    public void aVsPushMessageWaitingOnTheServerIsShownAfterTheStart() throws Exception {
        StartRun.launchMainScreen();
        Intent vsPush = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
            if (VSPushService.class.getName().equals(started.getComponent().getClassName())) {
                vsPush = started;
            }
        }
        assertNotNull(vsPush);
        Robolectric.buildService(VSPushService.class, vsPush).create().startCommand(0, 1);
        Intent message = nextStartedService(System.currentTimeMillis() + 10000);
        assertEquals(PushMessageService.ACTION_PUSH_MESSAGE, message.getAction());
        // Only the message of the app's source and version is waiting.
        assertNull(shadowOf(app).getNextStartedService());

        Robolectric.buildIntentService(PushMessageService.class, message).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("River of Stars", shadowOf(shown).getContentTitle());
        assertEquals("Now showing near you", shadowOf(shown).getContentText());
    }
}
