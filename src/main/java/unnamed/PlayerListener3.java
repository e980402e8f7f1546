/*
 * Callbacks through which PlayerManager's handler asks the player screen to play urls and show
 * confirm dialogs, and reports completion, pause, errors or release.
 */
package unnamed;

public interface PlayerListener3
{
    void onComplete();

    void onError(int i);

    void onPause();

    void onRelease();

    void onStop();

    void playLocalFile(String s);

    void playRemoteUrl(String s);

    void playRequest(MediaItem item, Album options);

    void replayRequest(MediaItem item, Album options);

    void showConfirm(int resId, int resCancelId, PopupDialogResultListener listener);
}
