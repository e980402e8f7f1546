/*
 * Fetches a movie list filtered by the selected key and parses it into the MovieList it was given.
 * onStart serves a cached copy for the first page. getRequest builds a GET on the configured URL
 * and records that URL as the cache key. parseResponse parses the fresh body and stores it under
 * that key.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FilterListTask extends BaseApiTask
{
  private static final String TAG =  FilterListTask.class.getSimpleName();


  private MovieList params;
  private String url;

  public FilterListTask(RequestListener paramRequestListener, MovieList paramMovieList)
  {
    super(paramRequestListener);
    this.params = paramMovieList;
  }

  @Override
  public final void onStart()
  {
    Log.d(TAG, "onStart.mUrl=" + this.url);
    // The cache key is the URL recorded by the latest getRequest call.
    String str = AppDatabase.getInstance().getTaskCache(this.url);
    // The cache is used only for page 0. A cached body that fails to parse is only logged, and
    // callback2 is not told.
    if ((this.params.getPage() == 0) && (str != null))
    {
      try
      {
        this.params.parseMovieList(new JSONObject(str), 1);
        callback2.onSuccess(this);
      }
      catch (Exception localException)
      {
        Log.d("video", "exception = " + localException.toString());
      }
    }
  }

  @Override
  public final HttpUriRequest getRequest()
  {
    String str = UrlConfig.reyingUrl;
    // An empty configured URL produces no request at all.
    if (StringUtils2.isEmpty(str))
      return null;
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new BasicNameValuePair("filter_value", this.params.getSelectedKey()));
    this.url = buildUrl(str, localArrayList);
    Log.d(TAG, "mUrl = " + this.url);
    this.request = new HttpGet(this.url);
    this.request.addHeader("Accept-Encoding", "gzip");
    this.request.addHeader("User-Agent", "bdmovie_android_phone");
    return this.request;
  }

  @Override
  public final boolean parseResponse(HttpResponse paramHttpResponse)
  {
    Counters.rxBytes = System.currentTimeMillis();
    try
    {
      String str = StringUtils2.readString(paramHttpResponse);
      Log.d(TAG, "reponseStr=" + str);
      this.params.parseMovieList(new JSONObject(str), 2);
      // The body is stored only after a successful parse, so a body that fails to parse never
      // enters the cache.
      AppDbWriter.getInstance().putTaskCache(this.url, str);
      Counters.txBytes = System.currentTimeMillis();
      Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));
      return true;
    }
    catch (Exception localException)
    {
      Log.d("video", "exception = " + localException.toString());
      getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
    }
    return false;
  }
}
