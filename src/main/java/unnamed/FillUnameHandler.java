package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.ui.FillUnameActivity;

public final class FillUnameHandler extends Handler {
	final FillUnameActivity activity;

	public FillUnameHandler(FillUnameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1)
			FillUnameActivity.handleResult(activity, msg.arg2, msg.obj);
	}
}
