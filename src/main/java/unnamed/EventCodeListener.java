/*
 * Handles app events for MovieDetailFragment by turning each EventId into a fixed int code through
 * a lazily built table, then switching on that code. Only two codes act. Code 28 (eTaskRemove)
 * re-marks downloaded episodes under the same cache or download-state condition the broadcast
 * receiver uses. Code 12 (ePlayListUpdate) reloads the detail from cache. Every other id falls to
 * the default branch.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.event.EventId;

final class EventCodeListener implements EventListener {
	/**
	 * Built on the first getEventCodes call and shared by all instances; it stays null until then.
	 */
	private static int[] eventCodes;
	final MovieDetailFragment owner;

	EventCodeListener(MovieDetailFragment owner) {
		this.owner = owner;
	}

	// Maps each event id to a fixed code; ids missing at runtime are skipped.
	private static int[] getEventCodes() {
		// The cache has no lock: two threads calling first may each build a table, but both tables
		// get the same contents.
		int[] codes = eventCodes;
		if (codes != null) {
			return codes;
		}
		// Sized by the enum's constant count, so any ordinal indexes into it. Ids given no code
		// keep 0, which matches no case in onEvent.
		codes = new int[EventId.values().length];
		try {
			// Each assignment has its own try, so a constant absent from EventId at run time skips
			// only that entry and the rest are still filled.
			codes[EventId.eAdressleisteSuggestList.ordinal()] = 4;
		} catch (NoSuchFieldError localNoSuchFieldError1) {
		}
		try {
			codes[EventId.eAlbumComplete.ordinal()] = 32;
		} catch (NoSuchFieldError localNoSuchFieldError2) {
		}
		try {
			codes[EventId.eAlbumNewest.ordinal()] = 33;
		} catch (NoSuchFieldError localNoSuchFieldError3) {
		}
		try {
			codes[EventId.eAll.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError4) {
		}
		try {
			codes[EventId.eBrowHomeListLayout.ordinal()] = 36;
		} catch (NoSuchFieldError localNoSuchFieldError5) {
		}
		try {
			codes[EventId.eBrowserAdressSearchSugList.ordinal()] = 37;
		} catch (NoSuchFieldError localNoSuchFieldError6) {
		}
		try {
			codes[EventId.eBrowserHomeActivity.ordinal()] = 35;
		} catch (NoSuchFieldError localNoSuchFieldError7) {
		}
		try {
			codes[EventId.eCollectUpdate.ordinal()] = 38;
		} catch (NoSuchFieldError localNoSuchFieldError8) {
		}
		try {
			codes[EventId.eDownloadServiceDie.ordinal()] = 10;
		} catch (NoSuchFieldError localNoSuchFieldError9) {
		}
		try {
			codes[EventId.eFatal.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError10) {
		}
		try {
			codes[EventId.eFeedBackComplete.ordinal()] = 15;
		} catch (NoSuchFieldError localNoSuchFieldError11) {
		}
		try {
			codes[EventId.eFriendAppNeedUpdate.ordinal()] = 17;
		} catch (NoSuchFieldError localNoSuchFieldError12) {
		}
		try {
			codes[EventId.eImageNeedReload.ordinal()] = 16;
		} catch (NoSuchFieldError localNoSuchFieldError13) {
		}
		try {
			codes[EventId.eLocalTabActivity.ordinal()] = 9;
		} catch (NoSuchFieldError localNoSuchFieldError14) {
		}
		try {
			codes[EventId.eMainTabActivity.ordinal()] = 8;
		} catch (NoSuchFieldError localNoSuchFieldError15) {
		}
		try {
			codes[EventId.eMainTabsHideOrShow.ordinal()] = 34;
		} catch (NoSuchFieldError localNoSuchFieldError16) {
		}
		try {
			codes[EventId.eMoreAppNeedUpdate.ordinal()] = 18;
		} catch (NoSuchFieldError localNoSuchFieldError17) {
		}
		try {
			codes[EventId.eNetStateChanged.ordinal()] = 13;
		} catch (NoSuchFieldError localNoSuchFieldError18) {
		}
		try {
			codes[EventId.eNone.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError19) {
		}
		try {
			codes[EventId.ePersonalSwitchTab.ordinal()] = 11;
		} catch (NoSuchFieldError localNoSuchFieldError20) {
		}
		try {
			codes[EventId.ePlayCoreCheckComplete.ordinal()] = 20;
		} catch (NoSuchFieldError localNoSuchFieldError21) {
		}
		try {
			codes[EventId.ePlayFail.ordinal()] = 23;
		} catch (NoSuchFieldError localNoSuchFieldError22) {
		}
		try {
			codes[EventId.ePlayListUpdate.ordinal()] = 12;
		} catch (NoSuchFieldError localNoSuchFieldError23) {
		}
		try {
			codes[EventId.eSDCardStateChanged.ordinal()] = 14;
		} catch (NoSuchFieldError localNoSuchFieldError24) {
		}
		try {
			codes[EventId.eSearchKeyWordByHomeSite.ordinal()] = 6;
		} catch (NoSuchFieldError localNoSuchFieldError25) {
		}
		try {
			codes[EventId.eSearchKeyWordBySearchSite.ordinal()] = 5;
		} catch (NoSuchFieldError localNoSuchFieldError26) {
		}
		try {
			codes[EventId.eStartPlay.ordinal()] = 21;
		} catch (NoSuchFieldError localNoSuchFieldError27) {
		}
		try {
			codes[EventId.eStartSearchSiteActivity.ordinal()] = 7;
		} catch (NoSuchFieldError localNoSuchFieldError28) {
		}
		try {
			codes[EventId.eStopPlay.ordinal()] = 22;
		} catch (NoSuchFieldError localNoSuchFieldError29) {
		}
		try {
			codes[EventId.eTaskComplete.ordinal()] = 29;
		} catch (NoSuchFieldError localNoSuchFieldError30) {
		}
		try {
			codes[EventId.eTaskCreate.ordinal()] = 24;
		} catch (NoSuchFieldError localNoSuchFieldError31) {
		}
		try {
			codes[EventId.eTaskError.ordinal()] = 30;
		} catch (NoSuchFieldError localNoSuchFieldError32) {
		}
		try {
			codes[EventId.eTaskPlay.ordinal()] = 31;
		} catch (NoSuchFieldError localNoSuchFieldError33) {
		}
		try {
			codes[EventId.eTaskQueue.ordinal()] = 26;
		} catch (NoSuchFieldError localNoSuchFieldError34) {
		}
		try {
			codes[EventId.eTaskRemove.ordinal()] = 28;
		} catch (NoSuchFieldError localNoSuchFieldError35) {
		}
		try {
			codes[EventId.eTaskStart.ordinal()] = 25;
		} catch (NoSuchFieldError localNoSuchFieldError36) {
		}
		try {
			codes[EventId.eTaskStop.ordinal()] = 27;
		} catch (NoSuchFieldError localNoSuchFieldError37) {
		}
		try {
			codes[EventId.eUpgradeCheckComplete.ordinal()] = 19;
		} catch (NoSuchFieldError localNoSuchFieldError38) {
		}
		// Later calls return this array directly without rebuilding it.
		eventCodes = codes;
		return codes;
	}

	@Override
	public void onEvent(EventId eventId, Event eventData) {
		Log.d(MovieDetailFragment.TAG, "onEvent...id=" + eventId);
		// Example: eTaskRemove's ordinal indexes a slot holding 28, so case 28 runs; eFatal maps
		// to 3 and ends in the default branch.
		switch (getEventCodes()[eventId.ordinal()]) {
			case 28:
				// Returns early unless the detail came from cache or mDownloadDbState is 1, the
				// same gate that DownloadBroadcastReceiver applies.
				if (!owner.mIsLoadedFromCache
						&& owner.mDownloadDbState != 1) {
					return;
				}
				Log.d(MovieDetailFragment.TAG,
						"mEventListener.loadDownloadsFromDB....");
				owner.mMovieDetailLoader.markDownloadedEpisodes(owner.mVideoDetail, owner.mDownloadList);
				return;
			// ePlayListUpdate reloads mVideoDetail from cache with no further condition.
			case 12:
				Log.d(MovieDetailFragment.TAG,
						"mEventListener...loadFromDB");
				owner.mMovieDetailLoader.loadFromCache(owner.mVideoDetail);
				return;
			default:
				return;
		}
	}
}
