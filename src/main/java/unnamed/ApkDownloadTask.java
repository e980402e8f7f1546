/*
 * Downloads one APK on a background thread, then on the UI thread opens the installer, hands the
 * URL to a viewer, or shows an error toast. download copies what it needs from the
 * DownloadTaskInfo and streams the connection into savePath plus the update's file name. It
 * publishes byte count and percent to onProgressUpdate, which either refreshes the notification's
 * RemoteViews or broadcasts to the dialog. onPostExecute then removes the task from
 * DownloadManager's task map and from UpdateManager.downloadingUpdates, and broadcasts that the
 * dialog should finish. The public cancelled flag is polled between reads, so another thread can
 * stop the loop.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.baidu.vslib.download.DownloadManager;
import com.baidu.vslib.update.UpdateInfo;
import com.baidu.vslib.update.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;

/**
 * 在后台下载apk的异步任务管线
 */
public final class ApkDownloadTask extends AsyncTask {
	/**
	 * These fields are copied from the task at the start of download and read later by
	 * onProgressUpdate and onPostExecute, so those callbacks rely on download having run first.
	 */
	private DownloadTaskInfo task = null; 
	private String url = null; 
	private UpdateInfo updateInfo = null; 
	private Notification notification = null; 
	/**
	 * Volatile because another thread sets it while the background loop polls it; the loop resets
	 * it to false after acting on it, so the same instance can be cancelled again.
	 */
	public volatile boolean cancelled = false; 
	//设置是否显示进度通知,默认为显示通知
	public boolean showNotification = true; 
	/**
	 * Starts as the task's stored size; 0 means unknown, and then the value is read from the
	 * connection's content length.
	 */
	private int totalSize = 0;  //总共文件大小
	/**
	 * Holds bytes written so far, set only when an update is published, and travels as values[0].
	 */
	public int progress = 0;  //当前下载进度 
	
	/**
	 * Supplies the Context and NotificationManager used by the UI-thread callbacks.
	 */
	final DownloadManager manager;  
	
