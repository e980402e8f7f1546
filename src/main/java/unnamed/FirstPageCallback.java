/*
 * Passes a RankingLoader first-page request back to the loader's handler. Success posts code 1
 * with NO_EXCEPTION and failure posts code 2 with the failure type; RankingFragment.handleMessage
 * routes both codes to onLoadCompleted.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class FirstPageCallback implements RequestListener {
	final RankingLoader loader;

	FirstPageCallback(RankingLoader rankinglist) {
		loader = rankinglist;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		Log.d(RankingLoader.TAG, "onSuccess.....");
		loader.handler.sendMessage(Message.obtain(loader.handler, 1, EXCEPTION_TYPE.NO_EXCEPTION));
		// The flag is cleared after the message is queued, so RankingLoader.isLoading stays true
		// until the result has been handed on, and scroll-triggered page loads are held off until
		// then.
		loader.loading = false;
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptiontype) {
		Log.d(RankingLoader.TAG, (new StringBuilder("onException. type=")).append(exceptiontype.toString()).toString());
		loader.handler.sendMessage(Message.obtain(loader.handler, 2, exceptiontype));
		loader.loading = false;
	}
}
