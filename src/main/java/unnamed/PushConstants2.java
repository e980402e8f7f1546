/*
 * Static push constants. The three action strings are built from the application package name when
 * the class first loads, so VideoApplication must already have an instance. For a package a.b, the
 * first one is a.b.vspush.action.TOKEN.
 */
package unnamed;

import com.baidu.video.VideoApplication;

public final class PushConstants2 {
    public static int pushVersion = 19;
    public static String settingsKey = "oFL2\"v7zp";
    public static String sourceName = "video_movie";
    public static final String tokenAction = new StringBuilder(String.valueOf(VideoApplication.getInstance().getPackageName())).append(".vspush.action.TOKEN").toString();
    public static final String messageAction = new StringBuilder(String.valueOf(VideoApplication.getInstance().getPackageName())).append(".vspush.action.MESSAGE").toString();
    public static final String startAction = new StringBuilder(String.valueOf(VideoApplication.getInstance().getPackageName())).append(".vspush.action.START").toString();
}
