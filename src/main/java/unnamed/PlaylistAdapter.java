/*
 * Supplies the playlist rows from an album's video list and highlights the entry whose referer
 * matches the current source. Rows are inflated once and reused through a PlaylistItemHolder
 * stored as the view tag. setItems takes the album's videos list by reference. setCurrentSource
 * must be called before the first getView, because every row compares against it.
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

import java.util.ArrayList;
import java.util.List;

public final class PlaylistAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Holds VideoItem2 entries. setItems() replaces it wholesale.
     */
    private List items = new ArrayList();
    private MediaItem currentSource = null;
    
    public PlaylistAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
	    // The id is videoId parsed as a long, falling back to the position, so "12345" gives 12345
	    // and "abc" at position 3 gives 3.
	    long videoId = position;
        
        try {
            videoId = Long.parseLong(((VideoItem2)items.get(position)).videoId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return videoId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        PlaylistItemHolder holder;
        if (convertView == null) { 
           holder = new PlaylistItemHolder(this, (byte)0);
           convertView = this.inflater.inflate(
              R.layout.player_playlist_item, null); 

           holder.title = (TextView)convertView.findViewById(R.id.video_name);
           holder.playIcon = (ImageView)convertView.findViewById(R.id.player_playlist_play_image);

           convertView.setTag(holder);
        } else {             
           holder = (PlaylistItemHolder) convertView.getTag();
        }
        
        VideoItem2 item = (VideoItem2)items.get(position);
        holder.title.setText(item.getName());
        
        // The current row shows the play icon in blue text. INVISIBLE hides the icon on other rows
        // but keeps its space in the layout.
        if (item.referer.equals(currentSource.asVideo().referer)) {
            holder.playIcon.setVisibility(View.VISIBLE);
        	holder.title.setTextColor(0xFF058BFC);
        } else {
            holder.playIcon.setVisibility(View.INVISIBLE);
        	holder.title.setTextColor(0xFF929292);
        }
        
		return convertView;
	}

    public final void setItems(Album task) {
        items = task.videos;
    }

    public final void setCurrentSource(MediaItem source) {
        currentSource = source;
    }
}
