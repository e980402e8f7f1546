package unnamed;

/**
 * Binary reply (an image) of HttpClient2.getBinary, delivered on the main thread. A reply whose
 * content type is not one of the allowed ones is a failure.
 */
public class BinaryCallback {
	final String[] allowedContentTypes;

	public BinaryCallback(String[] allowedContentTypes) {
		this.allowedContentTypes = allowedContentTypes;
	}

	public void onSuccess(byte[] data) {
	}

	public void onFailure() {
	}
}
