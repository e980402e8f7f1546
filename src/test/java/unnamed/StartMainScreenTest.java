package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartMainScreenTest {

    /** The page each navigation type opens, for the pages that are in the build. */
    private static final Map<Integer, Class<?>> PAGES = new HashMap<Integer, Class<?>>();

    static {
        PAGES.put(8193, VideoListFragment.class);
        PAGES.put(8199, VideoListFragment.class);
        PAGES.put(8194, PopularMovieFragment.class);
        PAGES.put(8195, CinemaListFragment.class);
        PAGES.put(8196, RankingFragment.class);
        PAGES.put(4099, EditableListFragment.class);
        PAGES.put(4100, PersonalHistoryFragment.class);
        PAGES.put(4101, PersonalOrderFragment.class);
        PAGES.put(4097, PersonalDownloadFragment.class);
        PAGES.put(4098, LocalVideoFragment.class);
        PAGES.put(16385, AppRecommendFragment.class);
    }

    @Test
    public void launcherEndsOnTheMainScreenWithTheHomeChannel() throws Exception {
        Activity main = StartRun.launchMainScreen();

        assertTrue(main instanceof VideoActivity);
        NavigationService navigation = (NavigationService) NavigationServiceFactory.create(main);
        assertEquals("home", navigation.getSelected().getTag());
        assertTrue(page(main) instanceof VideoListFragment);
        // The personal group comes from the shipped nav.json through the navigation table.
        assertNotNull(navigation.findByKeyInCategory("myaccount"));
    }

    @Test
    public void eachMenuItemOpensItsPageInTheContentFrame() throws Exception {
        Activity main = StartRun.launchMainScreen();
        VideoMenuFragment menu = (VideoMenuFragment) ((VideoActivity) main).getSupportFragmentManager()
                .findFragmentByTag("menu");
        ListView list = (ListView) main.findViewById(R.id.menu_list);
        NavigationService navigation = (NavigationService) NavigationServiceFactory.create(main);
        int opened = 0;
        for (int position = 0; position < menu.items.size(); position++) {
            NavigationItem item = (NavigationItem) menu.items.get(position);
            Class<?> pageClass = PAGES.get(item.getType());
            if (pageClass == null) {
                continue;
            }
            Fragment before = page(main);
            list.performItemClick(list.getChildAt(position), position, position);
            StartRun.idle(500);
            Fragment after = page(main);
            assertTrue(item.getName(), after != before && pageClass.isInstance(after));
            assertEquals(item, navigation.getSelected());
            opened++;
        }
        assertEquals(PAGES.size(), opened);
    }

    private static Fragment page(Activity main) {
        return ((VideoActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
