/*
 * Dispatches push-registration messages to PushRegisterService. Code 1 handles an access token, 2
 * handles a registration, 3 stops the service, and any other code is ignored.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.push.PushRegisterService;

public final class PushServiceHandler extends MessageHandler {
    final PushRegisterService mService;

    public PushServiceHandler(PushRegisterService pushRegisterService) {
        this.mService = pushRegisterService;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // obj is converted with toString, so messages 1 and 2 need a non-null obj.
                PushRegisterService.handleAccessToken(this.mService, message.obj.toString());
                return;
            case 2:
                PushRegisterService.handleRegister(this.mService, message.obj.toString());
                return;
            case 3:
                this.mService.stopSelf();
                return;
            default:
                return;
        }
    }
}
