/*
 * Receives the parsed social login result sent by SocialLoginJsBridge and ends the login activity.
 * It holds the activity only through a weak reference, so a queued message cannot keep a destroyed
 * activity alive. Once the activity is gone, the handler does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.ui.SocialLoginAcitivity;

import java.lang.ref.WeakReference;

public final class SocialLoginHandler extends Handler
{
  private WeakReference activityRef = null;

  public SocialLoginHandler(SocialLoginAcitivity paramSocialLoginAcitivity)
  {
    this.activityRef = new WeakReference(paramSocialLoginAcitivity);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    SocialLoginAcitivity localActivity = (this.activityRef == null) ? null : (SocialLoginAcitivity)this.activityRef.get();
    if (localActivity == null)
      return;
    // obj must be a LoginResult2 or null. An errorCode of 0 returns RESULT_OK with the uid in the
    // extras. A null result or any other code shows child 1 of the view switcher and finishes
    // without setting a result.
    LoginResult2 localLoginResult2 = (LoginResult2)paramMessage.obj;
    if ((this.activityRef != null) && (localLoginResult2 != null) && (localLoginResult2.errorCode == 0))
    {
      Intent localIntent = new Intent();
      Bundle localBundle = new Bundle();
      localBundle.putString("uid", localLoginResult2.uid);
      localIntent.putExtras(localBundle);
      localActivity.setResult(Activity.RESULT_OK, localIntent);
      localActivity.finish();
    }
    else
    {
      localActivity.mViewSwitcher.setDisplayedChild(1);
      localActivity.finish();
    }
  }
}
