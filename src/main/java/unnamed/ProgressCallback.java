package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Runs a ClearCallback's work in the background behind a progress dialog. onProgress may be called
 * from the work; its first value (the size cleared so far) is shown in the dialog.
 */
final class ProgressCallback extends AsyncTask<String, String, Object> {
    private final Activity activity;
    private final ClearCallback callback;
    private ProgressDialog dialog;

    ProgressCallback(Activity activity, ClearCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        this.dialog = new ProgressDialog(this.activity);
        this.callback.onPreExecute(this, this.dialog);
    }

    @Override
    protected Object doInBackground(String... params) {
        return this.callback.doClear();
    }

    final void onProgress(String[] values) {
        publishProgress(values);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (this.dialog.isShowing() && values.length > 0) {
            this.dialog.setMessage(values[0] + "MB");
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (this.dialog.isShowing() && !this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        this.callback.onClearFinished();
    }
}
