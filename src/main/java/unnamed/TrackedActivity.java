/*
 * Activity base that pairs Analytics resume and pause calls. On each pause it reports to
 * StatLogManager the time since the last resume: resumed at 1000 ms and paused at 4000 ms, it
 * passes 1000 and 3000.
 */
package unnamed;

import android.app.Activity;

public class TrackedActivity extends Activity{
    protected long startTime = System.currentTimeMillis();

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
        long l = System.currentTimeMillis() - this.startTime;
        StatLogManager.getInstance(getApplicationContext()).reportPlayDuration(startTime,l);
    }

}
