package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.video.ui.VideoDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper for the detail, favourites and history tests: opens the detail screen as
 * VideoNavigationActivity.openVideoDetailWithTopic does, and waits for background work while
 * running the main looper.
 */
final class DetailTestSupport {
    private DetailTestSupport() {
    }

    static VideoDetailActivity openDetail(String id, int type, String topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("videoid", id);
        intent.putExtra("videoType", type);
        intent.putExtra("videoTopic", topic);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    static VideoDetailFragment fragment(VideoDetailActivity activity) {
        return (VideoDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible buttons under the view. */
    static List<String> buttonTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof Button) {
            texts.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(buttonTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
