/*
 * Lays out an album's episodes as a grid of buttons inside a list: each list row holds mColumns
 * buttons, so row i covers episodes i*mColumns through i*mColumns+mColumns-1. Episodes are copied
 * from the album's play info into mItems, paired index for index with a Boolean selection flag in
 * mSelectList, and refreshItems rebuilds both. A button's look depends on its episode's checked
 * field and its selection flag, and a click reports the episode index, not the row, to the item
 * listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SeriesGridAdapter extends BaseAdapter
{

    public SeriesGridAdapter(Context context1, AlbumInfo albuminfo)
    {
        mItems = new ArrayList();
        mSelectList = new Vector();
        listener = null;
        mContext = context1;
        detail = albuminfo;
        // mColumns has to be set before the width computation below and before getCount or getView
        // run; it stays 3.
        mColumns = 3;
        refreshItems();
        Resources resources = mContext.getResources();
        mPaddingLeft = (int)resources.getDimension(R.dimen.detail_padding_left);
        mPaddingRight = (int)resources.getDimension(R.dimen.detail_padding_right);
        mPaddingSpacing = (int)resources.getDimension(R.dimen.detail_list_padding_spacing);
        // The screen width minus side paddings and the gaps between columns is split evenly: a
        // 1080 px screen with 30 px paddings and 20 px spacing gives (1080 - 30 - 30 - 2*20) / 3 =
        // 326 px, the remainder dropped by integer division.
        mItemWidth = (DeviceInfo.getScreenWidth(mContext) - mPaddingLeft - mPaddingRight - (mColumns - 1) * mPaddingSpacing) / mColumns;
    }

    /**
     * Rebuilds mItems from the album's current video list and appends one false flag per video, so
     * both lists end the same length and every earlier selection is cleared.
     */
    private void refreshItems()
    {
        mItems.clear();
        mSelectList.clear();
        VideoItem2 videoitem2;
        // The flag is appended in the loop's update step, so it runs once after each video is
        // added.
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
     * Row count is the ceiling of episodes over columns: 7 episodes in 3 columns give 2 full rows
     * plus 1, so 3; 0 episodes give 0 rows.
     */
    public int getCount()
    {
        int j = mItems.size() / mColumns;
        int i = j;
        if (mItems.size() % mColumns != 0)
            i = j + 1;
        return i;
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    /**
     * Reloads episodes before the base notification, so every selection flag is reset to false;
     * selectPosition and setSelectedPositions call the base method directly to keep their flags.
     */
    public void notifyDataSetChanged()
    {
        Log.d(TAG, (new StringBuilder("notifyDataSetChanged.mItems.size()=")).append(mItems.size()).append(", mItems.size():").append(mItems.size()).toString());
        refreshItems();
        super.notifyDataSetChanged();
    }

    // each row is a horizontal layout holding mColumns episode buttons
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        LinearLayout linearlayout;
        ArrayList arraylist;
        // A new row builds mColumns buttons once and stores their holders as a list in the row's
        // tag; a recycled row reuses that list, so the same buttons are rebound below.
        if (view == null)
        {
            arraylist = new ArrayList();
            linearlayout = new LinearLayout(mContext);
            linearlayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            linearlayout.setOrientation(0);
            linearlayout.setPadding(mPaddingLeft, StringUtils2.dipToPx(mContext, 5F), mPaddingRight, StringUtils2.dipToPx(mContext, 5F));
            linearlayout.setGravity(19);
            // For row 2 with 3 columns j runs 6, 7, 8, one button per slot.
            for (int j = mColumns * i; j < mColumns * i + mColumns; j++)
            {
                SeriesGridViewHolder seriesgridviewholder = new SeriesGridViewHolder(this, (byte)0);
                Button button = new Button(mContext);
                button.setGravity(17);
                button.setTextSize(2, 16F);
                button.setBackgroundResource(R.drawable.series_item_normal);
                // Height is 40 dp in pixels and width is the shared mItemWidth, so buttons line up
                // into columns across rows.
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(mItemWidth, StringUtils2.dipToPx(mContext, 40F));
                // Only the first button of a row has no left margin, which leaves exactly
                // mPaddingSpacing between neighbours.
                if (j != mColumns * i)
                    layoutparams.setMargins(mPaddingSpacing, 0, 0, 0);
                seriesgridviewholder.button = button;
                arraylist.add(seriesgridviewholder);
                linearlayout.addView(button, layoutparams);
            }

            linearlayout.setTag(arraylist);
        } else
        {
            linearlayout = (LinearLayout)view;
            arraylist = (ArrayList)linearlayout.getTag();
        }
        // Binding runs for new and recycled rows alike, so every property that can differ between
        // episodes is set each time.
        for (int j = 0; j < arraylist.size(); j++)
        {
            SeriesGridViewHolder seriesgridviewholder = (SeriesGridViewHolder)arraylist.get(j);
            int k = mColumns * i + j;
            // Slots past the last episode are hidden: with 7 episodes, row 2 shows index 6 and
            // hides 7 and 8.
            if (k >= mItems.size())
            {
                seriesgridviewholder.button.setVisibility(View.GONE);
            } else
            {
                // A recycled row may have had this slot hidden as a short last row, so it is made
                // visible again.
                if (seriesgridviewholder.button.getVisibility() != 0)
                    seriesgridviewholder.button.setVisibility(View.VISIBLE);
                VideoItem2 videoitem = (VideoItem2)mItems.get(k);
                // A fresh listener is bound on each bind so the click reports the episode index k
                // this button now shows.
                seriesgridviewholder.button.setOnClickListener(new SeriesGridClickListener(this, k));
                // The episode_text format string takes the episode's subtitle as its one argument.
                seriesgridviewholder.button.setText(String.format(mContext.getString(R.string.episode_text), new Object[] {
                    videoitem.subtitle
                }));
                if (mSelectList.size() < mItems.size())
                    Log.d(TAG, (new StringBuilder("------->mItems.size()=")).append(mItems.size()).append(", mSelectList.size()=").append(mSelectList.size()).toString());
                // An unchecked episode always gets the normal background whatever its flag; a
                // checked one gets the pressed background when its flag is set, with a size check
                // for a flag list shorter than mItems, and the selector background otherwise.
                if (!((VideoItem2)mItems.get(k)).checked)
                {
                    seriesgridviewholder.button.setBackgroundResource(R.drawable.series_item_normal);
                    seriesgridviewholder.button.setTextColor(0x554f4f4f);
                } else
                if (k < mSelectList.size() && ((Boolean)mSelectList.get(k)).booleanValue())
                {
                    seriesgridviewholder.button.setBackgroundResource(R.drawable.series_item_pressd);
                    seriesgridviewholder.button.setTextColor(-1);
                } else
                {
                    seriesgridviewholder.button.setBackgroundResource(R.drawable.series_tvplay_item_selector);
                    seriesgridviewholder.button.setTextColor(0xff4f4f4f);
                }
            }
        }
        return linearlayout;
    }

    /**
     * Adds one selection without clearing others, ignoring out-of-range indices; it calls the base
     * notify so refreshItems does not wipe the new flag.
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
     * Replaces the whole selection: with 7 episodes, [0, 5, 99] selects 0 and 5 and drops 99, and
     * a duplicate just sets the same flag again; entries must be Integers.
     */
    public final void setSelectedPositions(List list)
    {
        int i = 0;
        for (int j = 0; j < mSelectList.size(); j++)
            mSelectList.setElementAt(Boolean.valueOf(false), j);

        for (; i < list.size(); i++)
        {
            int k = ((Integer)list.get(i)).intValue();
            Log.d(TAG, (new StringBuilder("download.position=")).append(k).toString());
            if (k >= 0 && k < mSelectList.size())
                mSelectList.setElementAt(Boolean.valueOf(true), k);
        }

        super.notifyDataSetChanged();
    }

    /**
     * Out-of-range indices, negatives included, read as not selected.
     */
    public final boolean isSelected(int i)
    {
        if (i >= 0 && i < mSelectList.size())
            return ((Boolean)mSelectList.get(i)).booleanValue();
        else
            return false;
    }

    private static final String TAG = SeriesGridAdapter.class.getSimpleName();
    private Context mContext;
    private int mColumns;
    private int mItemWidth;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingSpacing;
    /**
     * Episodes in album order; index k here is the same index used by mSelectList, the click
     * listener and selectPosition.
     */
    private List mItems;
    /**
     * One Boolean per episode, in the same order as mItems.
     */
    private Vector mSelectList;
    private AlbumInfo detail;
    /**
     * Read by each button's click listener at click time; null means clicks are ignored.
     */
    ItemSelectListener2 listener;

}
