/*
 * Dispatches messages for the SMS code activity by their what value. Message 1 goes to
 * onRegistResult and 2 to onSmsCodeResult, each with arg2 and obj; message 3 goes to setCountdown
 * with arg2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.ui.SmsCodeActivity;

public final class SmsCodeHandler extends Handler
{
  final SmsCodeActivity activity;

  public SmsCodeHandler(SmsCodeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
      SmsCodeActivity.onRegistResult(this.activity, paramMessage.arg2, paramMessage.obj);
      return;
    case 2:
      SmsCodeActivity.onSmsCodeResult(this.activity, paramMessage.arg2, paramMessage.obj);
      return;
    // Case 3 falls out of the switch to the setCountdown call below. Any other what value has
    // already returned.
    case 3:
    }
    SmsCodeActivity.setCountdown(this.activity, paramMessage.arg2);
  }
}
