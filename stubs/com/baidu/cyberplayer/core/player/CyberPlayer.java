/*
 * Stand-in for the player core (com.baidu.cyberplayer, the maker's native player with its native
 * libraries, which cannot be had). Only the members the app calls, under the SDK's own short names.
 * The SDK's services start only after its access-key check a(ak, sk). That check is a licence
 * check: this stand-in refuses every key, as a licence server stand-in does, so a player it builds
 * never plays: preparing one reports an error to the ErrorListener (on the caller's looper), and the
 * app takes its own error path.
 */
package com.baidu.cyberplayer.core.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CyberPlayer {
    /** SDK error code for a player whose SDK is not authorised. */
    public static final int ERROR_NOT_AUTHORIZED = -1001;

    private static boolean authorized = false;
    private static String libraryPath;

    private ErrorListener errorListener;
    private String dataSource;
    private boolean playing;

    /** The access-key check: always refused here. */
    public static boolean a(String accessKey, String secretKey) {
        authorized = false;
        return authorized;
    }

    /** Starts the SDK's services; they stay off while the key check has not passed. */
    public static void a() {
    }

    /** Folder of the SDK's native libraries. */
    public static void a(String path) {
        libraryPath = path;
    }

    public CyberPlayer(Context context) {
    }

    /** Reset. */
    public void b() {
        dataSource = null;
        playing = false;
    }

    /** Display surface. */
    public void a(VideoSurfaceView view) {
    }

    public void a(PreparedListener listener) {
    }

    public void a(ErrorListener listener) {
        errorListener = listener;
    }

    public void a(SeekCompleteListener listener) {
    }

    public void a(CompletionListener listener) {
    }

    public void a(BufferCacheListener listener) {
    }

    public void a(BufferingListener listener) {
    }

    public void a(InfoListener listener) {
    }

    /** Data source. */
    public void b(String url) {
        dataSource = url;
    }

    /** Prepare (asynchronous): refused without an authorised SDK. */
    public void c() {
        if (authorized) {
            return;
        }
        final ErrorListener listener = errorListener;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ERROR_NOT_AUTHORIZED, 0);
                }
            }
        });
    }

    /** Start or resume. */
    public void d() {
        playing = authorized && dataSource != null;
    }

    /** Pause. */
    public void e() {
        playing = false;
    }

    /** Video width. */
    public int f() {
        return 0;
    }

    /** Video height. */
    public int g() {
        return 0;
    }

    /** Playing. */
    public boolean h() {
        return playing;
    }

    /** Current position. */
    public int i() {
        return 0;
    }

    /** Duration. */
    public int j() {
        return 0;
    }

    /** Stop. */
    public void k() {
        playing = false;
    }

    /** Stop before a retry. */
    public void l() {
        playing = false;
    }

    /** Seek. */
    public void a(int position) {
    }
}
