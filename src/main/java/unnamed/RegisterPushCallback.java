/*
 * HTTP callback for the push registration request. On success it parses the body into a
 * ValueHolder. When the value is 0 and the task is a DeviceRegisterRequest, it stores the
 * registration time, device id and start flag in the service preferences. Both success and failure
 * end by sending message 3, which stops the service.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.push.PushRegisterService;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.apache.http.HttpResponse;

public final class RegisterPushCallback implements HttpCallBack {
    final PushRegisterService mService;

    public RegisterPushCallback(PushRegisterService pushRegisterService) {
        this.mService = pushRegisterService;
    }

    @Override
    public final void onStart() {
        Log.d(PushRegisterService.getTag(), "mRegisterPushCallBack onStart()");
    }

    @Override
    public final void onSuccess(HttpTask httpTask, HttpResponse httpResponse) {
        try {
            Log.d(PushRegisterService.getTag(), "mRegisterPushCallBack onSuccess()");
            ValueHolder valueHolder = (ValueHolder) new JsonParser2().parse(StringUtils2.readString(httpResponse), ValueHolder.class);
            // A value of 0 counts as success; any other value leaves the preferences unchanged.
            if (valueHolder.getValue() == 0) {
                if (httpTask instanceof DeviceRegisterRequest) {
                    PushRegisterService.getPreferences(this.mService).setPushRegisteredTime(System.currentTimeMillis());
                    DeviceRegisterRequest deviceRegisterRequest = (DeviceRegisterRequest) httpTask;
                    PushRegisterService.getPreferences(this.mService).setPushRegisteredUserId(deviceRegisterRequest.deviceId);
                    PushRegisterService.getPreferences(this.mService).setPushEnable(deviceRegisterRequest.startFlag);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (NoSuchFieldError e3) {
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // NoSuchFieldError is swallowed without a log, and any other Throwable is caught too, so
        // this stop message follows every success outcome.
        PushRegisterService.getHandler(this.mService).sendEmptyMessage(3);
    }

    @Override
    public final void onFailure(HttpTask httpTask, HttpCallBack.EXCEPTION_TYPE exceptionType, Exception exception) {
        Log.d(PushRegisterService.getTag(), "mRegisterPushCallBack onException()");
        PushRegisterService.getHandler(this.mService).sendEmptyMessage(3);
    }
}
