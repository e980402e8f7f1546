package unnamed;

/**
 * Receives the result of an account request: errno 0 is success, -200 means no network, -100 a
 * reply that could not be read; data is the parsed reply (LoginResponse, LoginResult, ShareParams,
 * captcha bytes or the raw body), or null.
 */
public interface AuthCallback {
	void onResult(int errno, Object data);
}
