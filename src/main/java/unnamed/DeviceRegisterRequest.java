package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends a POST with every parameter in the query string and no body.
 */
public final class DeviceRegisterRequest extends HttpTask{
	/** 设备号*/
	public String deviceId;
	/** 是否应用的启动*/
	public boolean startFlag;
	
	public DeviceRegisterRequest(HttpCallBack callback) {
		super(callback, (byte) 0);
	}

    @Override
    public HttpUriRequest getRequest() {
        // Built once and cached, so deviceId and startFlag must be set before the first call;
        // later changes are not sent.
        if (request == null) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("qt", "r"));
            nvps.add(new BasicNameValuePair("did", deviceId));
            nvps.add(new BasicNameValuePair("ap", "video_android"));
            nvps.add(new BasicNameValuePair("os", "android"));
            // startFlag is sent as "1" or "0".
            nvps.add(new BasicNameValuePair("st", startFlag?"1":"0"));
            nvps.add(new BasicNameValuePair("mc", "514"));
            
            String query = new StringBuilder().
                    append(UrlConfig.messageUrl).
                    append("?").
                    append(QueryBuilder.toQueryString(nvps)).
                    toString();
            
            HttpPost httpPost = new HttpPost(query);
            return request = httpPost;
        }
        return request;
    }

}
