/*
 * One tab entry built from the tab_item layout, with a text label and an underline that is shown
 * only while the tab is selected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.TabMenuView;

public final class TabMenuItemView extends RelativeLayout
{

    public TabMenuItemView(TabMenuView tabmenuview, Context context)
    {
        super(context);
        tabMenu = tabmenuview;
        // Inflating with this as root attaches the layout under this view, so findViewById below
        // finds the inflated children.
        LayoutInflater.from(context).inflate(R.layout.tab_item, this);
        label = (TextView)findViewById(R.id.text);
        underline = findViewById(R.id.underline);
    }

    public final void setLabel(CharSequence charsequence)
    {
        label.setText(charsequence);
    }

    public final void setLabelRes(int i)
    {
        label.setText(i);
    }

    public final void setSelected(boolean flag)
    {
        super.setSelected(flag);
        // 0 is View.VISIBLE and 8 is View.GONE, so an unselected tab reserves no space for its
        // underline.
        underline.setVisibility(flag ? 0 : 8);
    }

    private TextView label;
    final TabMenuView tabMenu;
    private View underline;
}
