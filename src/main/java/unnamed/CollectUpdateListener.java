/*
 * On a collection-update bus event, saves NearbyVideoFragment's items through its presenter, but
 * only while the fragment is attached and not resumed; other event ids are ignored.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class CollectUpdateListener implements EventListener {
    final NearbyVideoFragment fragment;

    CollectUpdateListener(NearbyVideoFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public final void onEvent(EventId id, Event e) {
        switch(id) {
            case eCollectUpdate:
                if (!fragment.isAdded()) {
                    break;
                }
                // While resumed is set nothing is saved here; onResume resaves a non-empty list
                // each time the page comes back.
                if (!fragment.resumed && fragment.dataLoader != null) {
                    fragment.dataLoader.saveVideos(fragment.items);
                }
        }
    }
}
