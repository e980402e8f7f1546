/*
 * Supplies the single tab row shown between the fixed and normal sections of the fragment's list.
 * getView builds or reuses a row with two tagged text views. It attaches click listeners that
 * update selectedTab and forward the tap to the fragment's listener, and marks one tab as
 * selected. selectedTab starts as "web" and is written directly by those listeners.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.movie.R;

public class SearchTabAdapter
  extends BaseAdapter
{
  final static String TAG=
          SearchTabAdapter.class.getSimpleName();
  String selectedTab;
  Context context;
  View.OnClickListener tabClickListener;
  private LayoutInflater inflater;

  public SearchTabAdapter(Context paramContext)
  {
    this.context = paramContext;
      this.inflater =

              (LayoutInflater)this.context.getSystemService("layout_inflater");
    // Matches the fragment's initial selectTab("web"), so the all-results tab shows as selected
    // first.
    this.selectedTab = "web";
  }

  public final void setTabClickListener(View.OnClickListener paramOnClickListener)
  {
    this.tabClickListener = paramOnClickListener;
  }

  @Override
  public int getCount()
  {
    // Always exactly one row; the item click listener subtracts this count when mapping list
    // positions to normal results.
    return 1;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TabViewHolder localTabViewHolder;
      if ( (paramView != null)
        &&((paramView .getTag() instanceof TabViewHolder)))
            {
        localTabViewHolder = (TabViewHolder)paramView.getTag();
      }
      else {
          paramView = this.inflater .inflate(R.layout. search_result_tab_view, null);
          localTabViewHolder = new TabViewHolder(this);
          localTabViewHolder . normalTab= ((TextView)paramView. findViewById(R.id.tab_normal_result));
          // These tags are the strings that selectTab compares; any tag other than "normal" counts
          // as the all-results tab.
          localTabViewHolder.normalTab.setTag("normal");
          localTabViewHolder. allTab = ((TextView)paramView. findViewById(R.id.tab_all_result));
          localTabViewHolder.allTab.setTag("web");
          paramView.setTag(localTabViewHolder);
      }
      // Listeners are attached anew on every bind, including reused rows.
      localTabViewHolder.normalTab.setOnClickListener(new NormalTabClickListener(this));
      localTabViewHolder.allTab.setOnClickListener(new AllTabClickListener(this));
      // Any selectedTab other than "normal" marks the all-results tab as selected.
      if (this.selectedTab.equals("normal")) {
          localTabViewHolder.normalTab.setSelected(true);
          localTabViewHolder.allTab.setSelected(false);
          return paramView;
      }
      localTabViewHolder.normalTab.setSelected(false);
      localTabViewHolder.allTab.setSelected(true);
      return paramView;
    }

    }
