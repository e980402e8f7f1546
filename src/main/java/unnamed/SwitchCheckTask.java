package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 开关检测器.<br>
 * 负责检测SSO Switch，并记录检测时间到LoginShareManager
 * */
final class SwitchCheckTask implements Runnable {
	final LoginShareManager manager;
	private String source = null;

	private boolean reportEnabled = true;

	SwitchCheckTask(LoginShareManager manager, boolean report, String source) {
		this.manager = manager;
		this.source = null;
		this.reportEnabled = true;
		this.reportEnabled = report;
		this.source = source;
	}
	
	/**
	 * 	检测SSO开关，并保存检测结果
	 * */
	@Override
	public final void run() {
		this.manager.switchChecking = true;
		boolean enabled = checkSwitch().booleanValue();
		long checkTime = System.currentTimeMillis();
		this.manager.switchCache.enabled = enabled;
		this.manager.switchCache.checkTime = checkTime;
		this.manager.accountStore.put("checkTime", checkTime + "");
		this.manager.accountStore.put("isEnable", enabled ? this.manager.enabledValue : this.manager.disabledValue);
		this.manager.accountStore.save();
		ShareEvent event = null;
		synchronized (this.manager.pendingEvents) {
			int len = this.manager.pendingEvents.size();
			if (len > 0) {
				event = (ShareEvent) this.manager.pendingEvents.get(len - 1);
				this.manager.pendingEvents.clear();
			}
		}
		if (event != null && this.manager.hub != null) {
			boolean result = this.manager.hub.dispatch(event);
			if (result && this.reportEnabled) {
				this.manager.statistics.report(1, source);
			}
		}
		this.manager.switchChecking = false;
	}

	/**
	 * 请求开关地址并读取返回
	 * */
	private static Boolean checkSwitch() {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(UrlConfig.resolve("http://passport.example/v2/intercomm/switch"));
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setReadTimeout(5000);
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.connect();
			if (connection.getResponseCode() != 200) {
				return Boolean.valueOf(true);
			} else {
				InputStream isw = connection.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int n;
				while ((n = isw.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				byte[] rspBuf = bos.toByteArray();
				isw.close();
				connection.disconnect();
				String result = new String(rspBuf);
				JSONObject responseJSON = new JSONObject(result);
				boolean enabled =  "0".equals(responseJSON.getString("appcommunicate")) ? Boolean.valueOf(false):Boolean.valueOf(true);
				return enabled;
			}
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// default to enabled in case of exception
		return Boolean.valueOf(true);
	}
}
