/*
 * Runs HttpFetcher.fetch for one request off the main thread, then gives the result, cast to
 * String, to the owning fetcher's handleResult on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpUriRequest;

final class PageFetchTask extends AsyncTask {

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The cast needs the actual varargs array to be an HttpUriRequest[], otherwise it throws
        // ClassCastException; only the first element is fetched.
        HttpUriRequest[] request = (HttpUriRequest[])params;
        return HttpFetcher.fetch(request[0]);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // fetch must return a String or null, or this cast throws.
        String html = (String)result;
        owner.handleResult(html);
    }

    final HttpFetcher owner;

    private PageFetchTask(HttpFetcher fetcher) {
        owner = fetcher;
    }

    // Package-level entry used by the owning fetcher
    PageFetchTask(HttpFetcher fetcher, byte unused) {
        // The byte argument is ignored.
        this(fetcher);
    }
}