	/**
	 * Expects the params array itself to be a DownloadTaskInfo array; download uses only its first
	 * element.
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		//只会传入一个下载任务
		return download((DownloadTaskInfo[]) params); 
	}
	
	
	/**
	 * 执行耗时操作之后返回的动作,动作依赖于{@link doInBackground(Object[])}
	 * 会在UI线程中执行。<br>
	 * <b>NOTE</b><br>
	 * <ul>
	 * <li>{@link DownloadManager}将会移除完成的下载管线的任务</li>
	 * <li>{@link UpdateManager}也将移除下载好的列表中的更新请求</li>
	 * </ul> 
	 */
	@Override 
	protected final void onPostExecute(Object result1) {
		DownloadManager.DownloadResult result = (DownloadManager.DownloadResult) result1; 
		super.onPostExecute(result);  
		
		// Results map from download as follows: socket, unknown-host and timeout failures arrive
		// as NETWORK_ERROR, a failed close of the file stream as IO_ERROR, and any other exception
		// as BROWSER_DOWNLOAD.
		if (result.equals(DownloadManager.DownloadResult.NETWORK_ERROR)) {
			Toast.makeText(DownloadManager.getContext(manager), updateInfo.networkErrorText, Toast.LENGTH_SHORT).show();  
		}else if (result.equals(DownloadManager.DownloadResult.IO_ERROR)) {
			Toast.makeText(DownloadManager.getContext(manager), updateInfo.ioErrorText, Toast.LENGTH_SHORT).show();  
		}else if (result.equals(DownloadManager.DownloadResult.BROWSER_DOWNLOAD)) {
			// BROWSER_DOWNLOAD hands the original URL to whatever app handles ACTION_VIEW;
			// NEW_TASK is required when an activity is started from a non-Activity Context.
			Intent intent = new Intent(); 
			intent.setAction(Intent.ACTION_VIEW); 
			intent.setData(Uri.parse(url));  
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			DownloadManager.getContext(manager).startActivity(intent); 
		}else if(!result.equals(DownloadManager.DownloadResult.DOWNLOAD_STOPPED)){
			//下载完成,安装下载好的apk 
			String fName = task.savePath + updateInfo.fileName;  
			// This branch covers DOWNLOAD_COMPLETED and any other result not matched above except
			// DOWNLOAD_STOPPED; the path is built by plain concatenation while download uses new
			// File(savePath, fileName), so savePath is expected to end with a separator.
			Uri data = Uri.fromFile(new File(fName));  
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			// The package-archive MIME type makes the system route the file to the package
			// installer.
			intent.setDataAndType(data, "application/vnd.android.package-archive"); 
			DownloadManager.getContext(manager).startActivity(intent); 
		}
		
		//将该任务从正在下载的列表中删除 
		DownloadManager.cancelNotification(manager, DownloadManager.getDownloadId(url));  
		// Cleanup runs for every result, stopped downloads included; the key is the id derived
		// from the URL, the same id the notification is posted under.
		if (DownloadManager.getTasks().containsKey(DownloadManager.getDownloadId(url))) {
			DownloadManager.getTasks().remove(DownloadManager.getDownloadId(url)); 
		}
		
		//将UpdateManager中链接本身的下载移除 
		if (UpdateManager.downloadingUpdates.containsKey(this.task.updateInfo.request.hashCode())) {
			// Entries here are keyed by the update request's hashCode, not by the download id.
			UpdateManager.downloadingUpdates.remove(this.task.updateInfo.request.hashCode()); 
		}
		
		//找到this对应的dialog然后让它finish 
		Intent intent = new Intent("com.baidu.vslib.download.download_dialog.finish_dialog");  
		// The extra carries task.downloadId so the broadcast identifies this download's dialog.
		intent.putExtra("com.baidu.vslib.download.intent_extra.downloadInfo_id", task.downloadId);  
		DownloadManager.getContext(manager).sendBroadcast(intent); 
	}
	
	
	@Override 
	protected final void onProgressUpdate(Object... values1) {
		// values[0] is the byte count and values[1] the percent, in the order download publishes
		// them.
		Integer[] values = (Integer[]) values1; 
		super.onProgressUpdate(values);  
		// With a notification shown, the percent drives both the text and a 0–100 bar, and
		// re-posting under the URL's download id replaces the existing notification; otherwise the
		// byte count goes by broadcast to the dialog, which got the total size earlier through the
		// set_file_size broadcast.
		if (notification != null && showNotification) {
			RemoteViews contentView = notification.contentView;  
			contentView.setTextViewText(this.updateInfo.progressTextId, values[1] + "%");  
			contentView.setProgressBar(this.updateInfo.progressBarId, 100, values[1], false);  

			DownloadManager.getNotificationManager(manager).notify(DownloadManager.getDownloadId(this.url), this.notification);  
		}else {
			Intent intent = new Intent("com.baidu.vslib.download.download_dialog.update_dialog_progressbar"); 
			intent.putExtra("com.baidu.vslib.download.intent_extra.downloadInfo_id", this.task.downloadId); 
			intent.putExtra("com.baidu.vslib.download.intent_extra.rate", values[0]);  
			DownloadManager.getContext(manager).sendBroadcast(intent);  
		}
	}
	
	public ApkDownloadTask(DownloadManager downloadManager) {
		super(); 
		manager = downloadManager; //获取下载管线实例 
	}
	
