package unnamed;

/**
 * Receives the local sniffer's answer: the page that was sniffed and the media url found in it
 * ("" when none was found).
 */
public interface SniffResultListener2 {
    void onResult(String src, String url);
}
