package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection;
import com.baidu.video.ui.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NearbyArea;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearbyMapHostShadow.class)
public class NearbyRadarTest {

    private static List<Integer> poiIds(ArrayList hotspots) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object hotspot : hotspots) {
            ids.add(((NearbyHotspotCollection.HotspotInfo) hotspot).mPoiId);
        }
        return ids;
    }

    @Test
    public void aScanListsTheHotspotsWithinTheRadiusAroundThePosition() throws Exception {
        VideoActivity main = NearbyTestSupport.startAt("39.9042,116.4074,Beijing,Dongcheng");
        NearbyTestSupport.openRadar(main, true);
        NearbyFragment radar = (NearbyFragment) NearbyTestSupport.page(main);

        NearbyTestSupport.scan(radar);

        // Six of the catalogue's hotspots lie within 5 km of the position, nearest first.
        assertEquals(java.util.Arrays.asList(101, 102, 103, 105, 104, 106), poiIds(radar.hotspotCollection.hotspots));
        assertTrue(StubServer.start().served().toString().contains("/getradaruser/?radius=5000&latitude=39.9042&longitude=116.4074"));
        assertEquals(View.VISIBLE, radar.rootView.findViewById(R.id.view_switcher).getVisibility());
        radar.rootView.findViewById(R.id.nearby_list_switcher).performClick();
        ListView list = (ListView) radar.rootView.findViewById(R.id.hotspots_list).findViewById(android.R.id.list);
        assertEquals(6, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void savingARadarVideoToTheHistoryReportsWhereItWasWatched() throws Exception {
        SettingsTestSupport.restartApp();
        DbTestSupport.reset();
        StubServer.start();
        UrlConfig.load();
        System.setProperty(LocationClient.LOCATION_PROPERTY, "31.2304,121.4737,Shanghai,People's Square");
        Album album = new Album();
        album.id = "nearby_video_1";
        album.title = "The Wild Orbit";
        album.type = 6;
        album.currentVideo.type = 6;
        album.currentVideo.name = "The Wild Orbit";
        album.currentVideo.pageUrl = "http://radar.video.example/media/detail/page/site-a/m003.mp4";
        album.currentVideo.referer = "http://radar.video.example/detail/page/site-a/m003";

        AlbumManager.getInstance().save(album);
        long deadline = System.currentTimeMillis() + 15000;
        while (NearbyArea.received("postradar").isEmpty() && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
        }

        JSONObject report = NearbyArea.received("postradar").get(0);
        assertEquals("adnative", report.getString("type"));
        JSONObject expected = new JSONObject()
                .put("phone_model", Build.MODEL.replace(" ", "-") + "-" + DeviceInfo.getDeviceId(RuntimeEnvironment.getApplication()))
                .put("video_name", "The Wild Orbit").put("video_bdhd", album.currentVideo.pageUrl)
                .put("video_site", album.currentVideo.referer).put("video_type", 6)
                .put("location_latitude", 31.2304).put("location_longitude", 121.4737)
                .put("user_addr", "People's Square").put("video_duration", 0);
        assertEquals(Base64Encoder.encode(expected.toString().getBytes("utf-8")), report.getString("info"));
        // The report's thread ends once the fix is handled.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof LocationThread) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
        DbTestSupport.reset();
    }
}
