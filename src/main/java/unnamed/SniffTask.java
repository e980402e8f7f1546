/*
 * Starts a sniff for one SegmentedTask. When cloud transfer is enabled, it first asks
 * CloudTransfer for a transferred URL built from the task's title, type, refer and extra. A
 * non-empty answer is reported directly and the listener is cleared. An empty answer, or cloud
 * transfer being off, falls back to sniffUrl on the refer.
 */
package unnamed;

public final class SniffTask implements Runnable {
    final SmallSiteSniffer sniffer;
    private final SegmentedTask request;

    public SniffTask(SmallSiteSniffer sniffer, SegmentedTask request) {
        this.sniffer = sniffer;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.sniffer.settings.isDownloadCloudTransEnable()) {
            SmallSiteSniffer sniffer = this.sniffer;
            String str = this.request.title;
            String str2 = String.valueOf(this.request.type);
            String str3 = this.request.refer;
            String str4 = this.request.extra;
            VideoItem2 videoItem2 = new VideoItem2(str, str2, str3, str4);
            str = CloudTransfer.getCloudTransferredUrl(videoItem2);
            if (StringUtils.isEmpty(str)) {
                sniffer.sniffUrl(videoItem2.referer);
                return;
            }
            if (sniffer.listener != null) {
                sniffer.listener.onResult(true, str);
            }
            sniffer.listener = null;
            return;
        }
        this.sniffer.sniffUrl(this.request.refer);
    }
}
