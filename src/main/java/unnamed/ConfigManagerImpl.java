/*
 * Persists app configuration in a PreferenceStore and mixes two kinds of entries. Local flags and
 * settings are written as booleans, ints and longs by the setters here. Server switches are stored
 * as strings by applyServerConfig and read back by comparing them with "true", ignoring case. Many
 * switches have a low-end key and a high-end _HP key, and DeviceInfo.isLowEndDevice picks the key
 * and default on each read. Every write is followed by commit. The first instance built since
 * class load or reset() becomes the static instance and loads the date units and first-boot flag.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.baidu.movie.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Getters other than isFirstBoot read the store on every call, so a committed change shows up on
 * the next call.
 */
public class ConfigManagerImpl implements ConfigManager {
    private static final String TAG = ConfigManagerImpl.class.getSimpleName();

    /**
     * Created in the constructor for each instance; it also holds the dynamic keys built for
     * filters, radar launches and log times.
     */
    private PreferenceStore prefs = null;
    private Context context = null;

    /**
     * Filled by the first constructor call that finds it null; reset() empties it.
     */
    private static ConfigManagerImpl instance = null;

    /**
     * Counts constructions since class load or reset(); a value of zero marks the construction
     * that runs the one-time loading.
     */
    private static volatile int instanceCount = 0;

    /**
     * app首次运行
     */
    private static final String KEY_APP_FIRST_BOOT = "app_first_boot";
    /**
     * Loaded at the first construction from KEY_APP_FIRST_BOOT, defaulting to true when the key is
     * absent. Instances built later keep false, and setFirstBootDone does not change it.
     */
    private boolean firstBoot = false;

    /**
     * 首次进入主页面
     */
    private static final String KEY_FIRST_INTO_MAINPAGE = "key_first_into_mainpage";

    /**
     * 首次创建快捷方式
     */
    private static final String KEY_CREATE_SHORTCUT = "key_create_shortcut";

    /**
     * Speed limits are kept as decimal text, one key per device class, and parsed by
     * getDownloadSpeedLimit.
     */
    private static final String KEY_DOWNLOAD_SPEED_LIMIT = "download_speed_limit";
    private static final String KEY_DOWNLOAD_SPEED_LIMIT_HP = "download_speed_limit_hp";

    /**
     * Where an _HP twin key exists, the plain key applies on low-end devices and the _HP key on
     * all others.
     */
    private static final String KEY_CLOUD_TRANS_VIDEO = "cloud_trans_video";

    private static final String KEY_CLOUD_TRANS_VIDEO_HP = "cloud_trans_video_hp";

    private static final String KEY_DOWNLOAD_CLOUD_TRANS = "download_cloud_trans";

    private static final String KEY_DOWNLOAD_CLOUD_TRANS_HP = "download_cloud_trans_hp";

    private static final String KEY_VIDEO_VS_PUSH = "video_vs_push";

    private static final String KEY_VIDEO_PUSH = "video_push";

    private static final String KEY_VIDEO_PUSH_YINGYIN = "video_push_yingyin";

    private static final String KEY_VIDEO_PUSH_YINGYIN_HP = "video_push_yingyin_hp";

    private static final String KEY_LOCAL_SNIFFER = "local_sniffer";

    private static final String KEY_CLOUD_TRANS_YINGYIN = "cloud_trans_yingyin";

	private static final String KEY_SETTINGS_PUSH_ENABLE = "key_settings_push_enable";

    private static final String KEY_PUSH_REGISTERED_TIME = "key_push_registered_time";

    private static final String KEY_PUSH_REGISTERED_USER_ID = "key_push_registered_user_id";

    private static final String KEY_PUSH_ENABLE = "key_push_enable";

    /**
     * 播放时支持手势
     */
    private static final String KEY_GESTURE_ON_PLAYING = "key_gesture_on_playing";

    private static final String KEY_CLOUD_TRANS_YINGYIN_HP = "cloud_trans_yingyin_hp";

    private static final String KEY_RESOLUTION_CLOUD_TRANS = "resolution_cloud_trans";

    private static final String KEY_RESOLUTION_CLOUD_TRANS_HP = "resolution_cloud_trans_hp";

    // 带key_的表示的单个过滤器开关本地设置项；
    private static final String KEY_FILTER_MODE_PREFIX = "key_filter_";

