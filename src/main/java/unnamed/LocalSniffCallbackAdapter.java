/*
 * Forwards a local sniff result to the owning SmallSiteSniffer's listener, reporting success when
 * the second value is non-empty, and then clears the listener.
 */
package unnamed;

final class LocalSniffCallbackAdapter implements SniffResultListener2 {
    final SmallSiteSniffer mSniffer;

    LocalSniffCallbackAdapter(SmallSiteSniffer smallSiteSniffer) {
        this.mSniffer = smallSiteSniffer;
    }

    @Override
    public final void onResult(String src, String url) {
        if (this.mSniffer.listener != null) {
            StringUtils2.markEnd();
            boolean z = !StringUtils.isEmpty(url);
            this.mSniffer.listener.onResult(z, url);
        }
        this.mSniffer.listener = null;
    }
}
