package unnamed;

import android.os.Build;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.video.VideoApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first location fix. It stops the client and, on success, posts the video and
 * location to the server.
 */
final class LocationReportListener implements BDLocationListener {

    /***
     * 线程句柄
     */
    final LocationThread thread;

    /***
     * 构造函数
     *
     * @param thread 线程句柄
     */
    LocationReportListener(LocationThread thread) {
        this.thread = thread;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.w("Scheduler", "UserRecordReportTask location changed: "
                + location.getLatitude() + ", " + location.getLongitude());

        final LocationReporter r = thread.reporter;

        // The client is stopped and cleared on the first callback, so each start yields one report
        // and the timeout then finds nothing to stop. The thread's looper ends after this fix.
        if (r.locationClient != null)
            r.locationClient.stop();

        r.locationClient = null;
        thread.looper.quit();

        //如果定位成功
        if ((location.getLocType() == 161)
                || (location.getLocType() == 61)) {

            //创建一个JSON对象
            JSONObject jsonObject = new JSONObject();

            try {
                String phoneid = DeviceInfo.getDeviceId(VideoApplication.getInstance().getApplicationContext());
                String modelID = Build.MODEL.replace(" ", "-");
                // Spaces in the model become hyphens, then the device id is appended, e.g. "Nexus
                // 5" and "abc" give "Nexus-5-abc".
                String phoneModel = modelID + "-" + phoneid;

                // putOpt skips null values, so a null field is simply absent from the JSON.
                jsonObject.putOpt("phone_model", phoneModel);
                jsonObject.putOpt("video_name", r.videoSource.getName());
                jsonObject.putOpt("video_bdhd", r.videoSource.pageUrl);
                jsonObject.putOpt("video_site", r.videoSource.referer);
                jsonObject.putOpt("video_type", 6);
                jsonObject.putOpt("location_latitude", location.getLatitude());
                jsonObject.putOpt("location_longitude", location.getLongitude());
                jsonObject.putOpt("user_addr", location.getAddrStr());
                jsonObject.putOpt("video_duration", r.videoSource.task == null ? 0 : r.videoSource.task.duration);
                
                // The JSON text is encoded as UTF-8 bytes and then Base64, and sent as the form
                // field info.
                String info = Base64Encoder.encode(jsonObject.toString().getBytes("utf-8"));
                
                //创建服务器的URL
                HttpPost httpPost = new HttpPost(UrlConfig.cdnHost + "/postradar/");
                
                //添加相应的参数
                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                params.add(new BasicNameValuePair("type", "adnative"));
                params.add(new BasicNameValuePair("info", info));

                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

                //设置cookie策略
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // A new client is made for each report, and execute blocks this location thread
                // until the reply arrives.
                try {
                    HttpClientParams.setCookiePolicy(httpClient.getParams(), "compatibility");

                    HttpResponse rp = httpClient.execute(httpPost);

                    if ((rp != null) && (rp.getStatusLine().getStatusCode() == 200)) {

                        String reponse = EntityUtils.toString(rp.getEntity(), "UTF-8");

                        JSONObject jb = new JSONObject(reponse);

                        int status = jb.optInt("status");

                        if (status == 0) {

                            r.reportCallback.onReported(r.reportTime);
                        }
                    }
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }

            } catch (JSONException e) {

                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            } catch (ClientProtocolException e) {

                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs after every accepted fix, whether the post succeeded or an exception was
            // caught.
            r.reportCallback.onReported(r.reportTime);
        }
    }

    /***
     * 识别到poi
     */
    @Override
    public void onReceivePoi(BDLocation poiLocation) {

    }
}
