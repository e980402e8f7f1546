package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of an HttpClient2 post.
 */
public final class RequestParams {
	private final HashMap<String, String> fields;

	public RequestParams(HashMap<String, String> fields) {
		this.fields = fields;
	}

	/** The fields as an application/x-www-form-urlencoded body. */
	String toFormBody() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
				if (e.getValue() != null)
					sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			ErrorLogger.log(e);
		}
		return sb.toString();
	}
}
