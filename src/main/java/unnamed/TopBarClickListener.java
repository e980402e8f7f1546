/*
 * Dispatches top bar button clicks by view id. Back, episode and resolution clicks go straight to
 * the top bar's control listener. Download and like clicks add a storage check or toasts.
 * Brightness builds a seek-bar popup on the brightness helper and also notifies the listener. Each
 * action is skipped when the listener or helper it needs is null, and other ids do nothing.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import com.baidu.movie.R;
import com.baidu.video.player.TopBar;

public final class TopBarClickListener implements View.OnClickListener {

    final TopBar topBar;

    public TopBarClickListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (null != TopBar.getControlListener(topBar)) {
                    TopBar.getControlListener(topBar).goBack();
                }
                break;
            case R.id.btn_download:
                if (null != TopBar.getControlListener(topBar)) {
                    // Without external storage, no download is attempted and the SD card message
                    // is shown instead.
                    if (DeviceInfo.isExternalStorageAvailable()) {
                        boolean startDownload = TopBar.getControlListener(topBar).startDownload();
                        // True gives the download tip; false gives the already-exists tip.
                        if (startDownload) {
                            Toast.makeText(topBar.getContext(), R.string.download_tip,Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(topBar.getContext(), R.string.download_exist_tip,Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(topBar.getContext(), R.string.dialog_sdcard_message,Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btn_like:
                if (null != TopBar.getControlListener(topBar)) {
                    // The listener's answer is the new favorite state, used both for the check
                    // mark and to choose the added or removed message.
                    final boolean isCollect = TopBar.getControlListener(topBar).isFavorite();
                    topBar.setLikeChecked(isCollect);
                    StringUtils3.showToast(topBar.getContext(), topBar.getContext().getResources().getString(isCollect ? R.string.favorite_info_add : R.string.favorite_info_remove));
                }
                break;
            case R.id.btn_episode:
                if (null != TopBar.getControlListener(topBar)) {
                    TopBar.getControlListener(topBar).showEpisodes();
                }
                break;
            case R.id.btn_bright:
                if (null != TopBar.getBrightnessHelper(topBar)) {
                    BrightnessController popup = TopBar.getBrightnessHelper(topBar);
                    // Every click builds a new popup and seek bar and stores them on the helper,
                    // replacing the earlier ones.
                    View content = LayoutInflater.from(popup.anchorView.getContext()).inflate(R.layout.player_bright, null);
                    popup.popupWindow = new PopupWindow(content, StringUtils2.dipToPx(popup.anchorView.getContext(), 300.0F),
                            StringUtils2.dipToPx(popup.anchorView.getContext(), 80.0F));
                    // A non-focusable popup leaves input focus with the player window.
                    popup.popupWindow.setFocusable(false);
                    popup.brightnessSeekBar = (SeekBar) content.findViewById(R.id.seekbar_bright);
                    // brightness ranges from 30 to 225
                    popup.brightnessSeekBar.setMax(195);
                    // Progress is brightness minus 30; for example, brightness 130 gives progress
                    // 100, and progress 195 corresponds to 225.
                    popup.brightnessSeekBar.setProgress(popup.brightness - 30);
                    popup.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(popup));
                    // Centered in the anchor view's window.
                    popup.popupWindow.showAtLocation(popup.anchorView, Gravity.CENTER, 0, 0);
                }
                // The listener is notified even when no helper exists and no popup was shown.
                if (null != TopBar.getControlListener(topBar)) {
                    TopBar.getControlListener(topBar).showBrightnessPanel();
                }
                break;
            case R.id.btn_resolutionSelect:
                if (null != TopBar.getControlListener(topBar)) {
                    TopBar.getControlListener(topBar).showResolutions();
                }
                break;
            default:
                break;
        }
    }
}
