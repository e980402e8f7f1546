package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.video.browser.BrowserHistoryActivity;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BrowserHistoryActivity activity;

    public HistoryItemClickListener(BrowserHistoryActivity browserHistoryActivity) {
        this.activity = browserHistoryActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // In edit mode a click toggles the item instead of opening it
        if (BrowserHistoryActivity.isEditable(this.activity) && BrowserHistoryActivity.isEditMode(this.activity)) {
            BrowserHistoryActivity.getItemAdapter(this.activity).toggleItem(v, position);
            // Runs after the toggle so the edit state reflects the new selection.
            BrowserHistoryActivity.updateEditState(this.activity);
            return;
        }
        String url = BrowserHistoryActivity.getItemAdapter(this.activity).getUrl(position);
        Intent intent = new Intent();
        intent.putExtra("URL_RESULT", url);
        // The URL goes back in the URL_RESULT extra to the caller, which HomeBookmarkClickListener
        // starts with request code 1.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
