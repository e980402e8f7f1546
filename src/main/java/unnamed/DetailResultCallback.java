/*
 * Turns the detail request's outcome into handler messages: 3 with NO_EXCEPTION on success, or 4
 * with the failure's exception type. The loading flag is cleared before each message is sent, so
 * the handler already sees it as false.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class DetailResultCallback implements RequestListener {
	final VideoDetailController dataManager;
	
	DetailResultCallback(VideoDetailController dataManager) {
		this.dataManager = dataManager;
	}
	
	@Override
	public final void onSuccess(HttpTask task) {
		this.dataManager.loading = false;
		this.dataManager.handler.sendMessage(Message.obtain(this.dataManager.handler, 3, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
	}
	
	@Override
	public final void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		this.dataManager.loading = false;
		this.dataManager.handler.sendMessage(Message.obtain(this.dataManager.handler, 4, exceptionType));
	}
}
