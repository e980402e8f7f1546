/*
 * HTTP helpers: openConnection2 builds a GET connection, which ApkDownloadTask uses for downloads
 * and fetchJson uses to read a whole response body into a JSONObject. getVersionInfo assembles the
 * version-check query from the app name, version name, build id, channel and the default locale's
 * language, and turns any failure into a null return. The URL fields are built at class
 * initialization from baseUrl.
 */
package unnamed;

import android.util.Log;

import com.baidu.vslib.update.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetUtil {

	public static String baseUrl = UrlConfig.resolve("http://app.service.example");  
	
	/**
	 * Static fields initialize in textual order, so baseUrl must stay declared above the URLs that
	 * append to it.
	 */
	private static String feedbackUrl = baseUrl + "/feedback.php?";  
	
	private static String versionUrl = baseUrl + "/getversion.php?";  
	
	private static final String themeDownloadUrl = baseUrl + "/theme/downloadTheme.php?";  
	
	
	public static JSONObject getVersionInfo(String appname){
		try {
			StringBuilder urlBuilder = new StringBuilder(versionUrl); 
			urlBuilder.append("appname=" + URLEncoder.encode(appname))  
						.append("&")
						.append("version=" + URLEncoder.encode(AppConfig.versionName))  
						.append("&") 
						.append("buildid=" + AppConfig.versionCode)  
						.append("&")
						.append("channel=" + AppConfig.channel) 
						.append("&")
						.append("extension=" + Locale.getDefault().getLanguage());
	
			Log.e(UpdateManager.TAG, "request url: " + urlBuilder.toString()); 
			return fetchJson(urlBuilder.toString());  
		}catch(Exception e) {
		}
		return null; 
	}
	
	
	private static JSONObject fetchJson(String url) throws IOException, JSONException{
		URLConnection connection = openConnection2(url);
		InputStream in = null;
		try {
		connection.connect();  //连接到服务器
		in = connection.getInputStream();  //获取数据流

		//读取输入流中的数据
		ByteArrayOutputStream out = new ByteArrayOutputStream();  
		byte[] b = new byte[1024];
		int len = 0; 
		while((len = in.read(b)) >= 0) {
			out.write(b, 0, len);  
		}
		// The body is decoded with the platform default charset. A bare body of 0 is rewritten
		// into an object whose retcode is 0 and detail empty; org.json accepts the single-quoted
		// form.
		String json = new String(out.toByteArray()); //得到数据的json形式 
		/*
		 * quick fix: when no update
		*/
		if (json.equals("0"))  
			json = "{ 'retcode' : '0', 'detail' : '' }"; 
		return new JSONObject(json);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
			// Always true for connections from openConnection2; disconnecting releases the
			// connection after the body is read or on failure.
			if (connection instanceof HttpURLConnection)
				((HttpURLConnection) connection).disconnect();
		}
	}
	
	/**
	 * 创建允许重定向的GET连接
	 * @param url 请求地址
	 * @return URLConnection 链接到服务器的链接
	 * @throws IOException
	 */
	public static URLConnection openConnection2(String url) throws IOException{
		// The cast accepts http and https URLs; any other scheme throws ClassCastException, which
		// is not an IOException.
		HttpURLConnection connection = (HttpURLConnection)new java.net.URL(url).openConnection();  
		connection.setConnectTimeout(5000); //设置5s连接超时 
		connection.setReadTimeout(30000);  //设置30s读取超时
		connection.setAllowUserInteraction(false);  //不允许用户交互
		connection.setInstanceFollowRedirects(true);  //允许重定向
		connection.setRequestMethod("GET");  //请求方法是GET
		return connection; 
	} 
}