    // 雷达相关
    private static final String KEY_RADAR = "radar";

    private static final String KEY_RADAR_HP = "radar_hp";
	
	private static final String KEY_SETTINGS_RADAR_ENABLE = "key_settings_radar_enable";
    // 当前选择城市信息
    private static final String KEY_CURRENT_LOCATION = "key_current_location";

    // 当前选择城市坐标
    private static final String KEY_CURRENT_COORD = "key_current_coord";

    // 选择城市信息
    private static final String KEY_SELECT_LOCATION = "key_select_location";

    // 选择城市坐标
    private static final String KEY_SELECT_COORD = "key_select_coord";

    private static final String KEY_FIRST_IN_RADAR_VERSION = "_key_first_in_radar_version";

    private static final String KEY_FIRST_INTO_RADAR_MAPPAGE = "key_first_into_radar_map_page";

    /**
     * These prefixes are joined with the caller's id, giving one flag key and one counter key per
     * id.
     */
    private static final String KEY_FIRST_INTO_RADAR_AFTER_LAUNCH_PREFIX = "key_first_into_radar_after_launch_";

    private static final String KEY_FIRST_INTO_RADAR_AFTER_LAUNCH_TIMES_PREFIX = "key_first_into_radar_after_launch_times_";

    // 雷达用户量统计
    private static final String KEY_SHOULD_ENCREASE_RADAR_USER_COUNT = "should_encrease_radar_user_count";


    /**
     * Server values kept as decimal text and parsed by getPostLogNum and getPushLogDelay.
     */
    private static final String KEY_LOG_POST_NUM = "post_log_num";
    private static final String KEY_LOG_PUSH_DELAY = "push_log_delay";

    /**
     * Unit strings loaded from resources at the first construction and placed after the month and
     * day fields of the setLogTime pattern.
     */
    private static String monthUnit = "";
    private static String dateUnit = "";


    /**
     * Later constructions do not replace the static instance, but each one still gets a working
     * store of its own.
     */
    ConfigManagerImpl(Context context) {
        this.context = context;
        synchronized (this) {
            if (ConfigManagerImpl.instance == null) {
                ConfigManagerImpl.instance = this;
            }
        }

        // Every instance gets the store. Units and the first-boot flag load only on the first
        // construction since start or reset().
        prefs = (PreferenceStore) PreferenceStoreFactory.create(this.context);
        if(instanceCount == 0) {
            // 月
            monthUnit = this.context.getString(R.string.month);
            // 日
            dateUnit = this.context.getString(R.string.date);
            // 首次启动
            firstBoot = prefs.getBoolean(KEY_APP_FIRST_BOOT, true);
        }

        instanceCount++;
    }

    /**
     * Clears the static slot and the counter, so the next construction registers itself and
     * reloads the units and firstBoot. Only this object's firstBoot is cleared, and prefs stays
     * usable.
     */
    @Override
    public final void reset() {
        instanceCount = 0;
        firstBoot = false;
        instance = null;
    }

    /**
     * Returns the cached value rather than the store, so it keeps the value loaded at construction
     * even after setFirstBootDone.
     */
    @Override
    public final boolean isFirstBoot() {
        return firstBoot;
    }

    /**
     * Only the persisted flag changes, so a later first construction will read false.
     */
    @Override
    public final void setFirstBootDone() {
        prefs.putBoolean(KEY_APP_FIRST_BOOT, false);
        prefs.commit();
    }

    /**
     * Defaults to true until markFirstIntoMainPageDone writes false.
     */
    @Override
    public final boolean isFirstIntoMainPage() {
        return prefs.getBoolean(KEY_FIRST_INTO_MAINPAGE, true);
    }

    @Override
    public final void markFirstIntoMainPageDone() {
        prefs.putBoolean(KEY_FIRST_INTO_MAINPAGE, false);
        prefs.commit();
    }

    /**
     * Defaults to false until setShortcutCreated writes true.
     */
    @Override
    public final boolean isShortcutCreated() {
        return prefs.getBoolean(KEY_CREATE_SHORTCUT, false);
    }

    @Override
    public final void setShortcutCreated() {
        prefs.putBoolean(KEY_CREATE_SHORTCUT, true);
        prefs.commit();
    }

