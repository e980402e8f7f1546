/*
 * Shows user comments in a list. Each LinkPair item gives the comment text from title and a
 * timestamp from url, with the timestamp cut to its date. setItems copies the given list and
 * redraws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.movie.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class UserCommentAdapter extends BaseAdapter {
    private Context context;
    private List items = new ArrayList();

    public UserCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list do not
     * show; a null list clears it.
     */
    public final void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    private LinkPair getItemAt(int position) {
        return (LinkPair) this.items.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserCommentViewHolder holder;
        // A recycled convertView is taken to carry a UserCommentViewHolder tag, as only this
        // method creates these rows.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.user_comments_item_layout, null);
            holder = new UserCommentViewHolder(this);
            holder.contentView = (TextView) convertView.findViewById(R.id.uc_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.uc_date);
            convertView.setTag(holder);
        } else {
            holder = (UserCommentViewHolder) convertView.getTag();
        }
        LinkPair pair = getItemAt(position);
        holder.contentView.setText(pair.title);
        // The url field holds the comment's update time in this adapter.
        String updateTime = pair.url;
        // An empty timestamp, or one that fails to parse, leaves the date view empty.
        holder.dateView.setText("");
        if (!TextUtils.isEmpty(updateTime)) {
            try {
                // Show only the date part of the timestamp
                String time = new SimpleDateFormat("yy-MM-dd").format(new SimpleDateFormat("yy-MM-dd hh:mm:ss").parse(updateTime));
                holder.dateView.setText(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return convertView;
    }
}
