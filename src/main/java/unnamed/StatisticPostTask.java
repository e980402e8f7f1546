package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/*
 * 负责将统计信息POST到各个URL的线程
 * */
final class StatisticPostTask implements Runnable {
	final StatisticReporter owner;
	private String url = null;
	private String bduss = null;
	private String serviceName = null;
	private HttpClient httpClient = null;
	private HttpParams httpParams = null;

	StatisticPostTask(StatisticReporter owner, String URL,
			String bduss, String _serviceName) {
		this.owner = owner;
		this.url = URL;
		this.bduss = bduss;
		this.serviceName = _serviceName;
		this.httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(this.httpParams, 15000);
		HttpConnectionParams.setSoTimeout(this.httpParams, 15000);
		this.httpClient = new DefaultHttpClient(this.httpParams);
	}

	@Override
	public final void run() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("appid", this.owner.appId));
		params.add(new BasicNameValuePair("bduss", this.bduss));
		params.add(new BasicNameValuePair("tpl", this.owner.template));
		params.add(new BasicNameValuePair("sName", this.serviceName));
		try {
			HttpPost post = new HttpPost(this.url);
			post
					.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			this.httpClient.execute(post);
		} catch (Exception e) {
		} finally {
			this.httpClient.getConnectionManager().shutdown();
		}
	}

}
