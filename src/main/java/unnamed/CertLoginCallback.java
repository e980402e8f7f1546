/*
 * Handles the certificate reply that loginWithCert requests. onSuccess parses the X.509
 * certificate and encrypts a native-derived form of the password with its public key. It then
 * hands the Base64 result and cert_id to PassportApi.doCertLogin, which sends the actual login
 * request. Any failure here is reported through notifyLoginResult as -100, and no login request is
 * sent.
 */
package unnamed;

import android.text.format.DateFormat;

import com.baidu.sapi2.CppUtils;

import java.io.ByteArrayInputStream;

import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class CertLoginCallback extends HttpCallback {
	private final boolean isPhone;
	private final String password;
	private final String username;
	private final String vcodeStr;
	private final String verifyCode;

	CertLoginCallback(PassportApi client, AuthCallback callback, String password, boolean isPhone,
					  String username, String vcodeStr, String verifyCode) {
		this.client = client;
		this.callback = callback;
		this.password = password;
		this.isPhone = isPhone;
		this.username = username;
		this.vcodeStr = vcodeStr;
		this.verifyCode = verifyCode;
	}

	@Override
	public final void onFailure(Throwable throwable, String s1) {
		super.onFailure(throwable, s1);
		// -100 is the local failure code used throughout PassportApi. The failure text is wrapped
		// as a JSON object so that notifyLoginResult can still parse it; every field it looks up
		// then comes back empty.
		byte failCode = -100;
		JSONObject jsonobject = new JSONObject();
		String s2 = "";
		try {
			jsonobject.put("failure_info", s1);
			s2 = jsonobject.toString();
		} catch (JSONException e) {
			PassportApi.notifyLoginResult(client, failCode, callback, s2);
			ErrorLogger.log(e);
		}
		PassportApi.notifyLoginResult((client), failCode, callback, s2);
	}

	@Override
	public final void onSuccess(int i, String s1) {
		super.onSuccess(i, s1);
		try {
			JSONObject jsonobject = new JSONObject(s1);
			// optString returns an empty string for a missing key, so a reply without "cert" fails
			// in the certificate parse below and ends in the catch.
			String cert = jsonobject.optString("cert");
			String certId = jsonobject.optString("cert_id");
			// java.security.cert reads the certificate on every platform (javax.security.cert's reader
			// is gone from current Java runtimes).
			Certificate x509certificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
					cert.getBytes()));
			// The timestamp is taken when the reply arrives and is passed with the plain password
			// to the native helper, whose output is what gets encrypted.
			String time = (String) DateFormat.format("yyyyMMddhhmmss",
					System.currentTimeMillis());
			String enPwd = new CppUtils().nativeGetPassword(password, time);
			// The RSA ciphertext is Base64-encoded before it becomes the password field, and
			// certId is sent along with it.
			byte abyte0[] = PassportApi.encryptWithPublicKey(x509certificate.getPublicKey(),
					enPwd);
			PassportApi.doCertLogin(client, callback, isPhone, username, Base64Encoder
					.encode(abyte0), vcodeStr, verifyCode, certId);
		} catch (Exception exception) {
			// Any JSON, certificate, crypto or native failure reports -100, with the raw
			// certificate reply as the body.
			PassportApi.notifyLoginResult(client, -100, callback, s1);
			exception.printStackTrace();
		}
	}

	final PassportApi client;
	private final AuthCallback callback;
}
