/*
 * Receives a sniff outcome: a success flag and a URL string.
 */
package unnamed;

public interface SniffResultListener {
    void onResult(boolean z, String str);
}
