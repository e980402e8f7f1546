package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The radar's whole-city tab: the videos watched around the city, most played first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearbyMapHostShadow.class)
public class NearbyCityTest {

    @Test
    public void theCityTabListsTheFirstPageOfWatchedVideos() throws Exception {
        NearbyFragment radar = NearbyTestSupport.scannedRadar();
        radar.rootView.findViewById(R.id.nearby_city_switcher).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (radar.cityFragment.items.size() == 0 && System.currentTimeMillis() < deadline) {
            StartRun.settle(50);
        }

        assertEquals(12, radar.cityFragment.items.size());
        assertTrue(radar.cityFragment.pageData.hasMore());
        VideoItem first = (VideoItem) radar.cityFragment.items.get(0);
        VideoItem second = (VideoItem) radar.cityFragment.items.get(1);
        assertTrue(first.hot >= second.hot);
        assertEquals(first.videoId, first.album.id);
        assertTrue(StubServer.start().served().toString().contains("/getradarlist/?req=&page=1"));
    }
}
