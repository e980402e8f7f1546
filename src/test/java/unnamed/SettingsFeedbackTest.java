package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.EditText;

import com.baidu.movie.R;
import com.baidu.video.ui.FeedbackActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.SettingsArea;
import stubserver.StubServer;

/**
 * The feedback page sends its content and contact to the feedback address; an empty content is
 * refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static FeedbackActivity open() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        SettingsTestSupport.idleMain();
        return activity;
    }

    @Test
    public void feedbackReachesTheServerAndClosesThePage() throws Exception {
        // A device model with a space still makes a valid request URL.
        String model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel Test 9");
        try {
            sendsFeedback();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
    }

    private void sendsFeedback() throws Exception {
        final int before = SettingsArea.received("feedback").size();
        FeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("The list stops at page 3 & more");
        ((EditText) activity.findViewById(R.id.contact_edit_text)).setText("me@example.org");

        activity.findViewById(R.id.titlebar_button).performClick();
        SettingsTestSupport.waitFor(() -> SettingsArea.received("feedback").size() > before && activity.isFinishing());

        JSONObject sent = (JSONObject) SettingsArea.received("feedback").get(before);
        assertEquals("The list stops at page 3 & more", sent.getString("content"));
        assertEquals("me@example.org", sent.getString("contact"));
        assertEquals("Pixel Test 9", sent.getString("dev"));
        assertEquals(AppConstants.serverAppName, sent.getString("appname"));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyContentIsNotSent() throws Exception {
        int before = SettingsArea.received("feedback").size();
        FeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("   ");
        ((EditText) activity.findViewById(R.id.contact_edit_text)).setText("me@example.org");

        activity.findViewById(R.id.titlebar_button).performClick();
        Thread.sleep(300);
        SettingsTestSupport.idleMain();

        assertEquals(before, SettingsArea.received("feedback").size());
        assertEquals(activity.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
