package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.video.VideoApplication;

import java.util.Timer;

public final class LocationThread extends HandlerThread {
	final LocationReporter reporter;
	/** This thread's looper; the first fix or the timeout quits it. */
	Looper looper;

	public LocationThread(LocationReporter reporter, String string) {
		super(string);
		this.reporter = reporter;
	}

	@Override
	public void run() {
		// This thread prepares its own looper, and Looper.loop below blocks until the first fix or
		// the timeout quits it.
		Looper.prepare();
		looper = Looper.myLooper();

		reporter.locationClient = new LocationClient(VideoApplication.getInstance()
				.getApplicationContext());
		LocationClientOption locationClientOption = new LocationClientOption();

		locationClientOption.setOpenGps(true);
		locationClientOption.setProdName("dbvideo");
		// bd09ll为返回经纬度坐标系
		locationClientOption.setCoorType("bd09ll");
		// Scans every 2000 ms, but the listener stops the client after the first fix.
		locationClientOption.setScanSpan(2000);
		locationClientOption.setPriority(2);

		reporter.locationClient.setLocOption(locationClientOption);

		reporter.locationClient
				.registerLocationListener(new LocationReportListener(this));
		reporter.locationClient.start();
		reporter.locationClient.requestLocation();

		// 启动一个超时的Timer处理
		reporter.timeoutTimer = new Timer();

		reporter.timeoutTask = new LocationTimeoutTask(this);

		// After 10 * 1000 ms the timeout stops the client if no location has arrived.
		reporter.timeoutTimer.schedule(reporter.timeoutTask, 10 * 1000);

		Looper.loop();
	}
}
