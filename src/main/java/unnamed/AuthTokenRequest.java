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
public final class AuthTokenRequest extends HttpTask{
	
	public AuthTokenRequest(HttpCallBack callback) {
		super(callback, (byte) 0);
	}

    @Override
    public HttpUriRequest getRequest() {
        // Built once and cached in request, so ak is decoded only on the first call.
        if (request == null) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("qt", "gat"));
            nvps.add(new BasicNameValuePair("ap", "video_android"));
            nvps.add(new BasicNameValuePair("os", "android"));
            nvps.add(new BasicNameValuePair("ak", SecretCodec.decode("gzDDh6V5zWpg8NcnpTATf6jj")));
            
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
