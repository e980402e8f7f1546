/*
 * Forwards an auth result to the SMS code activity's countdown handler as message 2, with arg1 0,
 * the result code in arg2 and the payload in obj.
 */
package unnamed;

import com.baidu.sapi2.ui.SmsCodeActivity;

public final class SmsCodeCallbackTwo implements AuthCallback
{
  final SmsCodeActivity activity;

  private SmsCodeCallbackTwo(SmsCodeActivity activity)
  {
    this.activity = activity;
  }

  // The byte argument only keeps this overload apart from the private constructor.
  public SmsCodeCallbackTwo(SmsCodeActivity activity, byte unused)
  {
    this(activity);
  }

  /**
   * A result is dropped unless this instance is still the activity's current resend request, so
   * replaced requests post nothing.
   */
  @Override
  public final void onResult(int paramInt, Object paramObject) {
    if (this == SmsCodeActivity.getResendRequest(this.activity)) {
      SmsCodeActivity.getCountdownHandler(this.activity).sendMessage(SmsCodeActivity.getCountdownHandler(this.activity).obtainMessage(2, 0, paramInt, paramObject));
    }
  }
}
