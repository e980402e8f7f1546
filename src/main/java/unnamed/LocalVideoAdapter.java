/*
 * Lists local videos as rows of title, format and size, reading each CollectItem from the list
 * LocalVideoFragment passes in and keeps changing, so its changes appear after
 * notifyDataSetChanged. Rows are recycled through a view holder stored as the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.List;

public class LocalVideoAdapter extends BaseAdapter {
    private static final String TAG = LocalVideoAdapter.class.getSimpleName();
    private Context context = null;
    private LayoutInflater inflater = null;
    private List items = null;

    public LocalVideoAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different video once the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectItem video = (CollectItem) this.items.get(position);
        LocalVideoViewHolder holder;
        // A new row is inflated and its three text views are looked up once; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new LocalVideoViewHolder(this);
            convertView = this.inflater.inflate(R.layout.local_video_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.formatText = (TextView) convertView.findViewById(R.id.format);
            holder.sizeText = (TextView) convertView.findViewById(R.id.size);
            convertView.setTag(holder);
        } else {
            holder = (LocalVideoViewHolder) convertView.getTag();
        }
        String title = video.getFileName();
        // The title is the file name without its last extension, e.g. "movie.mp4" gives "movie". A
        // name with no dot, with a leading dot as in ".hidden", or with a trailing dot as in
        // "clip." gives null, which leaves the title empty.
        if ((title != null) && (title.length() > 0)) {
            int index = title.lastIndexOf('.');
            if ((0 >= index) || (index >= title.length() - 1)) {
                title = null;
            } else {
                title = title.substring(0, index);
            }
        } else {
            title = null;
        }
        holder.titleText.setText(title);
        String str = video.getPath();
        // The format is the text after the path's last dot, lower-cased here and upper-cased for
        // display, e.g. "/sd/a.Mp4" shows MP4. The same dot rules as for the title give null.
        if ((str != null) && (str.length() > 0)) {
            int pos = str.lastIndexOf('.');
            if ((0 >= pos) || (pos >= str.length() - 1)) {
                str = null;
            } else {
                str = str.substring(pos + 1).toLowerCase();
            }
        } else {
            str = null;
        }
        // With no extension the format text is cleared, so a recycled row shows no format.
        if (!StringUtils.isEmpty(str)) {
            String formatText = String.format(this.context.getString(R.string.video_format), str.toUpperCase());
            holder.formatText.setText(formatText);
        } else {
            holder.formatText.setText("");
        }
        String sizeText = String.format(this.context.getString(R.string.size_format), StringUtils.formatSize(video.getSize()));
        holder.sizeText.setText(sizeText);
        return convertView;
    }
}
