package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbyScratchTest {
    @Test
    public void spin() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        View v = new View(a);
        root.addView(v, 200, 200);
        a.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        RotateAnimation r = new RotateAnimation(0, 360, 100, 100);
        r.setDuration(3000);
        r.setRepeatCount(-1);
        final int[] repeats = new int[1];
        r.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) { System.out.println("START"); }
            public void onAnimationEnd(Animation animation) { }
            public void onAnimationRepeat(Animation animation) { repeats[0]++; System.out.println("REPEAT"); }
        });
        v.startAnimation(r);
        long t = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            System.out.println("idle " + i + " " + (System.currentTimeMillis() - t) + " repeats " + repeats[0]);
        }
    }
}
