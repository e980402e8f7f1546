/*
 * Part of the stand-in for the maker's update library (see com.baidu.vslib.update.UpdateManager):
 * the texts the library shows, taken from the app's resources.
 */
package unnamed;

import android.content.Context;

import com.baidu.movie.R;

public final class UpdateConfig {
    public String checkingText;
    public String newVersionText;
    public String noUpdateText;
    public String networkErrorText;
    public String downloadText;
    public String cancelText;

    public static UpdateConfig from(Context context) {
        UpdateConfig config = new UpdateConfig();
        config.checkingText = context.getString(R.string.dialog_upgrade_check_working);
        config.newVersionText = context.getString(R.string.upgrade_check_has_new);
        config.noUpdateText = context.getString(R.string.upgrade_check_no_new);
        config.networkErrorText = context.getString(R.string.net_error);
        config.downloadText = context.getString(R.string.upgrade_download);
        config.cancelText = context.getString(R.string.cancel);
        return config;
    }
}
