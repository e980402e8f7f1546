/*
 * Background start-up work launched by StartupController.initAll: it makes sure the base storage
 * directory exists with a .nomedia file, which keeps the media scanner from indexing it, then
 * starts push services and sends message 1 to the controller's handler to signal completion.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.video.push.PushRegisterService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

final class StartupInitTask extends AsyncWorkTask
{
  final StartupController owner;

  StartupInitTask(StartupController controller)
  {
    owner = controller;
  }

  @Override
  public final void work()
  {
    File dir = new File(StoragePaths.baseDir);
    // When the directory is missing and cannot be made, only the .nomedia step is skipped; push
    // setup and the completion message still run.
    if ((!dir.exists()) && (!dir.mkdirs()))
    {
      Log.e("video", "create dir fail " + StoragePaths.baseDir);
    }
    else
    {
      try
      {
        File noMediaFile = new File(dir, ".nomedia");
        if (!noMediaFile.exists())
          noMediaFile.createNewFile();
        // Logged also when the file already existed.
        Log.i(ImageLoader.TAG, "-----------created .nomedia");
      }
      catch (IOException e)
      {
        Log.w(ImageLoader.TAG, "Can't create \".nomedia\" file in application external cache directory", e);
      }
    }
    PushConstants.startPushService(owner.context);
    Intent intent = new Intent(PushRegisterService.ACTION_REGISTER);
    intent.setClass(owner.context, PushRegisterService.class);
    owner.context.startService(intent);
    VsPushLauncher.startIfEnabled(owner.context);
    owner.handler.sendEmptyMessage(1);
  }
}
