package com.baidu.video.event;

/**
 * What an event posted on the app's bus (unnamed.EventBus2) is about; eAll subscribes to every one.
 */
public enum EventId {
    eNone, eAll, eFatal, eAdressleisteSuggestList, eSearchKeyWordBySearchSite, eSearchKeyWordByHomeSite,
    eStartSearchSiteActivity, eMainTabActivity, eLocalTabActivity, eDownloadServiceDie, ePersonalSwitchTab,
    ePlayListUpdate, eNetStateChanged, eSDCardStateChanged, eFeedBackComplete, eImageNeedReload,
    eFriendAppNeedUpdate, eMoreAppNeedUpdate, eUpgradeCheckComplete, ePlayCoreCheckComplete, eStartPlay,
    eStopPlay, ePlayFail, eTaskCreate, eTaskStart, eTaskQueue, eTaskStop, eTaskRemove, eTaskComplete,
    eTaskError, eTaskPlay, eAlbumComplete, eAlbumNewest, eMainTabsHideOrShow, eBrowserHomeActivity,
    eBrowHomeListLayout, eBrowserAdressSearchSugList, eCollectUpdate
}
