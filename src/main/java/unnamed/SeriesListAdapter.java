/*
 * Shows an album's episodes one per list row as full-width buttons labeled with episode and
 * subtitle. Episodes are copied from the album's play info into mItems alongside a same-length
 * list of selection flags, both rebuilt by refreshItems. A button's look depends on its episode's
 * checked field and its flag, and a click reports the row position to the item listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SeriesListAdapter extends BaseAdapter
{

    public SeriesListAdapter(Context context1, AlbumInfo albuminfo)
    {
        mItems = new ArrayList();
        mSelectList = new Vector();
        listener = null;
        mContext = context1;
        detail = albuminfo;
        refreshItems();
        Resources resources = mContext.getResources();
        mPaddingLeft = (int)resources.getDimension(R.dimen.detail_padding_left);
        mPaddingRight = (int)resources.getDimension(R.dimen.detail_padding_right);
        // Each button spans the screen width minus both side paddings, e.g. 1080 - 30 - 30 = 1020
        // px.
        mItemWidth = DeviceInfo.getScreenWidth(mContext) - mPaddingLeft - mPaddingRight;
        // Horizontal text padding of 10 dp, reapplied on every bind in getView.
        mItemPadding = StringUtils2.dipToPx(mContext, 10F);
    }

    /**
     * Reloads episodes from the album and resets every selection flag to false, one flag per
     * episode.
     */
    private void refreshItems()
    {
        mItems.clear();
        mSelectList.clear();
        VideoItem2 videoitem2;
        for (Iterator iterator = detail.getPlayInfo().videos.iterator(); iterator.hasNext(); mSelectList.add(Boolean.valueOf(false)))
        {
            videoitem2 = (VideoItem2)iterator.next();
            mItems.add(videoitem2);
        }

    }

    public final void setListener(ItemSelectListener2 itemselectlistener2)
    {
        listener = itemselectlistener2;
    }

    /**
     * Any data refresh through this method clears all selections because refreshItems rebuilds the
     * flags; the selection methods call the base notify instead.
     */
    public void notifyDataSetChanged()
    {
        refreshItems();
        super.notifyDataSetChanged();
    }

    public int getCount()
    {
        return mItems.size();
    }

    /**
     * i must lie within 0 to getCount() - 1, or get throws.
     */
    public Object getItem(int i)
    {
        return mItems.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        Button button;
        SeriesListViewHolder serieslistviewholder;
        // A new row is a bare Button holding its own holder in its tag; a recycled view is cast
        // back to Button, so every row this adapter hands out must be a button.
        if (view == null)
        {
            serieslistviewholder = new SeriesListViewHolder(this, (byte)0);
            button = new Button(mContext);
            button.setGravity(19);
            button.setSingleLine();
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setTextSize(2, 14F);
            button.setBackgroundResource(R.drawable.series_item_normal);
            button.setWidth(mItemWidth);
            button.setHeight(StringUtils2.dipToPx(mContext, 40F));
            serieslistviewholder.button = button;
            button.setTag(serieslistviewholder);
        } else
        {
            button = (Button)view;
            serieslistviewholder = (SeriesListViewHolder)button.getTag();
        }
        // Label is the episode, then " : ", then the subtitle, e.g. episode 3 with subtitle Pilot
        // gives "3 : Pilot".
        serieslistviewholder.button.setText((new StringBuilder(String.valueOf(((VideoItem2)mItems.get(i)).episode))).append(" : ").append(((VideoItem2)mItems.get(i)).subtitle).toString());
        // Rebinding on each call keeps the reported position in step with the row a recycled
        // button now shows.
        serieslistviewholder.button.setOnClickListener(new SeriesListClickListener(this, i));
        if (mSelectList.size() < mItems.size())
            Log.d(TAG, (new StringBuilder("------->mItems.size()=")).append(mItems.size()).append(", mSelectList.size()=").append(mSelectList.size()).toString());
        // Unchecked episodes get a transparent background whatever their flag; checked and
        // selected ones get the pressed background; checked, unselected ones use the selector.
        if (!((VideoItem2)mItems.get(i)).checked)
        {
            serieslistviewholder.button.setBackgroundResource(R.drawable.transparent);
            serieslistviewholder.button.setTextColor(0x554f4f4f);
        } else
        if (i < mSelectList.size() && ((Boolean)mSelectList.get(i)).booleanValue())
        {
            serieslistviewholder.button.setBackgroundResource(R.drawable.series_item_pressd);
            serieslistviewholder.button.setTextColor(-1);
        } else
        {
            serieslistviewholder.button.setBackgroundResource(R.drawable.series_tvplay_item_selector);
            serieslistviewholder.button.setTextColor(0xff4f4f4f);
        }
        // Padding is set after the background because setBackgroundResource can replace a view's
        // padding with the drawable's own.
        serieslistviewholder.button.setPadding(mItemPadding, 0, mItemPadding, 0);
        return button;
    }

    /**
     * Adds one selection and leaves the others set; out-of-range values are ignored.
     */
    public final void selectPosition(int i)
    {
        if (i >= 0 && i < mItems.size())
        {
            mSelectList.setElementAt(Boolean.valueOf(true), i);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Clears every flag, then sets each in-range listed position, so [2, 2, -1] selects only 2.
     */
    public final void setSelectedPositions(List list)
    {
        int i = 0;
        for (int j = 0; j < mSelectList.size(); j++)
            mSelectList.setElementAt(Boolean.valueOf(false), j);

        for (; i < list.size(); i++)
        {
            int k = ((Integer)list.get(i)).intValue();
            if (k >= 0 && k < mSelectList.size())
                mSelectList.setElementAt(Boolean.valueOf(true), k);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Returns false for any index without a flag.
     */
    public final boolean isSelected(int i)
    {
        if (i >= 0 && i < mSelectList.size())
            return ((Boolean)mSelectList.get(i)).booleanValue();
        else
            return false;
    }

    private static final String TAG = SeriesListAdapter.class.getSimpleName();
    private AlbumInfo detail;
    private Context mContext;
    private List mItems;
    private int mItemPadding;
    private int mItemWidth;
    private int mPaddingLeft;
    private int mPaddingRight;
    /**
     * One selection flag per episode, same order and length as mItems after refreshItems.
     */
    private Vector mSelectList;
    /**
     * Read at click time by each row's click listener; null means row clicks are ignored.
     */
    ItemSelectListener2 listener;

}
