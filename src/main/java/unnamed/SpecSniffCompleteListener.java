/*
 * Handles the end of a sniff started from the spec screen for one episode. When items were found
 * it stores the result on the activity, builds the video item and album, fills the title, source
 * and play-count texts, and refreshes the episode list; with no items only the toast appears.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.browser.BrowserSpecActivity;
import com.baidu.video.sniffer.SmallSiteUrl;

public final class SpecSniffCompleteListener implements SniffCompleteListener {
    final BrowserSpecActivity activity;
    /**
     * Episode and title are fixed when the listener is built, so each sniff request carries its
     * own values.
     */
    private final String episode;
    private final String title;

    public SpecSniffCompleteListener(BrowserSpecActivity browserSpecActivity, String episode, String title) {
        this.activity = browserSpecActivity;
        this.episode = episode;
        this.title = title;
    }

    @Override
    public final void onSniffed(String url, SmallSiteUrl resultUrl) {
        // The toast is shown even when nothing was found.
        Toast.makeText(this.activity, "sniffer complete", Toast.LENGTH_LONG).show();
        if (resultUrl.getSniffedItems().size() != 0) {
            BrowserSpecActivity.setSmallSiteUrl(resultUrl);
            BrowserSpecActivity.createVideoItem(resultUrl, this.episode);
            BrowserSpecActivity.createAlbum(resultUrl, this.episode);
            BrowserSpecActivity.getTitleView(this.activity).setText(this.title);
            String brow_spec_res_text = this.activity.getResources().getString(R.string.brow_spec_resource_text);
            String brow_spec_can_play_info_text = this.activity.getResources().getString(R.string.brow_spec_can_play_info_text);
            // The source line formats the stored result's page URL, which is the result stored
            // just above.
            SpannableString fav = new SpannableString(String.format(brow_spec_res_text, new Object[]{BrowserSpecActivity.getSmallSiteUrl().getPageUrl()}));
            // Text from index 3 to the end is underlined; Math.min keeps the start in range for
            // strings shorter than 3 characters. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            fav.setSpan(new UnderlineSpan(), Math.min(3, fav.length()), fav.length(), 33);
            // The play info text gets the number of sniffed items, e.g. 5 items fill its format
            // argument with 5.
            String text2 = String.format(brow_spec_can_play_info_text, new Object[]{Integer.valueOf(resultUrl.getSniffedItems().size())});
            BrowserSpecActivity.getPlayInfoView(this.activity).setText(text2);
            BrowserSpecActivity.getResourceView(this.activity).setText(fav);
            BrowserSpecActivity.getResourceView(this.activity).getPaint().setFakeBoldText(true);
            BrowserSpecActivity.refreshEpisodes(this.activity);
        }
    }
}
