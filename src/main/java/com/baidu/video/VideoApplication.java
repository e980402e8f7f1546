package com.baidu.video;

import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;

import unnamed.MainApplication;
import unnamed.SapiConfig;
import unnamed.SapiManager;
import unnamed.UrlConfig;
import unnamed.VideoCore;

/**
 * The app's Application (named in the manifest). MainApplication sets the crash handler and
 * starts the analytics.
 */
public class VideoApplication extends MainApplication {
    public static VideoApplication getInstance() {
        return (VideoApplication) MainApplication.getInstance();
    }

    private final VideoCore videoCore = new VideoCore();

    /** The player core's housekeeping (the settings' cache clear asks it to clear its garbage). */
    public VideoCore getVideoCore() {
        return this.videoCore;
    }

    @Override
    public void onCreate() {
        // The server setting is read at start, before anything builds a request URL.
        UrlConfig.load();
        super.onCreate();
        // The account service knows the app by its app id, sign key and package name.
        SapiManager.getInstance().init(this, new SapiConfig("1", "video", getPackageName(),
                Domain.DOMAIN_ONLINE, BindType.IMPLICIT));
    }
}
