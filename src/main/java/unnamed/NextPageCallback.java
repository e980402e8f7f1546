/*
 * Passes a RankingLoader next-page request back to the loader's handler. Success posts code 3 with
 * NO_EXCEPTION and failure posts code 4 with the failure type; RankingFragment.handleMessage
 * routes both codes to onLoadMoreCompleted.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class NextPageCallback implements RequestListener {
	final RankingLoader loader;

	NextPageCallback(RankingLoader rankinglist) {
		loader = rankinglist;
	}

	@Override
	public final void onSuccess(HttpTask task) {
		Log.d(RankingLoader.TAG, "onSuccess.....");
		loader.handler.sendMessage(Message.obtain(loader.handler, 3, EXCEPTION_TYPE.NO_EXCEPTION));
		// Clearing the flag lets RankingScrollListener start the following page on a later scroll
		// event.
		loader.loading = false;
	}

	@Override
	public final void onFailure(HttpTask task, EXCEPTION_TYPE exceptiontype) {
		Log.d(RankingLoader.TAG, (new StringBuilder("onException. type=")).append(exceptiontype.toString()).toString());
		loader.handler.sendMessage(Message.obtain(loader.handler, 4, exceptiontype));
		loader.loading = false;
	}
}
