package com.baidu.video;

import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;
import com.baidu.video.download.DownloadManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

    private DownloadManager downloadManager;

    /** The download engine, built on first use. */
    public synchronized DownloadManager getDownloadManager() {
        if (this.downloadManager == null) {
            this.downloadManager = new DownloadManager(this);
        }
        return this.downloadManager;
    }

    /** Stops the app's background work: the download engine's tasks. */
    public static void stopServices() {
        getInstance().getDownloadManager().stopService();
    }

    /** Ends the app's process (the player does so after a play another app asked for). */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        // The server setting is read at start, before anything builds a request URL.
        UrlConfig.load();
        super.onCreate();
        // The lists' posters are loaded through the image loader, which must be set up once.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The account service knows the app by its app id, sign key and package name.
        SapiManager.getInstance().init(this, new SapiConfig("1", "video", getPackageName(),
                Domain.DOMAIN_ONLINE, BindType.IMPLICIT));
    }
}
