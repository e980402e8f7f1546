/*
 * Page-load and result events from the local sniffer's WebView and its script.
 */
package unnamed;

public interface SnifferCallback {
    void onComplete(String str, String str2);

    void onPageFinished(String str);

    void onPageStart(String str);
}
