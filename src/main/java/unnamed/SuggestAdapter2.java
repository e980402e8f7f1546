/*
 * List adapter for URL suggestions drawn from browse history records. setSuggestions and
 * setFilterText supply the source list and the filter text; getCount rebuilds the filtered list
 * from them, and getItem, getSuggestionAt and getView read from that filtered list by position.
 * Positions therefore refer to the result of the latest getCount call, so it must run after any
 * change before they are used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestAdapter2 extends BaseAdapter {
    private List suggestions;
    private String filterText;
    /**
     * Shared between getCount, which refills it, and the position-based readers.
     */
    private List filtered = new ArrayList();

    @Override
    public final Object getItem(int position) {
        return getSuggestionAt(position);
    }

    @Override
    public final int getCount() {
        if (this.suggestions == null) {
            return 0;
        }
        // Rebuild the list of records whose url contains the filter text
        this.filtered.clear();
        int size = this.suggestions.size();
        for (int i = 0; i < size; i++) {
            BrowseHistoryRecord suggest = (BrowseHistoryRecord) this.suggestions.get(i);
            // Null records, records without a URL and a null filter are all skipped, so with no
            // filter text the list is empty; e.g. filter "abc" keeps a record whose url contains
            // "xabcy" and drops one whose url lacks "abc".
            if (!(suggest == null || suggest.url == null || this.filterText == null || !suggest.url.contains(this.filterText))) {
                this.filtered.add(suggest);
            }
        }
        return this.filtered.size();
    }

    public final BrowseHistoryRecord getSuggestionAt(int position) {
        return (BrowseHistoryRecord) this.filtered.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SuggestViewHolder holder;
        // New rows inflate the layout once and cache both text views in a holder stored as the
        // view's tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new SuggestViewHolder((byte) 0);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_suggest_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.browser_suggest_item_title_textview);
            holder.urlView = (TextView) convertView.findViewById(R.id.browser_suggest_item_url_textview);
            convertView.setTag(holder);
        } else {
            holder = (SuggestViewHolder) convertView.getTag();
        }
        // Reads the filtered list, so the position must be below the last getCount result.
        BrowseHistoryRecord suggestion = (BrowseHistoryRecord) this.filtered.get(position);
        holder.titleView.setText(suggestion.title);
        holder.urlView.setText(suggestion.url);
        return convertView;
    }

    public final void setSuggestions(List suggestions) {
        this.suggestions = suggestions;
    }

    public final void setFilterText(String filter) {
        this.filterText = filter;
    }
}
