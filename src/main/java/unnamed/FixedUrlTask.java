/*
 * Loads the flash-video list from the configured index URL into the FlashVideoList it was given.
 * In onStart, a cached copy keyed by the URL is parsed when getLoadFrom() is 0. Each fresh
 * response is parsed and then written back to that cache.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public final class FixedUrlTask extends BaseApiTask
{
  private static final String TAG = CondsTask.class.getSimpleName();
  private FlashVideoList params;
  private String url;

  public FixedUrlTask(RequestListener paramRequestListener, FlashVideoList paramFlashVideoList)
  {
    super(paramRequestListener);
    this.params = paramFlashVideoList;
  }

  @Override
  public final void onStart()
  {
    Log.d(TAG, "onStart.mUrl=" + this.url);
    // The cache key is the URL set by the latest getRequest call.
    String str = AppDatabase.getInstance().getTaskCache(this.url);
    if ((this.params.getLoadFrom() == 0) && (str != null))
    {
      try
      {
        // Cached data is parsed with mode 1 and network data with mode 2. A parse error on the
        // cached copy is only logged, and the callback is skipped.
        this.params.parseFlashVideos(new JSONObject(str), 1);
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
    this.url = UrlConfig.indexUrl;
    // No request is built when the configured URL is empty.
    if (StringUtils2.isEmpty(this.url))
      return null;
    Log.d(TAG, "mUrl = " + this.url);
    this.request = new HttpGet(this.url);
    this.request.addHeader("Accept-Encoding", "gzip");// 要求使用压缩
    this.request.addHeader("User-Agent", "bdmovie_android_phone");// 头部字段的含义为用户代' 理信息
    return this.request;
  }

  @Override
  public final boolean parseResponse(HttpResponse paramHttpResponse)
  {
    Counters.rxBytes = System.currentTimeMillis();
    try
    {
      String str = StringUtils2.readString(paramHttpResponse);//读取返回的数据。
      Log.d(TAG, "reponseStr=" + str);
      this.params.parseFlashVideos(new JSONObject(str), 2);//解析
      // The body is written to the cache only after parseFlashVideos succeeds.
      AppDbWriter.getInstance().putTaskCache(this.url, str);
      Counters.txBytes = System.currentTimeMillis();
      Log.d("video", "duration = " + (Counters.txBytes - Counters.rxBytes));
      return true;
    }
    catch (Exception localException)
    {
      Log.d("video", "exception = " + localException.toString());
      // Read or parse errors go to the callback as PARSE_EXCEPTION, and the method returns false.
      getCallback().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
    }
    return false;
  }
}
