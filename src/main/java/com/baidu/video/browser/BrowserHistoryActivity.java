package com.baidu.video.browser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppDatabase;
import unnamed.AppDbWriter;
import unnamed.BrowseHistoryRecord;
import unnamed.HistoryChildClickListener;
import unnamed.HistoryClearClickListener;
import unnamed.HistoryDeleteClickListener;
import unnamed.HistoryGroupClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.VideoNavigationActivity;

/**
 * The browser's bookmarks and visited pages. A picked page goes back to the browser as
 * "URL_RESULT" (HistoryItemClickListener, HistoryChildClickListener). In edit mode bookmarks are
 * picked and deleted; the visited pages can be cleared.
 */
public class BrowserHistoryActivity extends VideoNavigationActivity {
    private ListView markList;
    private ExpandableListView historyList;
    private final MarkAdapter markAdapter = new MarkAdapter();
    private BrowserHistoryAdatper historyAdapter;
    private TextView editButton;
    private TextView deleteButton;
    private boolean editMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_history);
        markList = (ListView) findViewById(R.id.browser_history_marks);
        historyList = (ExpandableListView) findViewById(R.id.browser_history_pages);
        editButton = (TextView) findViewById(R.id.titlebar_edit);
        deleteButton = (TextView) findViewById(R.id.browser_history_delete);
        historyAdapter = new BrowserHistoryAdatper(this);
        markList.setAdapter(markAdapter);
        markList.setOnItemClickListener(new HistoryItemClickListener(this));
        historyList.setAdapter(historyAdapter);
        historyList.setOnGroupClickListener(new HistoryGroupClickListener(this));
        historyList.setOnChildClickListener(new HistoryChildClickListener(this));
        deleteButton.setOnClickListener(new HistoryDeleteClickListener(this));
        findViewById(R.id.browser_history_clear).setOnClickListener(new HistoryClearClickListener(this));
        findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                markAdapter.checked.clear();
                updateEditState(BrowserHistoryActivity.this);
            }
        });
        markAdapter.setRecords(AppDatabase.getInstance().getAddressHistory());
        historyAdapter.setRecords(AppDatabase.getInstance().getSearchHistory());
        updateEditState(this);
    }

    public static MarkAdapter getItemAdapter(BrowserHistoryActivity activity) {
        return activity.markAdapter;
    }

    public static BrowserHistoryAdatper getExpandableAdapter(BrowserHistoryActivity activity) {
        return activity.historyAdapter;
    }

    public static ExpandableListView getExpandableListView(BrowserHistoryActivity activity) {
        return activity.historyList;
    }

    /** Bookmarks can be edited while there are any. */
    public static boolean isEditable(BrowserHistoryActivity activity) {
        return activity.markAdapter.getCount() > 0;
    }

    public static boolean isEditMode(BrowserHistoryActivity activity) {
        return activity.editMode;
    }

    /** The edit button's label and the delete button follow the mode and the picked bookmarks. */
    public static void updateEditState(BrowserHistoryActivity activity) {
        if (!isEditable(activity)) {
            activity.editMode = false;
        }
        activity.editButton.setEnabled(isEditable(activity));
        activity.editButton.setText(activity.editMode ? R.string.cancel_edit : R.string.edit);
        activity.deleteButton.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
        activity.deleteButton.setEnabled(!activity.markAdapter.checked.isEmpty());
        activity.markAdapter.notifyDataSetChanged();
    }

    public static void deleteSelected(BrowserHistoryActivity activity) {
        for (String url : activity.markAdapter.checked) {
            AppDbWriter.getInstance().deleteAddressRecord(url);
        }
        activity.markAdapter.checked.clear();
        activity.markAdapter.setRecords(AppDatabase.getInstance().getAddressHistory());
        updateEditState(activity);
    }

    public static void clearHistory(BrowserHistoryActivity activity) {
        AppDbWriter.getInstance().clearBrowseHistory();
        activity.historyAdapter.setRecords(AppDatabase.getInstance().getSearchHistory());
    }

    /** The bookmarks; in edit mode a tap picks or unpicks one. */
    public final class MarkAdapter extends BaseAdapter {
        private final List<BrowseHistoryRecord> records = new ArrayList<BrowseHistoryRecord>();
        final Set<String> checked = new HashSet<String>();

        void setRecords(List list) {
            records.clear();
            for (Object record : list) {
                records.add((BrowseHistoryRecord) record);
            }
            notifyDataSetChanged();
        }

        public String getUrl(int position) {
            return records.get(position).url;
        }

        public void toggleItem(View view, int position) {
            String url = getUrl(position);
            if (!checked.remove(url)) {
                checked.add(url);
            }
            view.setSelected(checked.contains(url));
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.browser_suggest_item, parent, false);
            BrowseHistoryRecord record = records.get(position);
            ((TextView) row.findViewById(R.id.browser_suggest_item_title_textview)).setText(record.title);
            ((TextView) row.findViewById(R.id.browser_suggest_item_url_textview)).setText(record.url);
            row.setSelected(editMode && checked.contains(record.url));
            return row;
        }
    }
}
