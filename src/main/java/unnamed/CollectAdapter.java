/*
 * Adapter for a list of collected albums wrapped in TaskItem rows, with the selection edit mode
 * inherited from BaseSelectableAdapter. setItems loads the rows, and toggleItem, selectAll and
 * clearSelection change each item's selected flag while keeping the base selected count in step.
 * removeSelected drops the flagged rows. getView binds one row, choosing the cover source,
 * trailing icon, subtitle line and status line from the album's source type and content type.
 * Covers not taken from bundled drawables are fetched through the shared Universal Image Loader
 * instance with the options built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CollectAdapter extends BaseSelectableAdapter {

    private static final String TAG3 = CollectAdapter.class.getSimpleName();

    private ImageLoader imageLoader2 = null;

    private DisplayImageOptions displayOptions;

    public CollectAdapter(Context context) {
        super(context);
        this.context2 = context;
        items2.clear();
        imageLoader2 = ImageLoader.getInstance();
        // Covers show a stub drawable while loading, are cached in memory and on disc, and are
        // scaled by an integer sample size.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.video_pic_default).cacheInMemory(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        // No listener can have been set yet, so this only triggers the base refresh for the empty
        // list.
        notifyDataSetChanged();
    }

    public final void setItems(List items) {
        // items with a blank title are skipped
        items2.clear();
        Iterator i = items.iterator();
        while (i.hasNext()) {
            // Each element must be a TaskItem with a non-null album, because the title is read
            // from album.title directly.
            TaskItem track = (TaskItem)i.next();
            Album album = track.album;
            if (!(StringUtils2.isBlank(album.title))) {
                items2.add(track);
            }
        }
        notifyDataSetChanged();
    }

    public final void removeSelected() {
        // Matches are gathered first and removed in one call, because removing from items2 while
        // iterating over it would make the iterator throw a ConcurrentModificationException.
        List list = new LinkedList();
        Iterator i = items2.iterator();
        while (i.hasNext()) {
            TaskItem track = (TaskItem)i.next();
            if (track.isSelected()) {
                list.add(track);
            }
        }
        items2.removeAll(list);
        notifyDataSetChanged();
    }

    public final void toggleItem(int position) {
        // For example, with 2 of 5 selected, selecting an unselected row adds 1 to give 3, which
        // reports state 1; deselecting one row when 5 of 5 are selected gives 4, also state 1.
        int delta = 0;
        TaskItem item = (TaskItem)items2.get(position);
        boolean selected = item.isSelected();
        item.setSelected(!selected);
        // The row redraws before the count changes, and the listener then receives the new none,
        // some or all state.
        notifyDataSetChanged();

        if (!selected) {
            delta = 1;
        }
        else {
            delta = -1;
        }
        setSelectedCount(selectedCount + delta);
    }

    public final void selectAll() {
        for (int i = 0; i < items2.size(); i++) {
            TaskItem item = (TaskItem)items2.get(i);
            item.setSelected(true);
        }

        // The count is set to the list size directly, so 4 rows report state 2, and an empty list
        // reports state 0.
        setSelectedCount(items2.size());
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        for (int i = 0; i < items2.size(); i++) {
            TaskItem item = (TaskItem)items2.get(i);
            item.setSelected(false);
        }

        // A count of zero reports state 0 and hides the actions.
        setSelectedCount(0);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TaskItem item = (TaskItem)items2.get(position);
        Album album = item.album;

        // A fresh row is inflated and its child views are cached in a ViewHolder on the tag, while
        // a recycled row reuses that holder. Every view below is therefore set on each call, to
        // overwrite the previous item's values.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater2.inflate(R.layout.personal_collect_item,
                    null);
            holder.coverImage = (ImageView)convertView.findViewById(R.id.img);
            holder.editIcon = (ImageView)convertView.findViewById(R.id.edit);
            holder.arrowIcon = (ImageView)convertView
                    .findViewById(R.id.arrow_ico);
            holder.badgeImage = (ImageView)convertView
                    .findViewById(R.id.yingyin_img);
            holder.rankingView = (TextView)convertView
                    .findViewById(R.id.ranking);
            holder.titleView = (TextView)convertView.findViewById(R.id.title);

            holder.typeView = (TextView)convertView.findViewById(R.id.type);
            holder.actorView = (TextView)convertView.findViewById(R.id.actor);
            holder.ratingView = (TextView)convertView.findViewById(R.id.rating);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        Log.d(TAG3, "image = " + album.imgUrl);
        // Source types 5 and 3, and ids starting with the browser prefix, use a bundled drawable
        // looked up from the id; every other album loads album.imgUrl asynchronously.
        if (album.getSourceType() == 5 || album.getSourceType() == 3
                || (album.id != null
                        && album.id.startsWith("browser_yingyin_"))) {
            holder.coverImage.setImageResource(StringUtils2.getResourceId(album.id));
        }
        else {
            imageLoader2.displayImage(album.imgUrl, holder.coverImage,
                    displayOptions);
        }

        // In edit mode the trailing icon becomes a check box showing the item's selected flag.
        // Otherwise source types 1, 2 and 5 get a play icon and the rest get an arrow, and each
        // branch sets both icons' visibility for recycled rows.
        if (editMode) {
            holder.arrowIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.VISIBLE);
            int resId = item.isSelected() ? R.drawable.item_check_on_ico
                    : R.drawable.item_check_off_ico;
            holder.editIcon.setImageResource(resId);
        }
        else {
            switch (album.getSourceType()) {
                case 1:
                case 2:
                case 5:
                    Log.d(TAG3, "album.getSite=" + album.site);
                    holder.arrowIcon.setVisibility(View.GONE);
                    holder.editIcon.setVisibility(View.VISIBLE);
                    holder.editIcon.setImageResource(R.drawable.history_play);
                    break;
                default:
                    holder.editIcon.setVisibility(View.GONE);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                    holder.arrowIcon
                            .setImageResource(R.drawable.search_to_detail_ico);
                    break;
            }
        }
        holder.rankingView.setVisibility(View.GONE);
        holder.titleView.setText(album.title);
        TextView typeView = holder.typeView;
        // Content types 1 and 6 both read as movie, and any other type leaves the text empty; the
        // view is hidden right after in either case.
        int dataType = album.type;
        String type = "";
        switch (dataType) {
            case 1:
            case 6:
                type = context2.getString(R.string.movie);
                break;

            case 2:
                type = context2.getString(R.string.tv_play);
                break;

            case 3:
                type = context2.getString(R.string.tv_show);
                break;

            case 4:
                type = context2.getString(R.string.comic);
                break;

            default:
                break;
        }

        typeView.setText(type);
        typeView.setVisibility(View.GONE);
        TextView actorView = holder.actorView;
        int sourceType = album.getSourceType();
        // Source types 1, 2, 5 and 3 show no subtitle. The rest pick actors, types or directors by
        // content type and use an empty value when that field is null, so type 4 with null types
        // formats type_format with an empty string.
        if (sourceType == 1
                || sourceType == 2
                || sourceType == 5
                || sourceType == 3) {
            actorView.setText("");
        }
        else {
            String value = "";
            String actorValue = "";
            // A formatting failure is printed and the subtitle falls back to the empty actorValue.
            try {
                switch (album.type) {
                    case 1:
                    case 6:
                    case 2:
                        value = album.actors != null ? album.actors : value;
                        actorValue = String.format(
                                context2.getString(R.string.actor_format),
                                value);
                        break;
                    case 4:
                        value = album.types != null ? album.types : value;
                        actorValue = String.format(
                                context2.getString(R.string.type_format), value);
                        break;
                    case 3:
                        value = album.directors != null ? album.directors
                                : value;
                        actorValue = String.format(
                                context2.getString(R.string.presenter_format),
                                value);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            actorView.setText(actorValue);
        }
        holder.badgeImage.setVisibility(View.GONE);
        TextView ratingView = holder.ratingView;
        // These four source types show playback progress, which requires album.currentVideo to be
        // non-null.
        switch (album.getSourceType()) {
            case 1:
            case 2:
            case 5:
            case 3:
                VideoItem2 source = album.currentVideo;
                // A negative position marks playback as finished. Otherwise the position is
                // multiplied by 1000 before formatting, so 95 is passed as 95000.
                if (source.position < 0) {
                    ratingView.setText(context2
                            .getString(R.string.watched_end));
                }
                else {
                    String lastTime = StringUtils
                            .formatTime(source.position * 1000);
                    Log.d(TAG3, "lastTime: " + lastTime);
                    ratingView.setText(String.format(
                            context2.getString(R.string.watched), lastTime));
                }
                break;

            default:

                // Other sources show a status chosen by content type, and unknown types keep a
                // single space.
                String text = " ";
                switch (album.type) {
                    case 1:
                    case 6:
                        // Ratings of 1 or below count as unrated, so 1.0 shows no_rate while 7.5
                        // is formatted with rating_format_detail.
                        float rating = album.rating;
                        text = rating > 1 ? String.format(
                                context2.getString(R.string.rating_format_detail),
                                rating) : context2
                                .getString(R.string.no_rate);
                        break;

                    case 2:
                        // Types 2 and 4 put curEpisode into either a finished or an updated-to
                        // format; type 3 shows a plain finished string without the episode.
                        text = album.finished ? String.format(
                                context2.getString(R.string.tvplay_finish_format),
                                album.curEpisode) : String.format(
                                context2.getString(R.string.update_to_tvplay),
                                album.curEpisode);
                        break;

                    case 3:
                        text = album.finished ? context2
                                .getString(R.string.is_finished) : String
                                .format(context2
                                        .getString(R.string.update_to_tvshow),
                                        album.curEpisode);
                        break;

                    case 4:
                        text = album.finished ? String.format(
                                context2.getString(R.string.comic_finish_format),
                                album.curEpisode) : String.format(
                                context2.getString(R.string.update_to_comic),
                                album.curEpisode);
                        break;

                    default:
                        break;
                }
                ratingView.setText(text);
                break;
        }
        return convertView;
    }

}
