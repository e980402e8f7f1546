package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link on the recommended-apps page (an app's apk) is handed to the system, which
 * downloads it in the browser.
 */
final class AppDownloadListener implements DownloadListener {
    final AppRecommendFragment owner;

    AppDownloadListener(AppRecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.activity10.startActivity(intent);
    }
}
