/*
 * Application class that keeps a weak static reference to itself, set in the constructor and
 * returned by getInstance, which is null before construction or after collection. onCreate
 * installs CrashHandler as the default uncaught-exception handler and initializes Analytics with
 * the channel. restartActivity and restartIntervalMillis are the package-level settings
 * CrashHandler reads to decide on a restart.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

public class MainApplication extends Application {
	final static String TAG = StringUtils3.getTag(MainApplication.class); 

	private static WeakReference instance = null; 
	
	/**
	 * 用于程序崩溃后重新启动的页面
	 */
	Class restartActivity = null; 
	
	/**
	 * 用于防止程序频繁启动,如果两次重启间隔小于该时间段,则不予重启
	 * 单位：毫秒
	 */
	long restartIntervalMillis = 0; 
	public MainApplication() {
		instance = new WeakReference(this); 
	}
	
	public static MainApplication getInstance() {
		return instance != null ? (MainApplication) instance.get() : null;  
	}
	
	@Override 
	public void onCreate() {
		super.onCreate(); 
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler()); 
		
		//初始化设置(目前只有渠道编号) 
		Analytics.init(AppConfig.channel); 
	}
	
	/**
	 * 内部使用，用于获取渠道信息 
	 * @return String 渠道信息，这里总是null
	 */
	public String getChannel() {
		return null;  
	}
	
	/**
	 * 判断异常本身或者它的某个cause是否为OOM
	 */
	static boolean isOutOfMemoryError(Throwable t) {
		// Only the exact OutOfMemoryError class counts, in the throwable itself or anywhere in its
		// cause chain; subclasses do not match.
		if (OutOfMemoryError.class.equals(t.getClass())) {
			return true;  
		} else {
			for (Throwable cause = t.getCause(); cause != null; cause = cause.getCause()) {
				if (OutOfMemoryError.class.equals(cause.getClass())) {
					return true;  
				}
			}
			return false; 
		}
	}
	
	/**
	 * 重启app，程序会结束当前进程
	 * 在调用之前，程序应该保证用户数据是持久有效的。
	 * 
	 * @param restartActivity 重启执行的类
	 */
	public static void restartApp(Class restartActivity) {
		Log.e(TAG, "about to restart the app with: " + restartActivity.getName()); 
		
		Application ctx = MainApplication.getInstance();  
		Intent intent = new Intent(ctx.getApplicationContext(), restartActivity);  
		// The alarm is scheduled before exiting so it outlives this process; RTC fires 100 ms
		// later on wall-clock time and, unlike RTC_WAKEUP, does not wake a sleeping device.
		PendingIntent restartIntent = PendingIntent.getActivity(ctx.getBaseContext(), 0, intent, 0);  
		
		AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);  
		//在0.1s后重启
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);  
		//退出程序
		System.exit(2);
	}
}