    /**
     * The gesture setting defaults to on when it was never written.
     */
    @Override
    public final boolean isGestureOnPlaying() {
        return prefs.getBoolean(KEY_GESTURE_ON_PLAYING, true);
    }

    @Override
    public final void setGestureOnPlaying(boolean on) {
        prefs.putBoolean(KEY_GESTURE_ON_PLAYING, on);
        prefs.commit();
    }

    /**
     * The user's push switch, on by default; isVsPushEnable and isVideoPushEnable also require it.
     */
    @Override
    public final boolean isSettingsPushEnable() {
        return prefs.getBoolean(KEY_SETTINGS_PUSH_ENABLE, true);
    }

    @Override
    public final void setSettingsPushEnable(boolean enabled) {
        prefs.putBoolean(KEY_SETTINGS_PUSH_ENABLE, enabled);
        prefs.commit();
    }

    /**
     * Read back by isSettingsRadarEnable, which isRadarEnabled combines with the server switch.
     */
    @Override
    public final void setSettingsRadarEnable(boolean enable) {
        prefs.putBoolean(KEY_SETTINGS_RADAR_ENABLE, enable);
        prefs.commit();
    }

    @Override
    public final void setPushRegisteredTime(long time) {
        prefs.putLong(KEY_PUSH_REGISTERED_TIME, time);
        prefs.commit();
    }

    @Override
    public final long getPushRegisteredTime() {
        return prefs.getLong(KEY_PUSH_REGISTERED_TIME);
    }

    /**
     * Stored as an int so getPushEnable can tell unset (-1) from off (0) and on (1).
     */
    @Override
    public final void setPushEnable(boolean enabled) {
        prefs.putInt(KEY_PUSH_ENABLE, enabled ? 1 : 0);
        prefs.commit();
    }

    @Override
    public final int getPushEnable() {
        return prefs.getInt(KEY_PUSH_ENABLE,-1);
    }

    @Override
    public final void setPushRegisteredUserId(String userId) {
        prefs.putString(KEY_PUSH_REGISTERED_USER_ID, userId);
        prefs.commit();
    }

    /**
     * Hands this manager to a ConfigRequest and returns the result of submitting it to the queue,
     * not the config itself.
     */
    @Override
    public final boolean fetchConfigFromServer() {
        Log.d(TAG, "startGetConfigFromServer....");
        ConfigRequest request = new ConfigRequest(this);
        return RequestQueueFactory.getQueue(context).submit(request);
    }

    /**
     * Stores each top-level entry whose key and value are both non-empty as a string under that
     * key, committing each one. Numbers and booleans therefore arrive as text; for example, a
     * post_log_num of 20 is stored as "20". Entries with empty values are skipped, so earlier
     * values stay in place. Malformed JSON throws before anything is stored.
     */
    @Override
    public final void applyServerConfig(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
            String key = (String) iterator.next();
            String value = jsonObject.optString(key);
            if (!StringUtils2.isEmpty(key) && !StringUtils2.isEmpty(value)) {
                Log.d(TAG, key + " : " + jsonObject.optString(key));
                prefs.putString(key, value);
                prefs.commit();
            }
        }
        // The calls below only log the resulting values; their results are not kept.
        Log.d(TAG, "------>the config values:");
        isLocalSnifferEnable();

        isVideoPushEnable();

        // Inline video cloud-transcode check: low-end devices read the plain key with default
        // true, and others read the _HP key with default false.
        if (DeviceInfo.isLowEndDevice()) {
            final String str =
                prefs.getString(KEY_CLOUD_TRANS_VIDEO, "true");
            Log.d(TAG, "isLpVideoCloudTransEnable.value=" + str);
            @SuppressWarnings("unused")
            boolean b =str.equalsIgnoreCase("true");
        }else {
            final String str =
                prefs.getString(KEY_CLOUD_TRANS_VIDEO_HP, "false");
            Log.d(TAG, "isHpVideoCloudTransEnable.value=" + str);
            @SuppressWarnings("unused")
            boolean b = str.equalsIgnoreCase("true");
        }

        isYingyinCloudTransEnable();

        @SuppressWarnings("unused")
        int watermark = getDownloadSpeedLimit();

