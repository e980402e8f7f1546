/*
 * Declares the app's configuration store. It covers one-time flags for first boot, the main page,
 * the shortcut and the radar pages; user settings for gestures, push and radar; server-sent
 * switches; push registration data; stored city names and coordinates; and log limits. Resetting
 * comes from Resettable, and ConfigManagerImpl backs everything with a preference store.
 */
package unnamed;

import org.json.JSONException;

public interface ConfigManager extends Resettable {
    /**
     *
     * 首次启动
     *
     **/
    boolean isFirstBoot();

    /**
     * Clears the persisted first-boot flag; in ConfigManagerImpl, isFirstBoot keeps its cached
     * answer for the current instance.
     */
    void setFirstBootDone();

    boolean isFirstIntoMainPage();

    void markFirstIntoMainPageDone();

    boolean isShortcutCreated();

    void setShortcutCreated();


    /**
     *
     * 播放时支持手势
     *
     * */
    boolean isGestureOnPlaying();

    void setGestureOnPlaying(boolean on);

    /**
     *
     * push开关
     *
     */
    boolean isSettingsPushEnable();

    void setSettingsPushEnable(boolean enabled);

    void setSettingsRadarEnable(boolean enable);

    /**
     *
     * push开关
     *
     */
	boolean isVsPushEnable();

    void setPushRegisteredTime(long time);

    long getPushRegisteredTime();

    void setPushEnable(boolean enabled);

    /**
     * ConfigManagerImpl returns 1 or 0 after setPushEnable, and -1 when push was never set.
     */
    int getPushEnable();

    void setPushRegisteredUserId(String userId);

    /**
     *
     * 向服务端获取config
     *
     */
    boolean fetchConfigFromServer();

    /**
     *
     * 服务端下发的设置项
     *
     */
    void applyServerConfig(String jsonString) throws JSONException;

    boolean isLocalSnifferEnable();

    boolean isVideoPushEnable();

    boolean isYingyinPushEnable();

    /**
     * ConfigManagerImpl treats the argument as a filter name and writes false for it; no method
     * writes true back.
     */
    void disableFilter(String enabled);

    /**
     * 返回是否允许filter类型的操作。
     */
    boolean isFilterEnabled(String enabled);

    void setLogTime(int operation, String imgurl, long time);

    /**
     * Reads what setLogTime stored for the same operation and image pair.
     */
    String getLogTime(int operation, String imgurl);

    /**
     * 下载transcoding
     * 按机型配置打开
     */
    boolean isDownloadCloudTransEnable();

    /**
     * 按机型配置打开
     */
    boolean isYingyinCloudTransEnable();

    /**
     * Only the server half of isRadarEnabled, which also needs the user's radar setting.
     */
    boolean isRadarEnableByServer();

    // 雷达
    boolean isRadarEnabled();

    boolean isSettingsRadarEnable();

    // 雷达用户数统计
    boolean shouldIncreaseRadarUserCount();

    boolean isFirstInRadarVersion();

    void markFirstInRadarVersionDone();

    boolean isFirstIntoRadarMapPage();

    void markFirstIntoRadarMapPageDone();

    // 首次执行
    boolean consumeFirstIntoRadarAfterLaunch(String id);

    // 需要记录执行次数
    int incrementRadarLaunchTimes(String id);

    /**
     *
     * 高清云转码开关
     */
    boolean isResolutionCloudTransEnable();

    String getCurrentLocation(String defaultValue);

    void setCurrentLocation(String current);

    /**
     * ConfigManagerImpl parses stored latitude,longitude text, using defaultValue when none is
     * stored, and returns null unless there are exactly two parts.
     */
    LatLng getCurrentCoord(String defaultValue);

    void setCurrentCoord(LatLng current);

    String getSelectLocation(String defaultValue);

    void setSelectLocation(String select);

    LatLng getSelectCoord(String defaultValue);

    void setSelectCoord(LatLng select);
    /*获取用户上传日志的上限数*/
    int getPostLogNum();

    /**
     * ConfigManagerImpl parses a server value here, falling back to 60.
     */
    int getPushLogDelay();
}
