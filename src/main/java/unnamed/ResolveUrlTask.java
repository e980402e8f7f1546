/*
 * Background task that asks the dialog handler's controller to resolve the given video's url in
 * AsyncTask's worker thread. It returns its own arguments and defines no step after it finishes.
 */
package unnamed;

import android.os.AsyncTask;

final class ResolveUrlTask extends AsyncTask<Object, Object, Object> {

    final DialogResultCallback callback;

    private final VideoInfo2 info;

    ResolveUrlTask(final DialogResultCallback resultCallback, final VideoInfo2 media) {
        super();
        callback = resultCallback;
        info = media;
    }

    @Override
    protected final Object doInBackground(final Object ... args) {
        callback.handler.owner.resolveVideoUrl(info);
        return args;
    }
}
