/*
 * Asks a server for users near a location. The GET carries the search radius, latitude and
 * longitude from a NearbyHotspotCollection, a fixed 0–50 range and a type, and the JSON reply is
 * parsed back into that same collection. The constructor wires up a NearbyUsersCallback, which
 * calls parseResponse on success and reports the outcome to the RequestListener.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.video.model.NearbyHotspotCollection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public final class NearbyUsersRequest extends HttpTask {

    public NearbyUsersRequest(RequestListener callback, NearbyHotspotCollection nbh) {
        requestContext = null;
        hotspots = null;
        requestContext = callback;
        hotspots = nbh;
        this.callback = new NearbyUsersCallback(this);
    }

    @Override
    public final HttpUriRequest getRequest() {
        HttpUriRequest request;
        // The request is built once and then cached, so later changes to hotspots do not alter a
        // request that already exists.
        if (this.request != null) {
            request = this.request;
        } else {
            // hotspots.location must not be null at this point, or getLatitude throws.
            BDLocation location = hotspots.location;
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("radius", String.valueOf(hotspots.searchRadius)));
            nvps.add(new BasicNameValuePair("latitude", String.valueOf(location.getLatitude())));
            nvps.add(new BasicNameValuePair("longitude", String.valueOf(location.getLongitude())));
            // The same range, beg=0 and end=50, is sent on every request; nothing here changes it.
            nvps.add(new BasicNameValuePair("beg", String.valueOf(0)));
            nvps.add(new BasicNameValuePair("end", String.valueOf(50)));
            nvps.add(new BasicNameValuePair("type", "adnative"));

            String url = new StringBuilder(String.valueOf(UrlConfig.cdnHost)).append("/getradaruser/").toString();
            url = buildUrl(url, nvps);
            this.request = new HttpGet(url);
            this.request.addHeader("Accept-Encoding", "gzip");
            this.request.addHeader("User-Agent", "bdmovie_android_phone");
            // The value returned comes from the base getRequest, called after this.request has
            // been set.
            request = super.getRequest();
        }
        return request;
    }

    final boolean parseResponse(HttpResponse response) {
        try {
            String jsonText = StringUtils2.readString(response);
            // The boolean from hotspots.parse becomes the result; an IOException while reading
            // gives false, and other exceptions propagate to the caller.
            return hotspots.parse(jsonText);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    RequestListener requestContext;
    public NearbyHotspotCollection hotspots;
}
