package unnamed;

import android.app.ProgressDialog;

/**
 * The work and the UI hooks of one run of ProgressCallback: onPreExecute on the UI thread with the
 * dialog to set up, doClear in the background, onClearFinished on the UI thread at the end.
 */
interface ClearCallback {
    void onPreExecute(ProgressCallback task, ProgressDialog dialog);

    Object doClear();

    void onClearFinished();
}
