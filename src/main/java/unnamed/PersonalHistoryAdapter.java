/*
 * Backs the history ListView with the HistoryItems in items2, each carrying a checked flag that
 * edit mode uses. setData replaces the whole list. The selection methods flip the flags and keep
 * selectedCount in step through setSelectedCount. removeSelected drops checked items from the view
 * only. getView shows a title, a watched-position line, and a check mark or a play icon depending
 * on editMode.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PersonalHistoryAdapter extends BaseSelectableAdapter {
    private static final String TAG8 = PersonalHistoryAdapter.class.getSimpleName();
    
    public PersonalHistoryAdapter(Context context)
    {
        super(context);
        context2 = context;
        // Starts empty; rows appear once setData is called with a loaded list.
        items2.clear();
        notifyDataSetChanged();
    }
    
    public final void setData(List list) {
        // Copies the elements, so later changes to the caller's list do not reach the adapter
        // until setData runs again.
        items2.clear();
        items2.addAll(list);
        notifyDataSetChanged();
    }

    public final void removeSelected()
    {
        // Checked items are gathered first and removed after the loop, so items2 is not changed
        // while it is being iterated; storage is untouched and selectedCount is not reset here.
        List list = new LinkedList();
        for(Iterator iterator = items2.iterator(); iterator.hasNext();)
        {
            HistoryItem item = (HistoryItem)iterator.next();
            if(item.isChecked())
            {
                list.add(item);
            }
        }

        items2.removeAll(list);
        notifyDataSetChanged();
    }

    public final void toggleSelection(int position)
    {
        HistoryItem item = (HistoryItem)items2.get(position);
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
        // Reads the flag after flipping it, so a newly checked row adds 1 and a newly unchecked
        // row subtracts 1; with 3 selected, unchecking a row gives 2.
        setSelectedCount(selectedCount + (!item.isChecked() ? -1 : 1));
    }

    public final void selectAll()
    {
        int i = 0;
        HistoryItem item;
        for(; i < items2.size(); i++)
        {
            item = (HistoryItem)items2.get(i);
            item.setChecked(true);
        }

        // Sets the count to the full size, so 5 rows gives 5 whatever was checked before.
        setSelectedCount(items2.size());
        notifyDataSetChanged();
    }

    public final void clearSelection()
    {
        int i = 0;
        HistoryItem item;
        for(; i < items2.size(); i++)
        {
            item = (HistoryItem)items2.get(i);
            item.setChecked(false);
        }

        setSelectedCount(0);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View rowView = null;
        PersonalHistoryViewHolder vh = null;
        // A row is inflated and its views are cached in a holder only when no recycled view is
        // given; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            vh = new PersonalHistoryViewHolder(this);
            rowView = inflater2.inflate(R.layout.personal_history_item, null);
            vh.checkView = (ImageView) rowView.findViewById(R.id.edit);
            vh.titleView = (TextView) rowView.findViewById(R.id.title);
            vh.watchedTickView = (TextView) rowView
                    .findViewById(R.id.watched_tick);
            rowView.setTag(vh);
        } else {
            rowView = convertView;
            vh = (PersonalHistoryViewHolder) rowView.getTag();
        }
        String title = null;
        HistoryItem item = (HistoryItem)items2.get(pos);
        if (item.isCollectItem()) {
            CollectItem collectItem = item.getCollectItem();
            title = collectItem.getName();
        } else {
            Album dtask = item.getAlbum();
            title = dtask.title;
            int type = dtask.type;
            VideoItem2 videoinfo = dtask.currentVideo;
            // An album without a title falls back to its current video's name.
            if(StringUtils.isEmpty(title) && videoinfo!=null){
                title = videoinfo.getName();
            }

            // An episode is added only when the current video has a non-blank episode: types 2 and
            // 4 format it through episode_text, type 3 appends it as is, and other types add
            // nothing.
            if(videoinfo != null && !StringUtils2.isBlank(videoinfo.episode)){
                switch (type) {
                case 2:
                case 4: {
                    title += String.format(context2
                            .getString(R.string.episode_text), videoinfo.episode);
                    break;
                }
                case 3: {
                    title += videoinfo.episode;
                    break;
                }
                }
            }
        }

        vh.titleView.setText(title);

        String time = null;
        if (item.isCollectItem()) {
            int postion = (item.getCollectItem()).position;
            // A negative position shows watched_end; otherwise position times 1000 goes to
            // formatTime, so 90 is passed as 90000.
            if (postion < 0) {
                time = context2.getString(R.string.watched_end);
            } else {
                String lastTime = StringUtils.formatTime(postion * 1000);
                Log.d(TAG8, "lastTime: " + lastTime);
                time = String.format(context2
                        .getString(R.string.watched_tick), lastTime);
            }
        } else {
            VideoItem2 source = (item.getAlbum()).currentVideo;
            // With no current video the position counts as 0, so the row shows a zero watched time
            // rather than watched_end.
            int postion = source != null ? source.position : 0;
            if (postion < 0) {
                time = context2.getString(R.string.watched_end);
            } else {
                String lastTime = StringUtils.formatTime(postion * 1000);
                Log.d(TAG8, "lastTime: " + lastTime);
                time = String.format(context2
                        .getString(R.string.watched_tick), lastTime);
            }
        }
        vh.watchedTickView.setText(time);
        // Edit mode shows each row's check state; outside it every row shows the play icon.
        if (editMode == true) {
            vh.checkView
                    .setImageResource(item.isChecked() ? R.drawable.item_check_on_ico
                            : R.drawable.item_check_off_ico);
        } else {
            vh.checkView.setImageResource(R.drawable.history_play);
        }
        return rowView;
    }
}
