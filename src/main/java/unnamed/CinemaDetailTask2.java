/*
 * Requests cinema detail for a given date, cinema and work, and parses the reply into the Cinema2
 * object it was given. getRequest builds a POST from that object's getters. parseResponse reads
 * the body, passes it to parseCinemaJson and reports any failure to the callback.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CinemaDetailTask2 extends BaseApiTask
{
  private static final String TAG = CinemaDetailTask2.class.getSimpleName();
  private Cinema2 params;

  public CinemaDetailTask2(RequestListener paramRequestListener, Cinema2 paramCinema2)
  {
    super(paramRequestListener);
    this.params = paramCinema2;
  }

  @Override
  public final HttpUriRequest getRequest()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new BasicNameValuePair("date", this.params.getDate()));
    // The cinema_id parameter is filled from getMovieName().
    localArrayList.add(new BasicNameValuePair("cinema_id", this.params.getMovieName()));
    localArrayList.add(new BasicNameValuePair("works_id", this.params.getWorksId()));
    String str = buildUrl(new StringBuilder(String.valueOf(UrlConfig.appHost)).append("/adcinemadetail/").toString(), localArrayList);
    Log.d(TAG, "murl = " + str);
    // The parameters travel in the URL built by buildUrl; no request body is set here.
    this.request = new HttpPost(str);
    this.request.addHeader("Accept-Encoding", "gzip");
    this.request.addHeader("User-Agent", "bdmovie_android_phone");
    return this.request;
  }

  @Override
  public final boolean parseResponse(HttpResponse paramHttpResponse)
  {
    Log.d(TAG, "onReponse...");
    // rxBytes and txBytes hold timestamps in milliseconds, so the logged duration is the time
    // spent reading and parsing.
    Counters.rxBytes = System.currentTimeMillis();
    try
    {
      String str = StringUtils2.readString(paramHttpResponse);
      Log.d(TAG, "responseStr=" + str);
 
      this.params.parseCinemaJson(str);
      Counters.txBytes = System.currentTimeMillis();
      Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));
      return true;
    }
    catch (Exception localException)
    {
       Log.d(TAG, "exception = " + localException.toString());
      localException.printStackTrace();
      // Read or parse errors reach the callback as PARSE_EXCEPTION, and the method returns false.
      getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
    }
    return false;
  }
}
