/*
 * Builds the side navigation menu and opens pages through the host VideoActivity.
 * onActivityCreated fills one list with a header row followed by that group's items, for channel,
 * personal and, on regular channels, more. It then reopens the saved selection and highlights it.
 * Taps, the restored selection and calls to selectItem or showLoadingView all mark an item in the
 * adapter and save it through VideoDataProvider, which is where getSelected reads it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoMenuFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = VideoMenuFragment.class.getSimpleName();
    private VideoActivity hostActivity = null;
    VideoDataProvider provider = null;
    /**
     * Headers and group items in display order; the adapter is built on this list and
     * MenuItemClickListener indexes it by tapped position, so the two must stay in step.
     */
    final ArrayList items = new ArrayList();
    NavigationMenuAdapter menuAdapter = null;
    private ImageButton feedbackButton = null;
    private ImageButton settingsButton = null;
    private ListView menuList = null;
    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

    /**
     * No message is handled here.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.hostActivity = (VideoActivity) getActivity();
        this.provider = new VideoDataProvider(this.hostActivity.getApplicationContext(), this.handler);
        // Cleared first so that a repeated call does not duplicate rows.
        this.items.clear();
        this.items.add(new NavigationItem(0, getString(R.string.channel)));
        this.items.addAll(this.provider.getVideosByType(8192));
        this.items.add(new NavigationItem(0, getString(R.string.personal)));
        this.items.addAll(this.provider.getVideosByType(4096));
        VideoActivity videoActivity = this.hostActivity;
        if (AppConstants.isRegularChannel()) {
            this.items.add(new NavigationItem(0, getString(R.string.more)));
            this.items.addAll(this.provider.getVideosByType(16384));
        }
        this.feedbackButton = (ImageButton) this.hostActivity.findViewById(R.id.feedback);
        this.settingsButton = (ImageButton) this.hostActivity.findViewById(R.id.settings);
        this.menuList = (ListView) this.hostActivity.findViewById(R.id.menu_list);
        this.menuAdapter = new NavigationMenuAdapter(getActivity(), this.items);
        this.menuList.setAdapter(this.menuAdapter);
        this.feedbackButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        this.menuList.setOnItemClickListener(this.itemClickListener);
        NavigationService navigationService = this.provider.dataSource;
        NavigationItem selectedNav = navigationService.getSelected();
        // The saved selection is opened before the list is searched for it. Matching uses name
        // plus masked group, so equal names in different groups stay apart, e.g. a saved type of
        // 0x2005 masks to 0x2000 and matches only channel items.
        dispatchNavigation(selectedNav.getType(), selectedNav.getName());
        int type = selectedNav.getType();
        String tag = selectedNav.getName();
        // the top bits of the type identify the navigation group
        int sourceType = type & 0xf000;
        Iterator iterator = this.items.iterator();
        // Every match is highlighted and saved again, not only the first.
        while (iterator.hasNext()) {
            NavigationItem item = (NavigationItem) iterator.next();
            if (item.getName().equals(tag) && sourceType == (item.getType() & 0xf000)) {
                this.menuAdapter.setSelectedItem(item);
                this.provider.saveItem(item);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Highlights and saves an item without dispatching it to a page.
     */
    public final void selectItem(NavigationItem item) {
        this.menuAdapter.setSelectedItem(item);
        this.provider.saveItem(item);
    }

    /**
     * Selects the items whose tag and masked group match, as onActivityCreated does by name; no
     * page is opened.
     */
    public final void showLoadingView(int type, String tag) {
        int dataType = type & 0xf000;
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            NavigationItem item = (NavigationItem) iterator.next();
            if (item.getTag().equals(tag) && dataType == (item.getType() & 0xf000)) {
                this.menuAdapter.setSelectedItem(item);
                this.provider.saveItem(item);
            }
        }
    }

    /**
     * Opens the page for the type's group (0x1000 or 4096 personal, 0x2000 or 8192 channel, 0x4000
     * or 16384 more) and returns whether the activity showed it; any other group returns false. A
     * navigation event with the tag is recorded whatever the outcome.
     */
    final boolean dispatchNavigation(int type, String tag) {
        boolean result = false;
        switch (0xf000 & type) {
            case 4096:
                result = this.hostActivity.showPersonalPage(type, tag);
                break;
            case 8192:
                result = this.hostActivity.showChannelPage(type, tag);
                break;
            case 16384:
                result = this.hostActivity.showMorePage(type, tag);
                break;
        }
        StatsReporter.getInstance();
        StatsReporter.trackStringEvent(getActivity(), "导航_" + tag);
        return result;
    }

    /**
     * The feedback and settings buttons open their activity screens and report a nav click with a
     * fixed code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                this.hostActivity.openFeedback();
                StatsReporter.getInstance();
                StatsReporter.trackNavClick(getActivity(), 10002);
                return;
            case R.id.settings:
                this.hostActivity.openSettings();
                StatsReporter.getInstance();
                StatsReporter.trackNavClick(getActivity(), 10004);
                return;
            default:
                return;
        }
    }
}