        isResolutionCloudTransEnable();

        getPostLogNum();

        getPushLogDelay();
    }

    /**
     * Server switch that defaults to true when the key is absent.
     */
    @Override
    public final boolean isLocalSnifferEnable() {
        final String str = prefs.getString(KEY_LOCAL_SNIFFER, "true");
        Log.d(TAG, "isLocalSnifferEnable.value=" + str);
        return str.equalsIgnoreCase("true");
    }

    /**
     * Low-end devices default to true and others to false. Any stored text other than "true", in
     * any case, reads as false.
     */
    @Override
    public final boolean isDownloadCloudTransEnable() {
        boolean retval = false;
        String valueString  = null;
        if (DeviceInfo.isLowEndDevice()) {
            valueString = prefs.getString(KEY_DOWNLOAD_CLOUD_TRANS, "true");
            Log.d(TAG, "isLpDownloadCloudTransEnable.value=" + valueString);
            retval = valueString.equalsIgnoreCase("true") ;
        }else {
            valueString = prefs.getString(KEY_DOWNLOAD_CLOUD_TRANS_HP, "false");
            Log.d(TAG, "isHpDownloadCloudTransEnable.value=" + valueString);
            retval = valueString.equalsIgnoreCase("true");
        }
        return retval;
    }

    /**
     * Both device classes default to false.
     */
    @Override
    public final boolean isYingyinCloudTransEnable() {
        boolean retval = false;
        String valueString  = null;
        if (DeviceInfo.isLowEndDevice()) {
            valueString = prefs.getString(KEY_CLOUD_TRANS_YINGYIN, "false");
            Log.d(TAG, "isLpYingyinCloudTransEnable.value=" + valueString);
            retval = valueString.equalsIgnoreCase("true");
        }else {
            valueString = prefs.getString(KEY_CLOUD_TRANS_YINGYIN_HP, "false");
            Log.d(TAG, "isHpYingyinCloudTransEnable.value=" + valueString);
            retval =valueString.equalsIgnoreCase("true");
        }
        return retval;
    }

    /**
     * Server switch, default true, that also needs the user push setting; a server "true" with
     * that setting off still gives false.
     */
    @Override
    public final boolean isVsPushEnable() {
        String str = prefs.getString(KEY_VIDEO_VS_PUSH, "true");
        Log.d(TAG, "isVSPushEnable.value=" + str);
        return str.equalsIgnoreCase("true") && isSettingsPushEnable();
    }

    @Override
    public final boolean isVideoPushEnable() {
        return prefs.getString(KEY_VIDEO_PUSH, "true").equalsIgnoreCase("true")
            && isSettingsPushEnable();
    }

    /**
     * The defaults differ by device class: false on low-end devices and true on others.
     */
    @Override
    public final boolean isYingyinPushEnable() {
        boolean retval = false;
        String valueString  = null;
        if (DeviceInfo.isLowEndDevice()) {
            valueString = prefs.getString(KEY_VIDEO_PUSH_YINGYIN, "false");
            Log.d(TAG, "lowEndDevice isYingyinPushEnable.value=" + valueString);
            retval =valueString.equalsIgnoreCase("true");
        }else {
            valueString = prefs.getString(KEY_VIDEO_PUSH_YINGYIN_HP, "true");
            Log.d(TAG, "highEndDevice isYingyinPushEnable.value=" + valueString);
            retval = valueString.equalsIgnoreCase("true");
        }
        return retval;
    }

    /**
     * Each filter name maps to key_filter_ plus the name and defaults to enabled.
     */
    @Override
    public final boolean isFilterEnabled(String filterName) {
        return prefs.getBoolean(KEY_FILTER_MODE_PREFIX + filterName, true);
    }
    @Override
    public final void disableFilter(String filterName) {
        prefs.putBoolean(KEY_FILTER_MODE_PREFIX + filterName, false);
        prefs.commit();
    }

    /**
     * Formats the millisecond time with a pattern of month, month unit, day, day unit and kk:mm.
     * It stores the result under operation_imgUrl; for example, operation 3 with imgUrl a.png uses
     * key 3_a.png.
     */
    @Override
    public final void setLogTime(int operation, String imgUrl, long time) {
        String tmp = "M" + monthUnit + "d" + dateUnit + " kk:mm";
        final String str = DateFormat.format(tmp, time).toString();
        prefs.putString(operation + "_" + imgUrl, str);
        prefs.commit();
    }

    /**
     * Returns the empty string when nothing was stored for that pair.
     */
    @Override
    public final String getLogTime(int operation, String imgUrl) {
        return prefs.getString(operation +"_" + imgUrl, "");
    }

    /**
     * Parses the speed limit for this device class; both a missing key and unparsable text give
     * -1.
     */
    private int getDownloadSpeedLimit() {
        try {
            if (DeviceInfo.isLowEndDevice()) {
                String s = prefs.getString(KEY_DOWNLOAD_SPEED_LIMIT, "-1");
                Log.d(TAG, "lowEndDevice KEY_DOWNLOAD_SPEED_LIMIT.value=" +s);
                return Integer.parseInt(s);
            } else {
                String s = prefs.getString(KEY_DOWNLOAD_SPEED_LIMIT_HP, "-1");
                Log.d(TAG, "highEndDevice KEY_DOWNLOAD_SPEED_LIMIT_HP.value=" + s);
                return Integer.parseInt(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Both device classes default to false.
     */
    @Override
    public final boolean isResolutionCloudTransEnable() {
        boolean retval = false;
        String valueString  = null;
        if (DeviceInfo.isLowEndDevice()) {
            valueString = prefs.getString(KEY_RESOLUTION_CLOUD_TRANS, "false");
            Log.d(TAG, "lowEndDevice isResolutionCloudTransEnable.value=" + valueString);
            retval = valueString.equalsIgnoreCase("true");
        }else {
            valueString = prefs.getString(KEY_RESOLUTION_CLOUD_TRANS_HP, "false");
            Log.d(TAG, "highEndDevice isResolutionCloudTransEnable.value=" + valueString);
            retval = valueString.equalsIgnoreCase("true");
        }
        return retval;
    }

    /**
     * Low-end devices default to false and others to true.
     */
    @Override
    public final boolean isRadarEnableByServer() {
        String valueString  = null;
        if (DeviceInfo.isLowEndDevice()) {
            valueString = prefs.getString(KEY_RADAR, "false");
            Log.d(TAG, "isRadarEnableByServer.KEY_RADAR.value=" + valueString);
        }else {
            valueString = prefs.getString(KEY_RADAR_HP,"true");
            Log.d(TAG, "isRadarEnableByServer.KEY_RADAR_HP.value=" + valueString);
        }

        return valueString.equalsIgnoreCase("true");
    }

    @Override
    public final boolean isRadarEnabled() {
        return isRadarEnableByServer() && isSettingsRadarEnable();
    }

    /**
     * The user's radar setting, on by default.
     */
    @Override
    public final boolean isSettingsRadarEnable() {
        return prefs.getBoolean(KEY_SETTINGS_RADAR_ENABLE, true);
    }

    /**
     * One-time flags: each getter defaults to true and its mark method writes false, so the pair
     * reports a first visit until it is marked.
     */
    @Override
    public final boolean isFirstInRadarVersion() {
        return prefs.getBoolean(KEY_FIRST_IN_RADAR_VERSION, true);
    }

    @Override
    public final void markFirstInRadarVersionDone() {
        prefs.putBoolean(KEY_FIRST_IN_RADAR_VERSION, false);
        prefs.commit();
    }

    @Override
    public final boolean isFirstIntoRadarMapPage() {
        return prefs.getBoolean(KEY_FIRST_INTO_RADAR_MAPPAGE, true);
    }

    @Override
    public final void markFirstIntoRadarMapPageDone() {
        prefs.putBoolean(KEY_FIRST_INTO_RADAR_MAPPAGE, false);
        prefs.commit();
    }

    /**
     * Reads and then clears the per-id flag, so the first call for an id returns true and every
     * later call returns false. For example, id A gives true, false, false, while id B still
     * starts with true.
     */
    @Override
    public final boolean consumeFirstIntoRadarAfterLaunch(String id) {
        boolean rtn = prefs.getBoolean(KEY_FIRST_INTO_RADAR_AFTER_LAUNCH_PREFIX + id, true);
        Log.e("video", id + ":" + rtn);
        prefs.putBoolean(KEY_FIRST_INTO_RADAR_AFTER_LAUNCH_PREFIX + id, false);
        prefs.commit();
        return rtn;
    }

    /**
     * Returns the count stored before this call and stops writing once the count reaches 3.
     * Successive calls therefore return 0, 1, 2, 3, 3 and so on.
     */
    @Override
    public final int incrementRadarLaunchTimes(String id) {
        int times = prefs.getInt(KEY_FIRST_INTO_RADAR_AFTER_LAUNCH_TIMES_PREFIX + id, 0);
        if (times < 3) {
            prefs.putInt(KEY_FIRST_INTO_RADAR_AFTER_LAUNCH_TIMES_PREFIX + id, times + 1);
            prefs.commit();
        }
        return times;
    }

    @Override
    public final String getCurrentLocation(String defaultValue) {
        return prefs.getString(KEY_CURRENT_LOCATION, defaultValue);
    }

    @Override
    public final void setCurrentLocation(String current) {
        prefs.putString(KEY_CURRENT_LOCATION, current);
        prefs.commit();
    }

    /**
     * Splits the stored text, or defaultValue when none is stored, on commas. Exactly two parts
     * give a LatLng of floats (for example, 31.2,121.5); any other count gives null. A non-numeric
     * part throws NumberFormatException.
     */
    @Override
    public final LatLng getCurrentCoord(String defaultValue) {
        String[] coord = prefs.getString(KEY_CURRENT_COORD, defaultValue).split(",");
        if (coord.length == 2) {
            return new LatLng(Float.parseFloat(coord[0]), Float.parseFloat(coord[1]));
        }
        return null;
    }

    /**
     * Writes latitude,longitude text that getCurrentCoord reads back; a null coordinate writes an
     * empty string.
     */
    @Override
    public final void setCurrentCoord(LatLng current) {
        if (current == null) {
            prefs.putString(KEY_CURRENT_COORD, "");
        } else {
            String coord = current.latitude + "," + current.longitude;
            prefs.putString(KEY_CURRENT_COORD, coord);
        }
        prefs.commit();
    }

    @Override
    public final String getSelectLocation(String defaultValue) {
        return prefs.getString(KEY_SELECT_LOCATION, defaultValue);
    }

    @Override
    public final void setSelectLocation(String select) {
        prefs.putString(KEY_SELECT_LOCATION, select);
        prefs.commit();
    }

    /**
     * Uses the same parsing as getCurrentCoord, applied to the selected-city key.
     */
    @Override
    public final LatLng getSelectCoord(String defaultValue) {
        String[] coord = prefs.getString(KEY_SELECT_COORD, defaultValue).split(",");
        if (coord.length == 2) {
            return new LatLng(Float.parseFloat(coord[0]), Float.parseFloat(coord[1]));
        }
        return null;
    }

    @Override
    public final void setSelectCoord(LatLng select) {
        if (select == null) {
            prefs.putString(KEY_SELECT_COORD, "");
        } else {
            String coord = select.latitude + "," + select.longitude;
            prefs.putString(KEY_SELECT_COORD, coord);
        }
        prefs.commit();
    }

    /**
     * Parses the server value with a default of 10; unparsable text prints the stack trace and
     * still returns 10.
     */
    @Override
    public final int getPostLogNum() {
        int num = 10;
        try {
            String number = prefs.getString(KEY_LOG_POST_NUM, "10");
            num = Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getPostLogNum:"+num);
        return num;
    }

    /**
     * Works like getPostLogNum, with 60 as both the default and the fallback.
     */
    @Override
    public final int getPushLogDelay() {
        int num = 60;
        try {
            String number = prefs.getString(KEY_LOG_PUSH_DELAY, "60");
            num = Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getPushLogDelay:"+num);
        return num;
    }

    /**
     * Returns true on the first call while the key is unset, then writes false, so every later
     * call returns false.
     */
    @Override
    public final boolean shouldIncreaseRadarUserCount() {
        boolean flag = prefs.getBoolean(KEY_SHOULD_ENCREASE_RADAR_USER_COUNT, true);
        if (flag) {
            prefs.putBoolean(KEY_SHOULD_ENCREASE_RADAR_USER_COUNT, false);
            prefs.commit();
        }
        return flag;
    }
}
