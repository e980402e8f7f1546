/*
 * Handles uncaught throwables for the whole process. It records package, version, channel and each
 * readable Build field, writes them with the stack traces to a timestamped crash file under
 * StoragePaths.logDir, and for an OutOfMemoryError also dumps an hprof heap file there. Afterwards
 * it either restarts the app through MainApplication.restartApp, when a restart activity is set
 * and the last restart is older than restartIntervalMillis, or passes the throwable to the handler
 * that was the default when this object was built. Failures while logging are swallowed so the
 * restart-or-forward step in finally still runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,
 * 所有代码都会执行到这里
 * 
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * 保存Device信息和exception信息
	 */
	private final Map deviceInfo = new LinkedHashMap(); 
	
	/**
	 * 生成日志文件的时候会用到
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US); 
	
	/**
	 * 系统默认的exception处理器
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler; 
	
	/**
	 * 构造函数
	 */
	public CrashHandler() {
		// Must be constructed before it is installed as the default, otherwise it would capture
		// itself and forwarding would recurse; MainApplication.onCreate builds it before the set
		// call.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
	}
	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理.目前所做的处理包括:
	 * 1. 保存Device和异常信息到本地文件,OOM时另外保存hprof
	 * 2. 按需重启应用,否则交给系统默认的处理器
	 * 
	 */
	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		Log.e(MainApplication.TAG, "uncaught exception @ thread " + t.getId() + ", err: " + e); 
		
		try {
			collectDeviceInfo(MainApplication.getInstance());  
			saveCrashLog(e); 
			
			if (MainApplication.isOutOfMemoryError(e)) {
				//如果是OOM异常,我们将尝试保存hprof. 
				try {
					//创建文件名
					final String filename = String.format("crash-%s.hprof", dateFormat.format(new Date()));  

					//得到存储器状态
					String state = Environment.getExternalStorageState();  

					//如果SD卡可以写入该文件
					if (state.equals(Environment.MEDIA_MOUNTED)) {
						// The dump is written only when external storage reports MEDIA_MOUNTED;
						// otherwise no heap file is taken.
						final String targetName = StoragePaths.logDir + filename;  
						final File logDir = new File(StoragePaths.logDir);  
						//如果路径不存在
						if (!logDir.exists()) {
							logDir.mkdirs(); 
						}
						
						Debug.dumpHprofData(targetName); 
					}
				}catch (Exception osf) {
					Log.e(MainApplication.TAG, "couldn't dump hprof", osf);  
				}
			}
		}catch(Exception err) {
			Log.w(MainApplication.TAG, "error writing crash log");  
		} finally {
			MainApplication app = MainApplication.getInstance();  
			boolean attemptRestartApp = false; 
			
			// A null restartActivity disables restarts. Example: interval 60,000 ms, last restart
			// at t=10,000, crash at t=50,000: the 40,000 ms gap is not above the interval, so the
			// default handler runs; with the default interval of 0, any later crash restarts.
			if (app.restartActivity != null) {
				UpdatePrefs updatePrefs = UpdatePrefs.getInstance(app);  
				long lastTimeRestart = updatePrefs.getLastRestartTime(); 
				long now = System.currentTimeMillis();  
				if (now - lastTimeRestart > app.restartIntervalMillis) {
					//如果当前时间和上一次的时间差大于定义的阈值就重启
					attemptRestartApp = true;  
					// Saved before restarting so a crash soon after the restart falls through to
					// the default handler instead of restarting again.
					updatePrefs.setLastRestartTime(now);  
				}
			}
			
			if (attemptRestartApp) {
				//如果我们想要尝试再次重启则不用打扰默认的处理程序
				MainApplication.restartApp(app.restartActivity); 
			} else {
				//否则交给系统默认的处理程序
				defaultHandler.uncaughtException(t, e); 
			}
		}
	}
	
	/**
	 * 收集设备参数信息
	 */
	private void collectDeviceInfo(Context ctx) {
		// Entries go into a LinkedHashMap, so the file lists them in insertion order; repeat calls
		// overwrite the same keys.
		deviceInfo.put("PackageName", ctx.getPackageName());  
		
		final String version = AppConfig.versionName;
		final String versionCode = String.valueOf(AppConfig.versionCode);  
		
		final String channelCode = AppConfig.channel;
		final String vLibVerCode = String.valueOf(45);  
		
		deviceInfo.put("VersionName", version); 
		deviceInfo.put("VersionCode", versionCode); 
		deviceInfo.put("ChannelCode", channelCode);  
		deviceInfo.put("VLibVerCode", vLibVerCode);  
		// The "=" and "==" keys only act as separator lines around the Build fields.
		deviceInfo.put("=", "==============================");  
		
		Field[] fields = Build.class.getDeclaredFields();  
		for (Field field : fields) {
			try {
				field.setAccessible(true);  
				// Build's fields are static, so the argument to get is ignored; a null value or
				// any access failure throws and that field is skipped.
				deviceInfo.put(field.getName(), field.get("").toString());  
			}catch (Exception e) {
				//Ignore any exception
			}
		}
		deviceInfo.put("==", "=============================");  
	}
	
	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称
	 */
	private String saveCrashLog(Throwable ex) {
		
		StringBuffer sb = new StringBuffer(); 
		for (Map.Entry entry : (Set<Map.Entry>) deviceInfo.entrySet()) {
			String key = (String) entry.getKey();
			String value = (String) entry.getValue(); 
			sb.append(key + "=" + value + "\n");  
		}
		
		StringWriter writer = new StringWriter();  
		PrintWriter printWriter = new PrintWriter(writer);  
		ex.printStackTrace(printWriter);  
		Throwable cause = ex.getCause();  
		// printStackTrace already includes the Caused by chain; each cause is then printed again
		// as a full trace of its own.
		while (cause != null) {
			cause.printStackTrace(printWriter);  
			cause = cause.getCause();  
		}
		printWriter.close();  
		String result = writer.toString();  
		sb.append(result);  
		
		String filename = null; 
		try {
			filename = String.format("crash-%s.txt", dateFormat.format(new Date()));  
			String state = Environment.getExternalStorageState(); 
			
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				String targetName = StoragePaths.logDir + filename; 
				final File logDir = new File(StoragePaths.logDir); 
				//如果路径不存在
				if (!logDir.exists()) {
					logDir.mkdirs();  
				}
				
				FileOutputStream fos = new FileOutputStream(targetName);  
				try {
					// getBytes uses the platform default charset.
					fos.write(sb.toString().getBytes());  
				} finally {
					fos.close(); 
				}
			}
			
		}catch (Exception e) {
			Log.e(MainApplication.TAG, "an error occured while writing file...", e); 
		}
		// The name is returned even when storage is not mounted and nothing was written;
		// uncaughtException ignores it.
		return filename; 
	}

}
