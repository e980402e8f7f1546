package unnamed;

import android.content.Context;

/**
 * One feedback message as the feedback page fills it in and FeedbackRequest sends it.
 */
public final class FeedbackInfo {
    public final Context context;
    public String content;
    public String contact;

    public FeedbackInfo(Context context) {
        this.context = context;
    }
}
