package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * What the app reports and checks about the device: screen, ids, network, memory, storage and the
 * ARM platform that picks the player core's build.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isTablet() {
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The device's Android id; "0" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "0";
    }

    /** "wifi", "mobile", another connection's type name, or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName().toLowerCase();
        }
    }

    /** Under 512 MB of memory; such devices get lighter defaults. */
    public static boolean isLowEndDevice() {
        long total = getTotalMemory();
        return total > 0 && total < 512L * 1024 * 1024;
    }

    /** The width the view asks for when nothing limits it. */
    public static int getViewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /** True when the player core's native libraries ship with the app (else they are downloaded). */
    public static boolean isNativeLibReady() {
        String dir = com.baidu.video.VideoApplication.getInstance().getApplicationInfo().nativeLibraryDir;
        return dir != null && new java.io.File(dir, "libcyberplayer.so").exists();
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || "robolectric".equals(Build.FINGERPRINT);
    }

    /** Builds for a device maker's channel run on restricted devices. */
    public static boolean isRestrictedDevice() {
        return AppConstants.isSpecialChannel();
    }

    /** Yingyin videos are left out of lists on restricted devices. */
    public static boolean isYingyinBlocked() {
        return isRestrictedDevice();
    }

    /** This build has no VIP sign-in. */
    public static boolean isVip() {
        return false;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getSdTotalSize() {
        return totalBytes(Environment.getExternalStorageDirectory());
    }

    public static long getSdAvailableSize() {
        return availableBytes(Environment.getExternalStorageDirectory());
    }

    public static long getRomTotalSize() {
        return totalBytes(Environment.getDataDirectory());
    }

    public static long getRomAvailableSize() {
        return availableBytes(Environment.getDataDirectory());
    }

    private static long totalBytes(File dir) {
        try {
            StatFs fs = new StatFs(dir.getPath());
            return fs.getBlockCountLong() * fs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static long availableBytes(File dir) {
        try {
            StatFs fs = new StatFs(dir.getPath());
            return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** Total memory in bytes, from /proc/meminfo; 0 when unknown. */
    public static long getTotalMemory() {
        String line = findLine("/proc/meminfo", "MemTotal");
        if (line == null) {
            return 0;
        }
        try {
            return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /** Busy share of the CPU since boot in percent, from /proc/stat; 0 when unknown. */
    public static int getCpuUsage() {
        String line = findLine("/proc/stat", "cpu ");
        if (line == null) {
            return 0;
        }
        String[] f = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        for (int i = 1; i < f.length; i++) {
            long v = Long.parseLong(f[i]);
            total += v;
            if (i == 4) {
                idle = v;
            }
        }
        return total == 0 ? 0 : (int) ((total - idle) * 100 / total);
    }

    /** The first CPU's top frequency in kHz; 0 when unknown. */
    public static long getCpuFrequency() {
        String line = findLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "");
        try {
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The ARM platform from /proc/cpuinfo: "v" + architecture, "_te" for v5, "_vfp" when the
     * CPU has a VFP unit (v7 and up count as "v7"), e.g. "v7_vfp" or "v5_te".
     */
    public static String getPlatform() {
        String arch = findLine("/proc/cpuinfo", "CPU architecture");
        String features = findLine("/proc/cpuinfo", "Features");
        int version = 7;
        if (arch != null) {
            String digits = arch.substring(arch.indexOf(':') + 1).trim().replaceAll("\\D.*", "");
            if (digits.length() > 0) {
                version = Math.min(7, Integer.parseInt(digits));
            }
        }
        boolean vfp = features == null || features.contains("vfp");
        return "v" + version + (version == 5 ? "_te" : "") + (vfp ? "_vfp" : "");
    }

    public static boolean isV5Te(String platform) {
        return "v5_te".equals(platform);
    }

    public static boolean isV5TeVfp(String platform) {
        return "v5_te_vfp".equals(platform);
    }

    public static boolean isV6(String platform) {
        return "v6".equals(platform);
    }

    public static boolean isV6Vfp(String platform) {
        return "v6_vfp".equals(platform);
    }

    public static boolean isV7Vfp(String platform) {
        return "v7_vfp".equals(platform);
    }

    private static String findLine(String path, String prefix) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        } catch (IOException e) {
            // unknown on this device
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
        return null;
    }
}
