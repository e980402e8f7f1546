package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumInfo;
import unnamed.DownloadPageListener;
import unnamed.ItemSelectListener2;
import unnamed.SeriesGridAdapter;
import unnamed.SeriesListAdapter;
import unnamed.VideoDetailController;

/**
 * The detail page's offline-download page: a bar of 60-episode slices, then the episodes of the
 * loaded slice to pick for download; the episodes already downloading are drawn selected.
 */
public class DownloadPageView extends LinearLayout {
    private final CategoryBar seriesBar;
    private final LinearLayout rows;
    private SeriesGridAdapter grid;
    private SeriesListAdapter list;
    private ItemSelectListener2 itemListener;
    private ItemSelectListener2 barListener;

    public DownloadPageView(Context context) {
        this(context, null);
    }

    public DownloadPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seriesBar = new CategoryBar(context);
        seriesBar.setOnItemClickListener(new DownloadPageListener(this));
        seriesBar.setVisibility(GONE);
        addView(seriesBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        android.widget.ScrollView scroll = new android.widget.ScrollView(context);
        scroll.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(ItemSelectListener2 listener) {
        itemListener = listener;
        if (grid != null) {
            grid.setListener(listener);
        }
        if (list != null) {
            list.setListener(listener);
        }
    }

    public void setOnItemClickListenerOfSerieBar(ItemSelectListener2 listener) {
        barListener = listener;
    }

    /** The slice listener (DownloadPageListener passes the picked slice on to it). */
    public static ItemSelectListener2 getItemSelectListener(DownloadPageView view) {
        return view.barListener;
    }

    /** The slice picked last. */
    public static int getCurrentIndex(DownloadPageView view) {
        for (int i = 0; i < view.seriesBar.contentView.getChildCount(); i++) {
            if (view.seriesBar.contentView.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /** Shows the title's episodes and its slices, the first slice picked. */
    public void setVideoSeries(AlbumInfo detail) {
        grid = null;
        list = null;
        if (detail.getCategory() == 3) {
            list = new SeriesListAdapter(getContext(), detail);
            list.setListener(itemListener);
        } else {
            grid = new SeriesGridAdapter(getContext(), detail);
            grid.setListener(itemListener);
        }
        ArrayList names = new ArrayList();
        if (VideoDetailController.isMultiEpisode(detail)) {
            int count = detail.getEpisodeCount();
            int last = count * 60;
            try {
                last = Integer.parseInt(detail.getCurEpisode());
            } catch (NumberFormatException e) {
            }
            // The same slices the detail page loads: from the start when finished, otherwise from
            // the newest back.
            for (int i = 0; i < count; i++) {
                int block = detail.isFinished() ? i : count - 1 - i;
                names.add((block * 60 + 1) + "-" + Math.min((block + 1) * 60, last));
            }
        }
        seriesBar.setCategories(names);
        seriesBar.setSelection(0);
        seriesBar.setVisibility(names.size() > 1 ? VISIBLE : GONE);
        fillRows();
    }

    /** Shows the episodes the album holds now; the downloading marks are cleared until set again. */
    public void refresh() {
        if (grid != null) {
            grid.notifyDataSetChanged();
        } else if (list != null) {
            list.notifyDataSetChanged();
        }
        fillRows();
    }

    /** Marks exactly these episode positions (Integers) as downloading. */
    public void setSelection(List positions) {
        if (grid != null) {
            grid.setSelectedPositions(positions);
        } else if (list != null) {
            list.setSelectedPositions(positions);
        }
        fillRows();
    }

    /** Marks one more episode position as downloading. */
    public void setSelection(int position) {
        if (grid != null) {
            grid.selectPosition(position);
        } else if (list != null) {
            list.selectPosition(position);
        }
        fillRows();
    }

    public boolean isDownloading(int position) {
        return grid != null ? grid.isSelected(position) : list != null && list.isSelected(position);
    }

    private void fillRows() {
        rows.removeAllViews();
        android.widget.BaseAdapter adapter = grid != null ? grid : list;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.addView(adapter.getView(i, null, rows));
        }
    }
}