	@Override 
	protected final void onPreExecute() {
		super.onPreExecute();  
	}
	
	
	private DownloadManager.DownloadResult download(DownloadTaskInfo... dtasks) {
		this.task = dtasks[0];  //只会有一个下载任务而已
		this.url = this.task.url; 
		this.updateInfo = this.task.updateInfo; 
		this.notification = this.task.notification;
		// A nonzero size stored by an earlier attempt skips the content-length lookup and the
		// set_file_size broadcast below.
		this.totalSize = this.task.progress;
		
		FileOutputStream fos = null;  //输出流
		InputStream is = null;  //创建输入流
		File apk = new File(this.task.savePath, this.updateInfo.fileName);  
		
		// Stays DOWNLOAD_COMPLETED unless cancellation, a catch clause or the finally block
		// replaces it, so the method returns a result instead of throwing.
		DownloadManager.DownloadResult result = DownloadManager.DownloadResult.DOWNLOAD_COMPLETED;   
		
		try {
			//如果没有需要的文件就创建
			if (!apk.exists()) {
				// mkdirs creates savePath first so createNewFile does not fail on a missing parent
				// directory.
				new File(this.task.savePath).mkdirs(); 
				apk.createNewFile(); 
			}
			
			//创建连接并且连接下载
			URLConnection urlConnection = NetUtil.openConnection2(this.url); 

			if (totalSize == 0) {
				// Reading the content length sends the request, so the later connect() has nothing
				// left to do; a server that omits the length yields -1.
				totalSize = urlConnection.getContentLength();  //获取文件的总体长度 
				
				//取得总体长度,弹出broadcast将值赋给Dialog
				Intent intent = new Intent("com.baidu.vslib.download.download_dialog.set_file_size");  
				intent.putExtra("com.baidu.vslib.download.intent_extra.file_size", totalSize);  //向下载库传进下载大小
				intent.putExtra("com.baidu.vslib.download.intent_extra.downloadInfo_id", this.task.downloadId);  //向下载库传进ID
				DownloadManager.getContext(manager).sendBroadcast(intent); 
				
				// Writes the size into the task registered under this downloadId, whose progress a
				// later attempt reads as totalSize.
				DownloadTaskInfo dtask = (DownloadTaskInfo) DownloadManager.getTasks().get(this.task.downloadId);  //获取到对应的下载任务
				dtask.progress = totalSize;  //向下载队列列表传入大小
			}
			urlConnection.connect(); 
			
			is = urlConnection.getInputStream(); 
			//创建文件 
			fos = new FileOutputStream(apk); 
			// Opening the FileOutputStream above truncates apk, so each attempt restarts from byte
			// zero; data moves in 1 KB reads.
			byte[] buffer = new byte[1024]; 
			int len = 0; 
			long progress = 0;  //当前进度
			int rate = 0;  //当前比率(百分比) 
			long publishTime = 0; 
			// A read of 0 bytes keeps the loop going; only -1 at end of stream ends it.
			while((len = is.read(buffer)) >= 0) {
				// Cancellation is checked before writing, so the chunk just read is dropped and
				// the file is left partial.
				if (cancelled) {
					//如果已经被取消,则结束
					result = DownloadManager.DownloadResult.DOWNLOAD_STOPPED; 
					cancelled = false; //重新为false，可以随时再次启用
					break; 
				}
				progress += len; 
				// Example: totalSize 2,000,000 and progress 500,000 give rate1 25, computed in
				// long arithmetic; it is published only if above the last published percent and
				// more than 1000 ms after the last publish, and publishTime starts at 0, so the
				// first rise publishes at once.
				int rate1 = (int) (progress * 100 / totalSize);  //算完百分比
				if (rate1 > rate && (System.currentTimeMillis() - publishTime) > 1000) {
					//百分比有增长并且距上次通知超过1s
					
					publishTime = System.currentTimeMillis();  //获取当前的时间作为最后传送时间 
					rate = rate1 ; 
					
					// Multiplying and dividing by totalSize leaves the byte count unchanged,
					// 500,000 in the example, so values[0] carries bytes, not a percent.
					this.progress = (int) (totalSize * progress / totalSize);  
					this.publishProgress(new Integer[]{this.progress, rate});  
				}
				fos.write(buffer, 0, len);  //把读到的数据写进文件里面
			}
		}catch (SocketException e) {
			// These three network exceptions are IOException subclasses, so they must be caught
			// before the IOException clause to come out as NETWORK_ERROR rather than
			// BROWSER_DOWNLOAD.
			Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage()); 
			result = DownloadManager.DownloadResult.NETWORK_ERROR; 
		}catch (UnknownHostException e) {
			Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage());  
			result = DownloadManager.DownloadResult.NETWORK_ERROR; 
		}catch (SocketTimeoutException e) {
			Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage());  
			result = DownloadManager.DownloadResult.NETWORK_ERROR; 
		}catch (IOException e) {
			Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage());  
			// Any other I/O failure, such as a non-HTTP URL that NetUtil.openConnection2 rejects,
			// lands in one of these clauses and leads onPostExecute to open the URL for viewing.
			result = DownloadManager.DownloadResult.BROWSER_DOWNLOAD; 
		}catch (Exception e) {
			Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage()); 
			result = DownloadManager.DownloadResult.BROWSER_DOWNLOAD;  
		}finally {
			if (is != null) {
				try {
					is.close(); 
				}catch (IOException e) {
					Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage()); 
				}
			}
			try {
				// A null file stream with a still-completed result is reported as NETWORK_ERROR; a
				// failing close of the file stream overrides any earlier result with IO_ERROR.
				if (fos != null) {
					fos.close(); 
				} else if (result == DownloadManager.DownloadResult.DOWNLOAD_COMPLETED) {
					result = DownloadManager.DownloadResult.NETWORK_ERROR; 
				}
			}catch (Exception e) {
				Log.e(UpdateManager.TAG, "Error downloading apk: " + e.getMessage());  
				result = DownloadManager.DownloadResult.IO_ERROR; 
			}
		}
		return result; 
	}
}
