package unnamed;

import android.os.HandlerThread;

import com.baidu.location.LocationClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * State for one location report. LocationThread, its listener and the timeout task all read these
 * fields and set them to null.
 */
public final class LocationReporter {
	VideoItem2 videoSource = null;
	LocationClient locationClient = null;
	ReportCallback reportCallback = null;
	/**
	 * Handed back unchanged to onReported.
	 */
	public long reportTime = 0;
	
	/***
	 * 线程的相关功能
	 */
	public HandlerThread locationThread = null;
	
	/***
	 * 超时的Timer
	 */
	Timer timeoutTimer = null;
	
	/***
	 * 超时的Task
	 */
	TimerTask timeoutTask = null;
	
	public LocationReporter(VideoItem2 videoSource,
			ReportCallback reportCallback,
			long reportTime) {
		super();
		this.videoSource = videoSource;
		this.reportCallback = reportCallback;
		this.reportTime = reportTime;
	}
 
}
