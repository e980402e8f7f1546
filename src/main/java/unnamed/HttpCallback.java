package unnamed;

/**
 * Text reply of an HttpClient2 request, delivered on the main thread. onSuccess gets a 2xx reply;
 * onFailure gets the error and whatever body came with it (null when nothing came back).
 */
public class HttpCallback {
	public void onSuccess(int status, String body) {
	}

	public void onFailure(Throwable error, String body) {
	}
}
