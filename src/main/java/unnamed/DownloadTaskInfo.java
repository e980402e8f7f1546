package unnamed;

import android.app.Notification;

import com.baidu.vslib.download.DownloadManager;
import com.baidu.vslib.update.UpdateInfo;

/**
 * 下载任务信息<br>
 * <b>NOTE</b><br>
 * <ul>
 * <li>{@link #url} YOU NEED TO GUARANTEE THE DOWNLOAD URL.</li>
 * </ul> 
 */
public final class DownloadTaskInfo {

	/**
	 * 标识下载任务的id
	 */
	public int downloadId; 
	
	/**
	 * 文件要下载的地址
	 */
	public String url; 
	
	/**
	 * 文件总大小(为0时由下载任务从连接中获取)
	 */
	public int progress; 
	
	/**
	 * 保存路径
	 */
	String savePath; 
	
	/**
	 * 某些信息在更新下载中是共通的
	 */
	public UpdateInfo updateInfo; 
	
	/**
	 * 执行该任务的下载管线 
	 */
	public ApkDownloadTask downloadTask; 
	
	/**
	 * 显示进度的消息通知 
	 */
	public Notification notification; 
	
	
	public DownloadTaskInfo(String url, String savePath, 
			UpdateRequest request, UpdateListener listener) {
		downloadId = DownloadManager.getDownloadId(url); 
		this.url = url;  //保存下载url
		progress = 0;  //文件大小尚未知道
		this.savePath = savePath; //保存下载存储路径
		
		updateInfo = new UpdateInfo(request, listener); 
	}
	
	
}
