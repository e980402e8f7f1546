/*
 * HTTP callback for the push access-token request. A successful body is parsed as JSON, and when
 * it carries access_token the token is posted as message 1 to the service handler. A failed
 * request posts message 3, which stops the service.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.push.PushRegisterService;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushTokenCallback implements HttpCallBack {
    final PushRegisterService mService;

    public PushTokenCallback(PushRegisterService pushRegisterService) {
        this.mService = pushRegisterService;
    }

    @Override
    public final void onStart() {
        Log.d(PushRegisterService.getTag(), "mPushTokenCallBack onStart()");
    }

    @Override
    public final void onSuccess(HttpTask httpTask, HttpResponse httpResponse) {
        try {
            Log.d(PushRegisterService.getTag(), "mPushTokenCallBack onSuccess");
            String body = StringUtils2.readString(httpResponse);
            JSONObject jSONObject = new JSONObject(body);
            // If the body lacks access_token, or cannot be read or parsed, the error is only
            // logged and nothing is sent. On that path the handler gets no message at all.
            if (jSONObject.has("access_token")) {
                String token = jSONObject.getString("access_token");
                Message obtain = Message.obtain();
                obtain.what = 1;
                obtain.obj = token;
                PushRegisterService.getHandler(this.mService).sendMessage(obtain);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(HttpTask httpTask, HttpCallBack.EXCEPTION_TYPE exceptionType, Exception exception) {
        Log.d(PushRegisterService.getTag(), "mPushTokenCallBack onException");
        PushRegisterService.getHandler(this.mService).sendEmptyMessage(3);
    }
}
