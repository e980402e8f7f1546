/*
 * Footer for paged loading that swaps between a loading layout and a tip text; each public method
 * shows exactly one of the two and hides the other.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;

public final class LoadMoreView extends RelativeLayout
{

    public LoadMoreView(Context context)
    {
        super(context);
        container = null;
        loadMoreLayout = null;
        tipView = null;
        // Inflating with attachToRoot true adds the layout under this view and returns this view
        // itself, so container is this RelativeLayout and the lookups below search its new
        // children.
        container = (ViewGroup)((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.load_more_layout, this, true);
        loadMoreLayout = (LinearLayout)container.findViewById(R.id.load_more);
        tipView = (TextView)container.findViewById(R.id.load_tip);
    }

    public final void setStatus(int i, boolean flag)
    {
        // Every method first makes the whole view visible
        setVisibility(View.VISIBLE);
        // A true flag shows the loading layout and ignores i; otherwise i picks the tip, so 12
        // gives the load-done text while 0 or any negative value gives the no-data text.
        if (flag)
        {
            loadMoreLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
            return;
        }
        loadMoreLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
        if (i > 0)
        {
            tipView.setText(R.string.load_done);
            return;
        } else
        {
            tipView.setText(R.string.no_data_tips);
            return;
        }
    }

    public final void showLoading()
    {
        setVisibility(View.VISIBLE);
        loadMoreLayout.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.GONE);
    }

    public final void showTip(int i)
    {
        setVisibility(View.VISIBLE);
        loadMoreLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
        // i is a string resource id, not a count.
        tipView.setText(i);
    }

    private ViewGroup container;
    private LinearLayout loadMoreLayout;
    private TextView tipView;
}
