/*
 * Base adapter for a list whose rows each hold up to columnCount items, with an optional header
 * row in front. getCount turns the item count into a row count, and getDataPosition shifts list
 * positions past the header. initLayout records the screen dimensions by orientation, for use when
 * sizing cells. headerView, displayOptions and imageListener are not set here.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public abstract class GridAdapter extends BaseAdapter {

    private static final String TAG = GridAdapter.class.getSimpleName();

    protected List items;

    protected Context context;

    protected ImageLoader imageLoader = null;

    protected GridItemClickListener itemClickListener;

    public LayoutInflater inflater;

    protected View headerView;

    protected DisplayImageOptions displayOptions;

    protected MemoryCache imageListener;

    protected int columnCount;

    protected int primarySize;

    protected int secondarySize;

    public GridAdapter(Context context, List items, int columnCount) {

        this.context = context;

        this.columnCount = columnCount;

        // The list is held by reference, so later changes to it show up in getCount.
        this.items = items;

        initLayout();
    }

    protected void initLayout() {
        inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.d(TAG, "screen height = " + DeviceInfo.getScreenHeight(context));
        Log.d(TAG, "screen width = " + DeviceInfo.getScreenWidth(context));
        Log.d(TAG, "orientation = " + context.getResources()
                .getConfiguration().orientation);
        // Landscape stores the screen height as primarySize and the width as secondarySize, and
        // portrait stores them the other way round.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            primarySize = DeviceInfo.getScreenHeight(context);
            secondarySize = DeviceInfo.getScreenWidth(context);
        } else {
            primarySize = DeviceInfo.getScreenWidth(context);
            secondarySize = DeviceInfo.getScreenHeight(context);
        }
    }

    public final void setOnItemClickListener(GridItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final boolean hasHeader() {
        return headerView != null;
    }

    public final View getHeaderView() {
        return headerView;
    }

    public final List getItems() {
        return this.items;
    }

    public final Context getContext() {
        return this.context;
    }

    public final Resources getResources() {
        return this.context.getResources();
    }

    public final int getPrimarySize() {
        return primarySize;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    public final int getDataPosition(int position) {
        // With a header, position 0 stays 0 and later positions drop by one, so row 3 maps to 2;
        // without a header, positions pass through unchanged.
        return hasHeader() && position > 0 ? position - 1 : position;
    }

    @Override
    public int getCount() {
        // The row count is the item count divided by the columns and rounded up, plus one for a
        // header, so 7 items in 3 columns with a header give 2 + 1 + 1 = 4. columnCount must not
        // be zero.
        int count = (items.size() / columnCount)
                + (items.size() % columnCount != 0 ? 1 : 0)
                + (hasHeader() ? 1 : 0);
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
