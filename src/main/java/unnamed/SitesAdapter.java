/*
 * List adapter that shows at most nine sites, each as a logo loaded by the universal image loader
 * and a name. The list passed to the constructor is kept as the same object. Rows are
 * LinearLayouts, and one is reused when the list view hands it back.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class SitesAdapter extends BaseAdapter
{
  private static final String TAG = SitesAdapter.class.getSimpleName();
  private final int maxCount = 9;
  private Context context = null;
  private DisplayImageOptions displayOptions;
  private LayoutInflater inflater = null;
  private ImageLoader imageLoader = null;
  private ArrayList sites = new ArrayList();

  public SitesAdapter(Context paramContext, ArrayList paramArrayList)
  {
    Log.d(TAG, "sitesAdapter....");
    this.context = paramContext;
    this.sites = paramArrayList;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    this.imageLoader = ImageLoader.getInstance();
    // Images are cached in memory and on disk and decoded with in-sample scaling.
    this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
  }

  @Override
  public int getCount()
  {
    int i = this.sites.size();
    Log.d(TAG, "size of videosite = " + i);
    // Caps the row count: 12 sites give 9 rows, so sites past index 8 are never shown.
    if (i > 9)
      i = 9;
    return i;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.sites.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewGroup localViewGroup;
    if (paramView == null)
      localViewGroup = (LinearLayout)this.inflater.inflate(R.layout.video_site_item, null);
    else
      localViewGroup = (LinearLayout)paramView;
    ImageView localImageView = (ImageView)localViewGroup.findViewById(R.id.icon);
    TextView localTextView = (TextView)localViewGroup.findViewById(R.id.title);
    ImageLoader localImageLoader = this.imageLoader;
    // Items must be SiteInfo; the logo field is the image address given to the loader, which fills
    // the ImageView.
    String str1 = ((SiteInfo)this.sites.get(paramInt)).logo;
    DisplayImageOptions localDisplayOptions = this.displayOptions;
    localImageLoader.displayImage(str1, localImageView, localDisplayOptions);
    String str2 = ((SiteInfo)this.sites.get(paramInt)).siteName;
    localTextView.setText(str2);
    return localViewGroup;
  }
}
