package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection;
import com.baidu.video.model.NearbyVideoInfo;
import com.baidu.video.ui.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.NearbyArea;

/** A hotspot's videos: a tap on a hotspot of the radar's list opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearbyMapHostShadow.class)
public class NearbyHotspotTest {

    /** Taps the list row of the radar's n-th hotspot and opens the screen it starts. */
    private static UserDetailActivity openHotspot(NearbyFragment radar, int n) throws Exception {
        radar.rootView.findViewById(R.id.nearby_list_switcher).performClick();
        ListView list = (ListView) radar.rootView.findViewById(R.id.hotspots_list).findViewById(android.R.id.list);
        int row = n + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, row);
        Intent started = shadowOf(radar.getActivity()).getNextStartedActivity();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, started).setup().get();
        waitForVideos(detail);
        return detail;
    }

    private static VideoListAdapter videos(UserDetailActivity detail) {
        return UserDetailActivity.getPagerController(detail).videoAdapter;
    }

    private static void waitForVideos(UserDetailActivity detail) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            StartRun.settle(50);
        } while (videos(detail).getCount() == 0 && System.currentTimeMillis() < deadline);
    }

    private static List<String> titles(VideoListAdapter adapter) {
        List<String> titles = new ArrayList<String>();
        for (Object row : adapter.getDataList()) {
            titles.add(((IllegalVideo) row).info.getTitle());
        }
        return titles;
    }

    @Test
    public void aHotspotListsItsVideosAndASwipeMovesToTheNext() throws Exception {
        NearbyFragment radar = NearbyTestSupport.scannedRadar();
        UserDetailActivity detail = openHotspot(radar, 1);

        // Hotspot 102 (Wangfujing, the second nearest) has six videos in the catalogue.
        NearbyVideoFragment2 page = UserDetailActivity.getPagerController(detail);
        assertEquals(102, page.currentHotspot.mPoiId);
        assertEquals(6, videos(detail).getCount());

        // A leftward swipe steps to the next hotspot of the list (103, seven videos).
        long now = SystemClock.uptimeMillis();
        detail.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 250, 305, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 310, 0));
        long deadline = System.currentTimeMillis() + 10000;
        while (videos(detail).getCount() != 7 && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
        }
        assertEquals(103, page.currentHotspot.mPoiId);
        assertEquals(7, videos(detail).getCount());
    }

    @Test
    public void reportingCheckedVideosSendsThemWithTheHotspot() throws Exception {
        NearbyFragment radar = NearbyTestSupport.scannedRadar();
        UserDetailActivity detail = openHotspot(radar, 0);
        NearbyVideoFragment2 page = UserDetailActivity.getPagerController(detail);
        List<String> titles = titles(videos(detail));

        // Edit mode, check the first two rows, report and confirm.
        detail.findViewById(R.id.titlebar_edit).performClick();
        ListView list = (ListView) detail.findViewById(R.id.user_video_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        detail.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (NearbyArea.received("radarreport").isEmpty() && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
        }

        JSONObject report = NearbyArea.received("radarreport").get(0);
        assertEquals("adnative", report.getString("worktype"));
        JSONArray expected = new JSONArray();
        for (int i = 0; i < 2; i++) {
            NearbyVideoInfo video = ((IllegalVideo) videos(detail).getDataList().get(i)).info;
            NearbyHotspotCollection.HotspotInfo hotspot = page.currentHotspot;
            expected.put(new JSONObject().put("bdhd_url", video.getUrl()).put("latitude", hotspot.mLatitude)
                    .put("longitude", hotspot.mLongitude).put("poi_address", hotspot.mAddress)
                    .put("video_name", titles.get(i)));
        }
        assertEquals(Base64Encoder.encode(expected.toString().getBytes("utf-8")), report.getString("info"));
        assertTrue(!page.editMode);
    }
}
