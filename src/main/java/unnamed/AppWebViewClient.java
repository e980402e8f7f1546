/*
 * WebViewClient that keeps page loads inside the fragment's WebView and feeds load results back to
 * the fragment. Each finished page posts a PageFinishedRunnable to the WebView to dismiss the
 * loading view. An error shows the fragment's network-error view and, for the start page, sets
 * loadSuccess, which onPageFinished then reads to decide loadFinished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AppWebViewClient extends WebViewClient
{
  final AppRecommendFragment owner;

  private AppWebViewClient(AppRecommendFragment paramAppRecommendFragment)
  {
    this.owner = paramAppRecommendFragment;
  }

  /**
   * The byte argument is not read; this constructor only forwards to the private one.
   */
  AppWebViewClient(AppRecommendFragment paramAppRecommendFragment, byte paramByte)
  {
    this(paramAppRecommendFragment);
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    Log.d("AppRecommdFragment", "onPageFinished URL: " + paramString);
    this.owner.webView.post(new PageFinishedRunnable(this));
    // the start page counts as loaded only if no error was reported for it
    if ((UrlConfig.resolve("http://wap.portal.example/static/img/vsapp/nativeappvideoanroid.html").equals(paramString)) && (!this.owner.loadSuccess))
      this.owner.loadFinished = true;
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    Log.d("AppRecommdFragment", "onPageStarted URL: " + paramString);
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    Log.d("video", "onReceivedError");
    this.owner.showNetError();
    if (UrlConfig.resolve("http://wap.portal.example/static/img/vsapp/nativeappvideoanroid.html").equals(paramString2))
      this.owner.loadSuccess = true;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    Log.d("AppRecommdFragment", "shouldOverrideUrlLoading: " + paramString);
    // Every link is loaded in the same WebView, and returning true tells the WebView the host has
    // handled the URL.
    paramWebView.loadUrl(paramString);
    return true;
  }
}
