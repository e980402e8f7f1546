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

/**
 * Rows of the side menu: group headers (type 0) and navigation items with their icon, one of
 * them highlighted as selected.
 */
public final class NavigationMenuAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList items;
    private int selectedPosition = -1;

    public NavigationMenuAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final void setSelectedItem(NavigationItem item) {
        setSelectedPosition(this.items.indexOf(item));
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.navigation_menu_item, parent, false);
        }
        NavigationItem item = (NavigationItem) this.items.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(item.getName());
        boolean header = item.getType() == 0;
        if (header) {
            icon.setVisibility(View.GONE);
            title.setTextAppearance(view.getContext(), R.style.NavigationMenuHeader);
            view.setBackgroundResource(R.color.navigation_menu_header_bg);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.getFlags());
            title.setTextAppearance(view.getContext(), R.style.NavigationMenuItem);
            view.setBackgroundResource(position == this.selectedPosition
                    ? R.color.navigation_menu_selected_bg : R.color.navigation_menu_bg);
        }
        return view;
    }
}
