/*
 * Reports episode and collection requests to the controller's handler after clearing the loading
 * flag. Success sends message 5 with true, which marks a network load, while a cache hit in
 * loadEpisodes sends false. Failure sends message 6 with the exception type.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class EpisodesResultCallback implements RequestListener {
	final VideoDetailController dataManager;
	
	EpisodesResultCallback(VideoDetailController dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		this.dataManager.loading = false;
		this.dataManager.handler.sendMessage(Message.obtain(this.dataManager.handler, 5, Boolean.valueOf(true)));
	}
	
	@Override
	public final void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE exceptionType) {
		this.dataManager.loading = false;
		this.dataManager.handler.sendMessage(Message.obtain(this.dataManager.handler, 6, exceptionType));
	}
}
