package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.PopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupDialog's OK, Cancel and back-key cancel reach its result listener with the right ReturnType.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePopupDialogTest {
    private final List<PopupDialog.ReturnType> results = new ArrayList<PopupDialog.ReturnType>();

    private AlertDialog showDialog() {
        VideoNavigationActivity activity = Robolectric.buildActivity(VideoNavigationActivity.class).setup().get();
        PopupDialog dialog = new PopupDialog(activity, new PopupDialogResultListener() {
            @Override
            public void onResult(PopupDialog.ReturnType type, boolean checked) {
                results.add(type);
            }
        });
        dialog.setTitle(dialog.getString(R.string.dialog_title_info))
                .setMessage(dialog.getString(R.string.dialog_message_delete_history))
                .setPositiveButton(dialog.getString(R.string.ok))
                .setNegativeButton(dialog.getString(R.string.cancel)).show();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void okCancelAndBackReportTheirReturnType() {
        AlertDialog shown = showDialog();
        assertEquals(shown.getContext().getString(R.string.ok),
                shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        showDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        showDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, results.size());
        assertEquals(PopupDialog.ReturnType.OK, results.get(0));
        assertEquals(PopupDialog.ReturnType.Cancel, results.get(1));
        assertEquals(PopupDialog.ReturnType.Cancel, results.get(2));
    }
}
