/*
 * Refreshes a DownloadDialog's size and percent labels from its progress bar whenever any message
 * arrives, ignoring the message contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.vslib.download.DownloadDialog;

import java.lang.ref.WeakReference;

public final class DownloadProgressHandler extends Handler {
	//将dialog的引用转为弱引用是为了避免handler持有一个不需要的引用
	//因此如果GC要回收dialog，它就不会受到handler的干扰，然后handler在运行的时候通过get()判断是否为NULL即
	//可以知道它要的dialog是不是已经过期了 
	private final WeakReference dialogRef;
	
	public DownloadProgressHandler(DownloadDialog dialog) {
		dialogRef = new WeakReference(dialog);  
	}
	
	@Override 
	public final void handleMessage(Message msg) {
		//收到消息时根据进度条的值更新显示
		super.handleMessage(msg); 
		DownloadDialog dialog = (DownloadDialog) dialogRef.get();  
		if (dialog != null) {
			final int progress = DownloadDialog.getProgressBar(dialog).getProgress();  
			final int max = DownloadDialog.getProgressBar(dialog).getMax(); 
		
			DownloadDialog.getSizeView(dialog).setText(String.format("%1s/%2s", StringUtils3.formatSize(progress), StringUtils3.formatSize(max)));  
		
			// Example: progress 512,000 of max 2,048,000 shows 25%; with both at 0 the double
			// division gives NaN, which casts to 0%.
			DownloadDialog.getPercentView(dialog).setText((int) (((double) progress/max) * 100) + "%"); 
		}
	}
}
