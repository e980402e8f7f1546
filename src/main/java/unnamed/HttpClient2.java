package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Asynchronous HTTP requests of the account code (PassportApi). Each request runs on a worker
 * thread; its callback runs on the main thread unless cancelRequests was called first. Every URL
 * goes through UrlConfig.resolve, so the server setting applies.
 */
public final class HttpClient2 {
	private static final int TIMEOUT = 15000;

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpClient2");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<HttpURLConnection> connections = new ArrayList<HttpURLConnection>();
	private volatile boolean cancelled;
	private String userAgent;

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void get(String url, HttpCallback callback) {
		request(url, null, callback);
	}

	public void post(String url, RequestParams params, HttpCallback callback) {
		request(url, params == null ? "" : params.toFormBody(), callback);
	}

	public void getBinary(final String url, final BinaryCallback callback) {
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				byte[] data = null;
				HttpURLConnection conn = null;
				try {
					conn = open(url, null);
					String type = conn.getContentType();
					byte[] body = read(conn);
					if (conn.getResponseCode() / 100 == 2 && isAllowed(type, callback.allowedContentTypes))
						data = body;
				} catch (IOException e) {
					ErrorLogger.log(e);
				} finally {
					release(conn);
				}
				final byte[] result = data;
				deliver(new Runnable() {
					@Override
					public void run() {
						if (result != null)
							callback.onSuccess(result);
						else
							callback.onFailure();
					}
				});
			}
		});
	}

	/** Drops the callbacks of every request of this client and closes their connections. */
	public void cancelRequests(Context context) {
		cancelled = true;
		synchronized (connections) {
			for (HttpURLConnection conn : connections)
				conn.disconnect();
			connections.clear();
		}
	}

	private void request(final String url, final String formBody, final HttpCallback callback) {
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String body = null;
				Throwable error = null;
				HttpURLConnection conn = null;
				try {
					conn = open(url, formBody);
					byte[] bytes = read(conn);
					status = conn.getResponseCode();
					body = bytes == null ? null : new String(bytes, "UTF-8");
					if (status / 100 != 2)
						error = new IOException("HTTP " + status);
				} catch (IOException e) {
					error = e;
				} finally {
					release(conn);
				}
				final int fStatus = status;
				final String fBody = body;
				final Throwable fError = error;
				deliver(new Runnable() {
					@Override
					public void run() {
						if (fError == null)
							callback.onSuccess(fStatus, fBody);
						else
							callback.onFailure(fError, fBody);
					}
				});
			}
		});
	}

	private HttpURLConnection open(String url, String formBody) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(UrlConfig.resolve(url)).openConnection();
		synchronized (connections) {
			if (cancelled)
				throw new IOException("cancelled");
			connections.add(conn);
		}
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (userAgent != null)
			conn.setRequestProperty("User-Agent", userAgent);
		if (formBody != null) {
			byte[] bytes = formBody.getBytes("UTF-8");
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try {
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			} catch (IOException e) {
				release(conn);
				throw e;
			}
		}
		return conn;
	}

	private void release(HttpURLConnection conn) {
		synchronized (connections) {
			connections.remove(conn);
		}
	}

	/** The reply body, also of an error status; null when there is none. */
	private static byte[] read(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static boolean isAllowed(String contentType, String[] allowed) {
		if (allowed == null)
			return true;
		if (contentType == null)
			return false;
		String type = contentType.split(";")[0].trim().toLowerCase();
		for (String a : allowed) {
			if (a.equalsIgnoreCase(type))
				return true;
		}
		return false;
	}

	private void deliver(final Runnable result) {
		if (cancelled)
			return;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled)
					result.run();
			}
		});
	}
}
