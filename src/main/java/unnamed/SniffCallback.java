/*
 * Player callback used once sniffing stops. It looks up the url for the current request's chosen
 * definition and plays it locally, or, when the url is empty, records a stats event and posts
 * message 3. A remote url is handled the same way: a non-empty one is played and an empty one
 * posts message 3.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class SniffCallback implements PlayerCallback {

    final PlayerManager owner;

    SniffCallback(final PlayerManager controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onStop() {
        VideoItem2 info = owner.currentRequest.asVideo();
        String url = ResponseParser.getCurrentResolutionUrl(info, owner.currentOptions);
        if (!StringUtils.isEmpty(url)) {
            info.pageUrl = url;
            owner.playLocal(url);
        } else {
            // Type 6 and all other types are reported under different event names, each with the
            // type and the video name as custom parameters.
            String name = (info.type == 6)
                    ? "bigsite_sniffer" : "smallsite_sniffer";
            Map<String, String> customParams = new HashMap<String, String>();
            customParams.put("video_type", String.valueOf(info.type));
            customParams.put("video_name", info.getName());
            StatsReporter.getInstance().trackEvent(owner.context, name,
                    info.referer, 3, customParams);
            owner.postMessage(3);
        }
    }

    @Override
    public final void playRemoteUrl(final String url) {
        if (!StringUtils.isEmpty(url)) {
            owner.playRemote(url);
        } else {
            owner.postMessage(3);
        }
    }
}
