/*
 * Lets the user type feedback and an optional contact, hands both to a DownloadRequester built
 * with this fragment's handler, and reacts to the messages that handler receives. onCreateView
 * builds the views, sender and FeedbackInfo once and keeps them while rootView is set. onResume
 * posts -10000 so handleMessage can notify callback. Submitting disables the button; message 1
 * shows success and closes the activity, and message 2 shows failure and re-enables the button.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.movie.R;

public class FeedbackFragment extends BaseFragment implements
		View.OnClickListener {
	private static final String TAG = FeedbackFragment.class.getSimpleName();
	private Button submitButton;
	private ImageButton backButton;

	private EditText contentEdit;
	private EditText contactEdit;
	private DownloadRequester feedbackSender;
	private FeedbackInfo feedbackInfo;

	@Override
	public final void handleMessage(Message msg) {
		// -10000 comes from onResume; 1 and 2 are handled as a successful and a failed send.
		switch (msg.what) {
		case -10000:
			if(callback!=null){
				callback.onReady(this);
			}
			break;
		case 1:
			showResult(true);
			break;
		case 2:
			showResult(false);
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container there is nothing to attach to, so no view is built.
		if (container == null) {
			return null;
		}
		// Views, sender and FeedbackInfo are created only on the first call; later calls reuse
		// rootView and its EditTexts.
		if (rootView == null) {
			context = activity.getBaseContext();
			feedbackSender = new DownloadRequester(context, handler);
			feedbackInfo = new FeedbackInfo(context);
			rootView = (ViewGroup) activity.getLayoutInflater().inflate(
					R.layout.feedback_frame, null);
			backButton = (ImageButton) rootView
					.findViewById(R.id.titlebar_back);
			submitButton = (Button) rootView
					.findViewById(R.id.titlebar_button);
			contentEdit = (EditText) rootView
					.findViewById(R.id.content_edit_text);
			contactEdit = (EditText) rootView
					.findViewById(R.id.contact_edit_text);
			contentEdit.requestFocus();

			backButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
		handler.sendEmptyMessage(-10000);
	}

	/**
	 * 根据不同结果显示UI
	 */
	private void showResult(boolean isSucess) {
		// On success the activity is closed; on failure the submit button that onClick disabled is
		// made clickable again so the user can retry.
		if (isSucess) {
			Toast.makeText(context, R.string.send_success, Toast.LENGTH_SHORT)
					.show();
			activity.finish();
		} else {
			submitButton.setClickable(true);
			Toast.makeText(context, R.string.send_fail, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.titlebar_back:
			activity.onBackPressed();
			break;
		case R.id.titlebar_button:
			String content = contentEdit.getText().toString();
			// Only the blank check uses the trimmed text; blank content stops here with a toast,
			// before anything is sent or the button is disabled.
			if (StringUtils2.isBlank(content.trim())) {
				Toast.makeText(context,
						context.getString(R.string.feedback_content_empty),
						Toast.LENGTH_LONG).show();
				return;
			}
			Log.d(TAG, "sendFeedback....content=" + content);

			// 发送请求
			feedbackInfo.content = content;
			feedbackInfo.contact = contactEdit.getText().toString();
			feedbackSender.fetch(feedbackInfo);
			// Blocks repeated sends until showResult(false) makes the button clickable again.
			submitButton.setClickable(false);

			break;
		}

	}

}
