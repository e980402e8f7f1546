/*
 * Array adapter that shows each string of the given list as a title-only menu row, reusing row
 * views through a holder stored in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.DayTableView;

import java.util.List;

public final class DayTableMenuAdapter extends ArrayAdapter
{

    public DayTableMenuAdapter(DayTableView daytableview, Context context1, List list)
    {
        // A resource id of 0 is passed because getView inflates its own row layout and never
        // relies on ArrayAdapter's default view.
        super(context1, 0, list);
        dayTableView = daytableview;
        // The inflater is fetched once here and reused for every new row in getView.
        inflater = (LayoutInflater)context1.getSystemService("layout_inflater");
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MenuItemViewHolder menuitemviewholder;
        String s;
        // A null view means no recycled row is available, so a fresh one is inflated and its
        // children are looked up once and cached in the tag; recycled rows skip findViewById
        // entirely.
        if (view == null)
        {
            view = inflater.inflate(R.layout.default_menu_list_item, null);
            menuitemviewholder = new MenuItemViewHolder(this);
            menuitemviewholder.icon = (ImageView)view.findViewById(R.id.icon);
            menuitemviewholder.title = (TextView)view.findViewById(R.id.title);
            view.setTag(menuitemviewholder);
        } else
        {
            menuitemviewholder = (MenuItemViewHolder)view.getTag();
        }
        s = (String)getItem(i);
        // The icon is hidden on every row, new or recycled
        menuitemviewholder.icon.setVisibility(View.GONE);
        menuitemviewholder.title.setText(s);
        return view;
    }

    private LayoutInflater inflater;
    final DayTableView dayTableView;
}
