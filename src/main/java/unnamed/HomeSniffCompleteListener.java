/*
 * Reacts to the end of a video sniff for a page opened in the browser home fragment. With no
 * sniffed items the page itself is loaded in the WebView. Otherwise an empty play URL opens the
 * spec screen with the whole result, while a present play URL launches the player directly with a
 * built album and video item. After either launch, a browser started from outside the app is
 * closed and the fragment's handler is notified.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.baidu.video.browser.BrowserHomeFragment;
import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

public final class HomeSniffCompleteListener implements SniffCompleteListener {
    final BrowserHomeFragment fragment;

    public HomeSniffCompleteListener(BrowserHomeFragment browserHomeFragment) {
        this.fragment = browserHomeFragment;
    }

    @Override
    public final void onSniffed(String url, SmallSiteUrl resultUrl) {
        // Results that arrive after the fragment was removed are dropped, since its activity and
        // views can no longer be used.
        if (this.fragment.isAdded()) {
            Log.d(BrowserHomeFragment.getLogTag(), "onComplete##" + url);
            if (resultUrl.getSniffedItems().size() == 0) {
                // Nothing playable found: just open the page
                if (url != null && BrowserHomeFragment.getWebView(this.fragment) != null && !url.equals(BrowserHomeFragment.getWebView(this.fragment).getUrl())) {
                    BrowserHomeFragment.getWebView(this.fragment).loadUrl(url);
                    if (BrowserHomeFragment.getHandler(this.fragment) != null) {
                        // Message 6 is also sent after the launch paths below, so every outcome
                        // that reaches the handler sends it.
                        BrowserHomeFragment.getHandler(this.fragment).sendEmptyMessage(6);
                    }
                }
            } else {
                // The sniffed page URL is stored on the result first, so the spec screen and the
                // album's refer and id fields below all see it.
                resultUrl.setPageUrl(url);
                if (resultUrl.getPlayUrl().equals("")) {
                    try {
                        Intent intent = new Intent(this.fragment.getActivity(), BrowserSpecActivity.class);
                        intent.putExtra("BrowSpecRefer", "");
                        intent.putExtra("SmallSiteUrl", resultUrl);
                        // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an
                        // existing spec activity forward instead of stacking a new one.
                        intent.addFlags(131072);
                        this.fragment.startActivity(intent);
                        if (BrowserHomeFragment.isLaunchedFromOutside(this.fragment)) {
                            this.fragment.getActivity().finish();
                            BrowserHomeFragment.onExitBrowser(this.fragment);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Album and video share one title, extracted from the play URL.
                    String title = StringUtils.extractName(resultUrl.getPlayUrl());
                    VideoItem2 videoItem = PlayItemFactory.createItem(false).asVideo();
                    videoItem.type = 6;
                    videoItem.name = title;
                    // The referer is the first value of the first sniffed item; the list is
                    // non-empty in this branch, so get(0) is in range.
                    videoItem.referer = (String) ((Turple) resultUrl.getSniffedItems().get(0)).getFirst();
                    videoItem.pageUrl = resultUrl.getPlayUrl();
                    videoItem.episode = "1";
                    Album album = new Album();
                    album.title = title;
                    album.type = 6;
                    album.refer = resultUrl.getPageUrl();
                    album.currentVideo = videoItem;
                    // The id is a fixed prefix plus the encoded page URL, so the same page always
                    // maps to the same album id.
                    album.id = "browser_yingyin_" + StringUtils2.encode(resultUrl.getPageUrl());
                    PlayerLauncher.launchPlayer(this.fragment.getActivity(), album, videoItem);
                    if (BrowserHomeFragment.isLaunchedFromOutside(this.fragment)) {
                        this.fragment.getActivity().finish();
                        BrowserHomeFragment.onExitBrowser(this.fragment);
                    }
                }
                // Messages 6 and then 4 are sent after either launch path, including when starting
                // the spec activity threw.
                if (BrowserHomeFragment.getHandler(this.fragment) != null) {
                    BrowserHomeFragment.getHandler(this.fragment).sendEmptyMessage(6);
                    BrowserHomeFragment.getHandler(this.fragment).sendEmptyMessage(4);
                }
            }
        }
    }
}
