/*
 * Reloads history into the fragment's shared list through its controller whenever the event bus
 * delivers ePlayListUpdate; other events are ignored.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class PersonalHistoryEventListener implements EventListener {

	final PersonalHistoryFragment fragment;

	PersonalHistoryEventListener(PersonalHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(EventId id, Event data) {
		switch (id) {
		case ePlayListUpdate: {
			fragment.controller.loadHistory(fragment.selectedItems);
			break;
		}
		}

	}

}
