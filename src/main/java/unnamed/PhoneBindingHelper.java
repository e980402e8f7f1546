/*
 * Talks to a phone-binding service over HTTP GET to look up or register the phone number tied to a
 * user id, caching a found number in the private shared preferences file "bdvideo". It also wraps
 * a few login-session calls on SapiManager. fetchBoundPhone and bindPhone each build their own
 * client, read the reply through readResponseBody, and shut the client down in finally.
 * getBoundPhone only reads back what fetchBoundPhone last stored. Network, parse and other
 * failures are swallowed and come back as null or false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class PhoneBindingHelper
{
  /**
   * Returns null for a null response. Otherwise it returns the body as a string, inflating it by
   * hand when any Content-Encoding header mentions gzip in any letter case, since both requests
   * ask for gzip.
   */
  private static String readResponseBody(HttpResponse paramHttpResponse) throws IOException
  {
    if (paramHttpResponse == null)
      return null;
    Header[] arrayOfHeader = paramHttpResponse.getHeaders("Content-Encoding");
    if ((arrayOfHeader != null) && (arrayOfHeader.length > 0))
    {
      int i = 0;
      for (Header localHeader : arrayOfHeader)
      {
        if (localHeader.getValue().toLowerCase().indexOf("gzip") >= 0)
        {
          i = 1;
          break;
        }
      }
      // gzip-encoded bodies are inflated and joined line by line
      if (i != 0)
      {
        InputStream localInputStream = paramHttpResponse.getEntity().getContent();
        GZIPInputStream localGZIPInputStream = new GZIPInputStream(localInputStream);
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localGZIPInputStream));
        StringBuffer localStringBuffer = new StringBuffer();
        // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
        while (true)
        {
          String str = localBufferedReader.readLine();
          if (str == null)
            break;
          localStringBuffer.append(str);
        }
        localGZIPInputStream.close();
        localInputStream.close();
        return localStringBuffer.toString();
      }
    }
    return EntityUtils.toString(paramHttpResponse.getEntity());
  }

  /**
   * Returns the bound number or null. The JSON reply must carry a "phone" key whose value is
   * neither empty nor the text "null" in any case, so {"phone":"NULL"} gives null, while
   * {"phone":"12345"} is stored and returned. Any exception, including a body that is not JSON,
   * also gives null.
   */
  static String fetchBoundPhone(Context paramContext, String paramString)
  {
    String str = UrlConfig.resolve("http://phone-binding.example:8080/aduidtophone/?uid=" + paramString + "&check=1");
    Log.w("Scheduler", "request url = " + str);
    DefaultHttpClient localDefaultHttpClient = null;
    try
    {
      HttpGet localHttpGet = new HttpGet(str);
      localHttpGet.addHeader("Accept-Encoding", "gzip");
      localHttpGet.addHeader("User-Agent", "bdmovie_android_phone");
      BasicHttpParams localBasicHttpParams = new BasicHttpParams();
      HttpProtocolParams.setVersion(localBasicHttpParams, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(localBasicHttpParams, "utf-8");
      HttpClientParams.setCookiePolicy(localBasicHttpParams, "compatibility");
      localDefaultHttpClient = new DefaultHttpClient(localBasicHttpParams);
      String str2 = readResponseBody(localDefaultHttpClient.execute(localHttpGet));
      Log.w("Scheduler", "responseStr: " + str2);
      JSONObject localJSONObject = new JSONObject(str2);
      if (!localJSONObject.has("phone"))
        return null;
      String str3 = localJSONObject.optString("phone");
      Log.w("Scheduler", "phone = " + str3);
      if ((str3 == null) || (str3.isEmpty()) || ("null".equalsIgnoreCase(str3)))
        return null;
      Log.w("Scheduler", "phone != null, phone = " + str3);
      // commit writes synchronously, so getBoundPhone sees the number as soon as this method
      // returns.
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("bdvideo", Context.MODE_PRIVATE).edit();
      localEditor.putString("bound_phone_number", str3);
      localEditor.commit();
      return str3;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
    finally
    {
      // Shutting down the connection manager releases this call's connections; each call builds a
      // fresh client.
      if (localDefaultHttpClient != null)
        localDefaultHttpClient.getConnectionManager().shutdown();
    }
  }

  /**
   * Reads the number cached by fetchBoundPhone; the result is null until a lookup has stored one.
   */
  public static String getBoundPhone(Context paramContext)
  {
    return paramContext.getSharedPreferences("bdvideo", Context.MODE_PRIVATE).getString("bound_phone_number", null);
  }

  /**
   * Success is judged by status code alone: 200 through 299 give true, so 204 counts and 404 does
   * not. The body is read only to log it, and any exception gives false.
   */
  public static boolean bindPhone(String paramString1, String paramString2)
  {
    String str = UrlConfig.resolve("http://phone-binding.example:8080/aduidtophone/?uid=" + paramString1 + "&phone=" + paramString2);
    DefaultHttpClient localDefaultHttpClient = null;
    try
    {
      HttpGet localHttpGet = new HttpGet(str);
      localHttpGet.addHeader("Accept-Encoding", "gzip");
      localHttpGet.addHeader("User-Agent", "bdmovie_android_phone");
      BasicHttpParams localBasicHttpParams = new BasicHttpParams();
      HttpProtocolParams.setVersion(localBasicHttpParams, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(localBasicHttpParams, "utf-8");
      HttpClientParams.setCookiePolicy(localBasicHttpParams, "compatibility");
      localDefaultHttpClient = new DefaultHttpClient(localBasicHttpParams);
      HttpResponse localHttpResponse = localDefaultHttpClient.execute(localHttpGet);
      Log.w("Scheduler", "responseStr: " + readResponseBody(localHttpResponse));
      int i = localHttpResponse.getStatusLine().getStatusCode();
      return (i >= 200) && (i < 300);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return false;
    }
    finally
    {
      if (localDefaultHttpClient != null)
        localDefaultHttpClient.getConnectionManager().shutdown();
    }
  }

  public static void logout()
  {
    try
    {
      SapiManager.getInstance().logout();
      return;
    }
    catch (Exception localException)
    {
      Log.e("logout", "error:" + localException.getMessage());
    }
  }

  /**
   * True only when SapiManager reports a login and the uid cookie is non-empty. If reading the
   * cookie throws, the cookie stays null and the result is false.
   */
  public static boolean isLoggedIn()
  {
    String str = null;
    try
    {
      str = SapiManager.getInstance().getCookie("uid");
    }
    catch (Exception localException)
    {
      Log.e("getUserData", "error:" + localException.getMessage());
    }
    return (SapiManager.getInstance().isLoggedIn()) && (!TextUtils.isEmpty(str));
  }
}
