/*
 * Reads the tab index from the clicked view's tag, selects that tab, then notifies the tab
 * listener with the same index.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.TabMenuView;

public final class TabMenuClickListener
    implements View.OnClickListener
{

    public TabMenuClickListener(TabMenuView tabmenuview)
    {
        tabMenu = tabmenuview;
    }

    public final void onClick(View view)
    {
        // The clicked view's tag must hold an Integer, or the cast throws.
        tabMenu.setSelected(((Integer)view.getTag()).intValue());
        if (TabMenuView.getTabSelectListener(tabMenu) != null)
            TabMenuView.getTabSelectListener(tabMenu).onTabSelected(((Integer)view.getTag()).intValue());
    }

    final TabMenuView tabMenu;
}
