/*
 * Callback through which a caller asks for a URL to be loaded.
 */
package unnamed;

public interface UrlLoadListener {
    void loadUrl(String url);
}
