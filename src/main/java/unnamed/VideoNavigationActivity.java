/*
 * Base activity for screens that open other parts of the app. Like TrackedActivity, it pairs
 * Analytics resume and pause calls and reports the time since the last resume to StatLogManager on
 * each pause. Its startActivity overrides catch launch failures and retry with
 * startActivityIfNeeded. The open methods each build an explicit Intent with string-keyed extras
 * and launch it through those overrides. All of them except openBrowserSearch then play a
 * slide-in-from-right transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserHomeActivity;
import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SearchActivity;
import com.baidu.video.ui.SettingsActivity;
import com.baidu.video.ui.UserDetailActivity;
import com.baidu.video.ui.VideoDetailActivity;
import com.baidu.video.ui.cinema.detail.CinemaDetailActivity;
import com.baidu.video.ui.cinema.detail.CinemaMovieSchedulesActivity;
import com.baidu.video.ui.movie.detail.MovieDetailActivity;
import com.baidu.video.ui.movie.schedules.MovieSchedulesActivity;

import java.util.ArrayList;

public class VideoNavigationActivity extends BaseActivity {
    private static final String TAG = VideoNavigationActivity.class
            .getSimpleName();
    /**
     * Set at construction and reset in each onResume, so onPause measures only the latest resumed
     * stretch. For example, resumed at 5000 ms and paused at 9000 ms, it reports (5000, 4000).
     */
    protected long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onResume(this);
        this.startTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPause(this);
        long l = System.currentTimeMillis() - this.startTime;
        StatLogManager.getInstance(getApplicationContext()).reportPlayDuration(this.startTime, l);
    }

    /**
     * If the normal launch throws, the intent is retried with startActivityIfNeeded and request
     * code -1, which asks for no result.
     */
    @Override
    public void startActivity(Intent paramIntent) {
        try {
            super.startActivity(paramIntent);
        } catch (Exception localException) {
            Log.e(TAG, "startActivity.error=" + localException.toString());
            localException.printStackTrace();
            startActivityIfNeeded(paramIntent, -1);
        }
    }

    /**
     * Same fallback as startActivity, but the retry keeps the caller's request code, so a
     * non-negative code can still get a result.
     */
    @Override
    public void startActivityForResult(Intent paramIntent, int paramInt) {
        try {
            super.startActivityForResult(paramIntent, paramInt);
        } catch (Exception localException) {
            Log.e(TAG, "startActivity.error=" + localException.toString());
            localException.printStackTrace();
            startActivityIfNeeded(paramIntent, paramInt);
        }
    }

    /**
     * Delegates with an empty topic, so VideoDetailActivity always receives a videoTopic extra.
     */
    public void openVideoDetail(String paramString, int paramInt) {
        openVideoDetailWithTopic(paramString, paramInt, "");
    }

    public final void openVideoDetailWithTopic(String paramString1,
                                               int paramInt,
                                               String paramString2) {
        Intent localIntent = new Intent(this, VideoDetailActivity.class);
        localIntent.putExtra("videoid", paramString1);
        localIntent.putExtra("videoType", paramInt);
        localIntent.putExtra("videoTopic", paramString2);
        startActivity(localIntent);
        // overridePendingTransition takes effect only right after a startActivity call, which is
        // why each open method calls it last.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public final void openMovieDetail(String paramString, int paramInt) {
        Intent localIntent = new Intent(this, MovieDetailActivity.class);
        localIntent.putExtra("videoid", paramString);
        localIntent.putExtra("movie_show_type", paramInt);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * The raw ArrayList goes in as a Serializable extra, so every element must be serializable or
     * the intent cannot be marshalled for launch.
     */
    public void openUserDetail(ArrayList paramArrayList, int paramInt) {
        Intent localIntent = new Intent();
        // setClassName with this app's package names the same component that new Intent(this,
        // UserDetailActivity.class) would.
        localIntent.setClassName(getPackageName(), UserDetailActivity.class.getName());
        localIntent.putExtra("user_info_list", paramArrayList);
        localIntent.putExtra("user_index", paramInt);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public final void openCinemaDetail(String paramString1, String paramString2) {
        Intent localIntent = new Intent(this, CinemaDetailActivity.class);
        localIntent.putExtra("cinema_id", paramString1);
        localIntent.putExtra("cinema_name", paramString2);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Adds movie_id and movie_name to the two cinema extras that openCinemaDetail sends, so the
     * schedules screen gets both the cinema and the movie.
     */
    public final void openCinemaSchedules(String paramString1, String paramString2,
                                          String paramString3, String paramString4) {
        Intent localIntent = new Intent(this, CinemaMovieSchedulesActivity.class);
        localIntent.putExtra("cinema_id", paramString1);
        localIntent.putExtra("cinema_name", paramString2);
        localIntent.putExtra("movie_id", paramString3);
        localIntent.putExtra("movie_name", paramString4);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void openMovieSchedules(String paramString1, String paramString2) {
        Intent localIntent = new Intent(this, MovieSchedulesActivity.class);
        localIntent.putExtra("movie_id", paramString1);
        localIntent.putExtra("movie_name", paramString2);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void openBrowserUrl(String paramString) {
        Intent localIntent = new Intent(this, BrowserHomeActivity.class);
        localIntent.putExtra("video_url", paramString);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Adds from_video_detail and, unlike the other open methods, keeps the default transition.
     */
    public void openBrowserSearch(String paramString) {
        Intent localIntent = new Intent(this, BrowserHomeActivity.class);
        localIntent.putExtra("searchKey", paramString);
        localIntent.putExtra("from_video_detail", true);
        startActivity(localIntent);
    }

    /**
     * Sends the argument as searchUrl together with from_video_search. openBrowserUrl sends
     * video_url and openBrowserSearch sends searchKey to the same browser activity.
     */
    public final void openBrowserSearchResult(String paramString) {
        Intent localIntent = new Intent(this, BrowserHomeActivity.class);
        localIntent.putExtra("searchUrl", paramString);
        localIntent.putExtra("from_video_search", true);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public final void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public final void openFeedback() {
        Intent localIntent = new Intent(this, FeedbackActivity.class);
        startActivity(localIntent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
