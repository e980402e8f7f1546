package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * The adapter is passed too, so one listener can serve several grids.
 */
public interface GridItemClickListener
{
    /**
     * 点击事件
     * 
     * @param adapter适配器
     * @param view该item的视图
     * @param pos该item在列表中的位置
     */
    void onItemClick(BaseAdapter adapter, View view, int pos);
}
