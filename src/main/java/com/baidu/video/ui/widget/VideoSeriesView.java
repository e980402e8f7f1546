package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.AlbumInfo;
import unnamed.ItemSelectListener2;
import unnamed.SeriesGridAdapter;
import unnamed.SeriesListAdapter;
import unnamed.SeriesViewCallback;
import unnamed.VideoDetailController;

/**
 * The detail page's episode list: a bar of 60-episode slices (series with more than one), then
 * the episodes of the loaded slice, a grid of numbers or, for a tv show, one row per issue. The
 * rows are laid out in full, since the page scrolls as a whole.
 */
public class VideoSeriesView extends LinearLayout {
    private final CategoryBar seriesBar;
    private final LinearLayout rows;
    private AlbumInfo detail;
    private BaseAdapter adapter;
    private ItemSelectListener2 itemListener;
    private ItemSelectListener2 barListener;
    private int currentSlice;

    public VideoSeriesView(Context context) {
        this(context, null);
    }

    public VideoSeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seriesBar = new CategoryBar(context);
        seriesBar.setOnItemClickListener(new SeriesViewCallback(this));
        seriesBar.setVisibility(GONE);
        addView(seriesBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClickListener(ItemSelectListener2 listener) {
        itemListener = listener;
        if (adapter instanceof SeriesGridAdapter) {
            ((SeriesGridAdapter) adapter).setListener(listener);
        } else if (adapter instanceof SeriesListAdapter) {
            ((SeriesListAdapter) adapter).setListener(listener);
        }
    }

    public void setOnItemClickListenerOfSerieBar(ItemSelectListener2 listener) {
        barListener = listener;
    }

    /** The slice listener (SeriesViewCallback passes the picked slice on to it). */
    public static ItemSelectListener2 getItemSelectListener(VideoSeriesView view) {
        return view.barListener;
    }

    /** Remembers the slice last picked and returns it. */
    public static int getCurrentSite(VideoSeriesView view) {
        view.currentSlice = 0;
        for (int i = 0; i < view.seriesBar.contentView.getChildCount(); i++) {
            if (view.seriesBar.contentView.getChildAt(i).isSelected()) {
                view.currentSlice = i;
            }
        }
        return view.currentSlice;
    }

    /** Shows the title's episodes and its slices, the first slice picked. */
    public void setVideoSeries(AlbumInfo detail) {
        this.detail = detail;
        if (detail.getCategory() == 3) {
            SeriesListAdapter list = new SeriesListAdapter(getContext(), detail);
            list.setListener(itemListener);
            adapter = list;
        } else {
            SeriesGridAdapter grid = new SeriesGridAdapter(getContext(), detail);
            grid.setListener(itemListener);
            adapter = grid;
        }
        currentSlice = 0;
        ArrayList names = new ArrayList();
        if (VideoDetailController.isMultiEpisode(detail)) {
            int count = detail.getEpisodeCount();
            int last = count * 60;
            try {
                last = Integer.parseInt(detail.getCurEpisode());
            } catch (NumberFormatException e) {
            }
            // The same slices loadEpisodesSlice asks for: from the start when finished, otherwise
            // from the newest back.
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

    /** Shows the episodes the album holds now. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            fillRows();
        }
    }

    private void fillRows() {
        rows.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.addView(adapter.getView(i, null, rows));
        }
    }
}
