/*
 * List adapter that shows one row per definition entry of the set video item and labels each row
 * by its type. The entry whose type matches the item's videoType gets a visible icon and a
 * different text color. Rows are recycled through a view holder kept in each row's tag. setInfo
 * must be called before the list asks for a count or a row, because every lookup reads the item's
 * subItems.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;

/**
 * 分辨率类型列表的适配器类.
 */
public final class ResolutionAdapter extends BaseAdapter {

    /** 界面构造类. */
    private LayoutInflater inflater = null;

    /**
     * Item whose subItems back the rows and whose videoType picks the highlighted row.
     */
    private VideoItem2 info = null;

    public ResolutionAdapter(final Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    public final void setInfo(final VideoItem2 media) {
        info = media;
    }

    @Override
    public final int getCount() {
        return info.subItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return info.subItems.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        ResolutionViewHolder holder = null;

        View view = convertView;
        // A row is inflated only when there is no view to reuse, and a reused view already carries
        // its holder in the tag.
        if (null == view) {
            holder = new ResolutionViewHolder(this);
            view = inflater.inflate(R.layout.resolution_list_item, null);
            holder.text = (TextView) view.findViewById(R.id.resolution_type);
            holder.playingIcon = (ImageView) view.findViewById(R.id.resolution_playing_image);
            view.setTag(holder);
        } else {
            holder = (ResolutionViewHolder)view.getTag();
        }

        VideoDefinition resolution = (VideoDefinition) info.subItems.get(position);
        // Only types 96, 1 and 2 get a label. Any other type leaves whatever text a reused row
        // showed before.
        switch (resolution.type) {
        case 96:
            holder.text.setText(R.string.resolution_fast);
            break;
        case 1:
            holder.text.setText(R.string.resolution_standard);
            break;
        case 2:
            holder.text.setText(R.string.resolution_high);
            break;
        default:
            break;
        }

        // Every entry whose type equals the item's videoType is marked. The other rows hide the
        // icon with INVISIBLE rather than GONE, so the icon still takes its space and the row
        // layout does not shift.
        if (info.videoType == resolution.type) {
            holder.playingIcon.setVisibility(View.VISIBLE);
            holder.text.setTextColor(0xff058BFC);
        } else {
            holder.playingIcon.setVisibility(View.INVISIBLE);
            holder.text.setTextColor(0xff929292);
        }

        return view;
    }

}
