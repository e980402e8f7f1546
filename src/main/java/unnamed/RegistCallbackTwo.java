/*
 * Forwards an auth result to the registration activity's handler as message 2, with arg1 0, the
 * result code in arg2 and the payload in obj.
 */
package unnamed;

import com.baidu.sapi2.ui.RegistActivity;

public final class RegistCallbackTwo implements AuthCallback
{
  final RegistActivity activity;

  private RegistCallbackTwo(RegistActivity activity)
  {
    this.activity = activity;
  }

  // The byte argument only keeps this overload apart from the private constructor.
  public RegistCallbackTwo(RegistActivity activity, byte unused)
  {
    this(activity);
  }

  /**
   * A result is dropped unless this instance is still the activity's current verify-code request,
   * so replaced requests post nothing.
   */
  @Override
  public final void onResult(int paramInt, Object paramObject) {
    if (this == RegistActivity.getVerifyCodeRequest(this.activity)) {
      RegistActivity.getHandler(this.activity).sendMessage(RegistActivity.getHandler(this.activity).obtainMessage(2, 0, paramInt, paramObject));
    }
  }
}
