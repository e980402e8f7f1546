/*
 * Forwards an auth result to the registration activity's handler as message 3, with arg1 0, the
 * result code in arg2 and the payload in obj.
 */
package unnamed;

import com.baidu.sapi2.ui.RegistActivity;

public final class RegistCallbackThree implements AuthCallback
{
  final RegistActivity activity;

  private RegistCallbackThree(RegistActivity activity)
  {
    this.activity = activity;
  }

  // The byte argument only keeps this overload apart from the private constructor.
  public RegistCallbackThree(RegistActivity activity, byte unused)
  {
    this(activity);
  }

  /**
   * A result is dropped unless this instance is still the activity's current phone registration
   * request, so replaced requests post nothing.
   */
  @Override
  public final void onResult(int paramInt, Object paramObject) {
    if (this == RegistActivity.getPhoneRegistRequest(this.activity)) {
      RegistActivity.getHandler(this.activity).sendMessage(RegistActivity.getHandler(this.activity).obtainMessage(3, 0, paramInt, paramObject));
    }
  }
}
