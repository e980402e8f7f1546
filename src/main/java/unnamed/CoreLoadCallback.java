/*
 * Forwards the core library download result to the loader's callback. Before that, it marks the
 * loader finished, which clears its busy flag and wakes any callers waiting in load.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class CoreLoadCallback
  implements HttpCallBack
{
  final PlayerCoreLoader loader;

  CoreLoadCallback(PlayerCoreLoader paramPlayerCoreLoader)
  {
    this.loader = paramPlayerCoreLoader;
  }

  @Override
  public final void onFailure(HttpTask paramHttpTask, HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE, Exception paramException)
  {
    // This runs first so a new load can start even when no callback is set.
    this.loader.onFinished();
    if (this.loader.callback != null)
      this.loader.callback.onFailure(paramHttpTask, paramEXCEPTION_TYPE, paramException);
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onSuccess(HttpTask paramHttpTask, HttpResponse paramHttpResponse)
  {
    this.loader.onFinished();
    if (this.loader.callback != null)
      this.loader.callback.onSuccess(paramHttpTask, paramHttpResponse);
  }
}
