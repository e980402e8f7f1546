package unnamed;

import java.util.HashMap;
import java.util.Map;

final class SniffCallback implements PlayerCallback {

    final PlayerController2 owner;

    SniffCallback(final PlayerController2 controller) {
        super();
        owner = controller;
    }

    @Override
    public final void resolve() {
        VideoInfo2 info = owner.mediaItem.asVideo();
        String url = ResponseParser.getCurrentResolutionUrl(info, owner.downloadTask);
        // A non-empty URL starts playback. An empty one reports a sniffer event, named by whether
        // info.type is 6, and then shows error 3.
        if (!StringUtils.isEmpty(url)) {
            info.pageUrl = url;
            owner.startPlay(url);
        } else {
            String name = (info.type == 6)
                    ? "bigsite_sniffer" : "smallsite_sniffer";
            Map<String, String> customParams = new HashMap<String, String>();
            customParams.put("video_type", String.valueOf(info.type));
            customParams.put("video_name", info.getName());
            StatsReporter.getInstance().trackEvent(owner.context, name,
                    info.referer, 3, customParams);
            owner.showError(3);
        }
    }

    @Override
    public final void onResolved(final String url) {
        // An empty URL shows error 3 instead of playing.
        if (!StringUtils.isEmpty(url)) {
            owner.playUrl(url);
        } else {
            owner.showError(3);
        }
    }
}
