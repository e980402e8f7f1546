package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.model.NearbyHotspotCollection;
import com.baidu.video.ui.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
