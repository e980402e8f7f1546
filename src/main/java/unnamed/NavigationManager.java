/*
 * Builds and serves the app's ordered navigation list. Personal entries (category 0x1000) come
 * from the navigation table or built-in defaults, channel entries are always built in code, and
 * more entries (0x4000) come from the table or a default. When the table is empty, startLoading
 * first seeds it from the nav.json asset. Lookups filter the list by category or by exact type
 * code, and selection keeps both the current and the previous item. The first instance constructed
 * is held statically until reset, and lookups return nothing until startLoading has run.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationManager
  implements NavigationService
{
  private static final String TAG = NavigationManager.class.getSimpleName();
  /**
   * Set by the first constructor call and cleared only by reset, so later constructions never
   * replace it.
   */
  private static NavigationManager instance = null;
  /**
   * Raised by each construction and zeroed by reset.
   */
  private static volatile int instanceCount = 0;
  private Context context = null;
  /**
   * Order matters because lookups return the first match; the list holds personal, then channel,
   * then more entries.
   */
  private List<NavigationItem> navigations = new ArrayList();
  /**
   * Each successful select moves the old selection into previous.
   */
  private NavigationItem selected = null;
  private NavigationItem previous = null;
  /**
   * Maps a tag to a drawable id; getIconRes falls back to a default drawable for any tag missing
   * here.
   */
  private ConcurrentHashMap<String, Integer> iconMap = new ConcurrentHashMap();
  private ConfigManager settings;

  /**
   * The first instance constructed becomes the shared instance. Settings and icon ids are loaded
   * by every instance constructed.
   */
  NavigationManager(Context context)
  {
    this.context = context;
    synchronized (this)
    {
      if (instance == null) {
        instance = this;
      }
    }
    // Read by startLoading to decide whether the nearby entry is shown.
    settings = ((ConfigManager)ConfigManagerProvider.getConfigManager(this.context));
    iconMap.put("download", Integer.valueOf(R.drawable.navigation_download_ico));
    iconMap.put("local", Integer.valueOf(R.drawable.navigation_local_videos_ico));
    iconMap.put("collect", Integer.valueOf(R.drawable.navigation_collect_ico));
    iconMap.put("history", Integer.valueOf(R.drawable.navigation_history_ico));
    iconMap.put("myaccount", Integer.valueOf(R.drawable.navigation_local_videos_ico));
    iconMap.put("home", Integer.valueOf(R.drawable.navigation_recommend_ico));
    iconMap.put("micromovie", Integer.valueOf(R.drawable.navigation_micromove));
    iconMap.put("popular", Integer.valueOf(R.drawable.navigation_popular_ico));
    iconMap.put("cinemals", Integer.valueOf(R.drawable.navigation_theater_ico));
    iconMap.put("ranking", Integer.valueOf(R.drawable.navigation_ranking_ico));
    iconMap.put("nearby", Integer.valueOf(R.drawable.navigation_nearby_ico));
    iconMap.put("game_box", Integer.valueOf(R.drawable.gamebox));
    iconMap.put("more_apps", Integer.valueOf(R.drawable.navigation_app_recommend_ico));
    instanceCount++;
  }
  
  public static Resettable getInstance()
  {
    return instance;
  }
  
  @Override
  public final void startLoading()
  {
    // Checked once without the lock and again inside it, so only one of several concurrent callers
    // builds the list. Any non-empty list makes this call a no-op, which is why refresh clears the
    // list first.
    if (this.navigations.size() <= 0) {
      synchronized (this)
      {
        if (this.navigations.size() > 0) {
          return;
        }
        Log.d(TAG, "initNavigations..");
        // The shipped nav.json fills an empty navigation table.
        if (AppDatabase.getInstance().getNavigationItems().isEmpty()) {
          try
          {
            // A broken asset is only logged, and loading goes on with whatever the table holds.
            parseNavsFromAsset();
          }
          catch (JSONException e)
          {
            Log.e(TAG, "parseNavsFromAsset.error=" + e.toString());
          }
        }
        // 0x1000 is the personal category. An empty result, such as when every stored entry is
        // unsupported on this device, falls back to getDefaultNavs.
        List<NavigationItem> personalNavs = getNavsFromDb(0x1000);
        if ((personalNavs == null) || (personalNavs.size() == 0)) {
          personalNavs = getDefaultNavs();
        }
        this.navigations.addAll(personalNavs);
        // Channel entries never come from the table. They are home, micro-movie, popular, cinema,
        // ranking, nearby when enabled, then game box, each with its icon id in flags.
        List<NavigationItem> channelNavs = new ArrayList();
        NavigationItem item = new NavigationItem(8193, this.context.getString(R.string.recommend));
        item.setTag("home");
        item.setFlags(getIconRes("home"));
        // Only home and micro-movie carry base and filter URLs, which getTitle and getIconTag
        // return by name.
        item.setBaseUrl(UrlConfig.nativeMovieUrl);
        item.setFilter(UrlConfig.nativeMovieCondsUrl);
        channelNavs.add(item);
        item = new NavigationItem(8199, "微电影");
        item.setTag("micromovie");
        item.setFlags(getIconRes("micromovie"));
        item.setBaseUrl(UrlConfig.nativeMicroMovieUrl);
        item.setFilter(UrlConfig.nativeMicroMovieCondsUrl);
        channelNavs.add(item);
        item = new NavigationItem(8194, this.context.getString(R.string.popluar));
        item.setTag("popular");
        item.setFlags(getIconRes("popular"));
        channelNavs.add(item);
        item = new NavigationItem(8195, this.context.getString(R.string.cinema));
        item.setTag("cinemals");
        item.setFlags(getIconRes("cinemals"));
        channelNavs.add(item);
        item = new NavigationItem(8196, this.context.getString(R.string.ranking));
        item.setTag("ranking");
        item.setFlags(getIconRes("ranking"));
        channelNavs.add(item);
        // The nearby entry (8197) exists only while the server setting enables radar.
        if (this.settings.isRadarEnableByServer())
        {
          item = new NavigationItem(8197, this.context.getString(R.string.nearby));
          item.setTag("nearby");
          item.setFlags(getIconRes("nearby"));
          channelNavs.add(item);
        }
        item = new NavigationItem(8201, this.context.getString(R.string.game_box));
        item.setTag("game_box");
        item.setFlags(getIconRes("game_box"));
        channelNavs.add(item);
        this.navigations.addAll(channelNavs);
        // 0x4000 is the more category, with getMoreNavs as the fallback.
        List<NavigationItem> moreNavs = getNavsFromDb(0x4000);
        if ((moreNavs == null) || (moreNavs.size() == 0)) {
          moreNavs = getMoreNavs();
        }
        this.navigations.addAll(moreNavs);
        // Category code 8192 (0x2000) searches all channel entries, so home is found by its tag
        // and becomes selected; previous takes the earlier selection.
        selectNavigationByKey(8192, "home");
      }
    }
  }
  
  private List<NavigationItem> getDefaultNavs()
  {
    List<NavigationItem> navs = new ArrayList();
    NavigationItem item = new NavigationItem(4097, this.context.getString(R.string.downloads));
    item.setTag("download");
    item.setFlags(getIconRes("download"));
    navs.add(item);
    // Restricted devices get no local-videos entry, so the defaults hold three items there and
    // four elsewhere.
    if (!DeviceInfo.isRestrictedDevice())
    {
      item = new NavigationItem(4098, this.context.getString(R.string.local_videos));
      item.setTag("local");
      item.setFlags(getIconRes("local"));
      navs.add(item);
    }
    item = new NavigationItem(4099, this.context.getString(R.string.collect));
    item.setTag("collect");
    item.setFlags(getIconRes("collect"));
    navs.add(item);
    item = new NavigationItem(4100, this.context.getString(R.string.history));
    item.setTag("history");
    item.setFlags(getIconRes("history"));
    navs.add(item);
    return navs;
  }
  
  private List<NavigationItem> getMoreNavs()
  {
    List<NavigationItem> navs = new ArrayList();
    NavigationItem item = new NavigationItem(16385, this.context.getString(R.string.app_recommend));
    item.setTag("more_apps");
    // The base URL comes from UrlConfig.resolve, and getNavTitle returns it for the more_apps tag.
    item.setBaseUrl(UrlConfig.resolve("http://wap.example/static/img/vsapp/nativeappvideoanroid.html"));
    item.setFlags(getIconRes("more_apps"));
    navs.add(item);
    return navs;
  }
  
  private List<NavigationItem> getNavsFromDb(int type)
  {
	// Only the category digit counts: passing 0x1001 selects the same entries as 0x1000.
	int category = 0xF000 & type;
    List<NavigationItem> navs = new ArrayList<NavigationItem>();
    Iterator<NavigationItem> itr = AppDatabase.getInstance().getNavigationItems().iterator();
    while (itr.hasNext()) {
      NavigationItem navigationItem = itr.next();
      Log.d(TAG, "getItemsFromDB.item.title=" + navigationItem.getName());
      Log.d(TAG, "getItemsFromDB.item.support=" + navigationItem.getSupport());
      // An entry is kept only if it is supported on this device, and its stored flags are
      // overwritten with its icon id.
      if ((navigationItem.isSupportedOnDevice()) && ((navigationItem.getType() & 0xF000) == category))
      {
        navs.add(navigationItem);
        navigationItem.setFlags(getIconRes(navigationItem.getTag()));
      }
    }
    return navs;
  }
  
  private int getIconRes(String key)
  {
    // key must not be null, because ConcurrentHashMap.get throws NullPointerException for a null
    // key.
    Integer icon = this.iconMap.get(key);
    if (icon == null) {
      icon = Integer.valueOf(R.drawable.navigation_defualt);
    }
    return icon.intValue();
  }
  
  @Override
  public final NavigationItem getSelected()
  {
    return this.selected;
  }
  
  @Override
  public final NavigationItem getPrevious()
  {
    return this.previous;
  }
  
  @Override
  public final boolean selectNavigation(NavigationItem item)
  {
    // Nameless items are refused without touching the selection.
    if (StringUtils2.isEmpty(item.getName())) {
      return false;
    }
    Iterator targetItr = this.navigations.iterator();
    while (targetItr.hasNext())
    {
      NavigationItem navigationItem = (NavigationItem)targetItr.next();
      // Matches by type and name, like NavigationItem.equals, and selects the list's own instance
      // rather than the argument. No match leaves selected and previous unchanged.
      if ((navigationItem.getType() == item.getType()) && (item.getName().equals(navigationItem.getName())))
      {
        this.previous = this.selected;
        this.selected = navigationItem;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final boolean selectNavigationByKey(int type, String tag)
  {
    // Category codes select a whole category and other codes one exact type; the first entry with
    // the tag wins.
    List<NavigationItem> navs = getNavsByType(type);
    if (navs != null)
    {
      Iterator iter = navs.iterator();
      while (iter.hasNext())
      {
        NavigationItem item = (NavigationItem)iter.next();
        if (item.getTag().equals(tag))
        {
          this.previous = this.selected;
          this.selected = item;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final NavigationItem findByTitle(String name)
  {
    // Searches channel entries only, and the name must match exactly.
    List<NavigationItem> navs = getNavsByType(8192);
    if (navs != null)
    {
      Iterator iter = navs.iterator();
      while (iter.hasNext())
      {
        NavigationItem item = (NavigationItem)iter.next();
        if (item.getName().equals(name)) {
          return item;
        }
      }
    }
    return null;
  }
  
  @Override
  public final NavigationItem findByKey(String tag)
  {
    Iterator itr = this.navigations.iterator();
    NavigationItem item;
    // Walks every category in list order and returns null once the iterator is exhausted.
    do
    {
      if (!itr.hasNext()) {
        return null;
      }
      item = (NavigationItem)itr.next();
    } while (!item.getTag().equals(tag));
    return item;
  }
  
  @Override
  public final NavigationItem findByKeyInCategory(String key)
  {
    // Searches personal entries only.
    List navsByType = getNavsByType(4096);
    if (navsByType != null)
    {
      Iterator<NavigationItem> itr = navsByType.iterator();
      while (itr.hasNext())
      {
        NavigationItem item = itr.next();
        if (item.getTag().equals(key)) {
          return item;
        }
      }
    }
    return null;
  }
  
  @Override
  public final List<NavigationItem> getNavsByType(int type)
  {
	  List<NavigationItem> navs = new ArrayList();
	  Iterator<NavigationItem> iter = this.navigations.iterator();
	  while (iter.hasNext())
	  {
		  NavigationItem item = iter.next();
		  // 4096, 8192 and 16384 are the category codes 0x1000, 0x2000 and 0x4000, and they match
		  // by top hex digit; any other value must equal the type. Example: 8192 yields home,
		  // micro-movie and the other channel entries, while 8193 yields only home.
		  switch (type)
		  {
		  case 4096:
		  case 8192:
		  case 16384:
			  if ((item.getType() & 0xF000) == type) {
				  navs.add(item);
			  }
			  break;
		  default:
			  if (item.getType() == type) {
				  navs.add(item);
			  }
			  break;
		  }
	  }
    // A new list on each call; it is empty when nothing matches and never null.
    return navs;
  }
  
  @Override
  public final boolean startGetNavsFromWebServer()
  {
    Log.d(TAG, "startGetNavsFromWebServer....");
    VersionCheckRequest request = new VersionCheckRequest(this);
    // Returns whatever the queue reports for the submit; the request is given this manager.
    return RequestQueueFactory.getQueue(this.context).submit(request);
  }
  
  @Override
  public final void parseNavsFromAsset()
    throws JSONException
  {
	  int i = 0;
	  // The asset must be an object with an items array, or JSONException is thrown before the
	  // table is touched.
	  String str = StringUtils2.readAsset(this.context, "nav.json");
	  Log.d(TAG, "parse.reponseStr=" + str);
	  List<NavigationItem> items = new ArrayList();
	  JSONArray itemArray = new JSONObject(str).getJSONArray("items");
	  for (int j = 0; j < itemArray.length(); j++)
	  {
		  NavigationItem item = NavigationItem.fromJson(itemArray.getJSONObject(j));
		  // All or nothing: one rejected entry ends parsing and leaves the table as it was.
		  if (item == null)
		  {
			  Log.e(TAG, j + ": item is null....");
			  return;
		  }
		  Log.d(TAG, "title : " + item.getName());
		  items.add(item);
	  }
	  synchronized (this)
	  {
		  // The table is cleared and rewritten in asset order under this instance's lock.
		  AppDbWriter.getInstance().clearNavigation();
		  while (i < items.size())
		  {
			  Log.d(TAG, i + ", title=" + items.get(i).getName());
			  Log.d(TAG, i + ", type=" + items.get(i).getType());
			  AppDbWriter.getInstance().writeNavigation(items.get(i));
			  i++;
		  }
	  }
  }
  
  @Override
  public final String getNavTitle(String tag)
  {
    // Searches more entries by tag and returns the base URL, or null.
    List<NavigationItem> navs = getNavsByType(16384);
    if (navs != null)
    {
      Iterator iter = navs.iterator();
      while (iter.hasNext())
      {
        NavigationItem item = (NavigationItem)iter.next();
        if (item.getTag().equals(tag)) {
          return item.getBaseUrl();
        }
      }
    }
    return null;
  }
  
  @Override
  public final String getTitle(String key)
  {
	  // Searches channel entries by name and returns the base URL, or null.
	  List navsByType = getNavsByType(8192);
	  if (navsByType != null)
	  {
		  for (Iterator iter = navsByType.iterator();; iter.hasNext())
		  {
			  if (!iter.hasNext()) {
				  return null;
			  }
			  NavigationItem item = (NavigationItem)iter.next();
			  if (item.getName().equals(key)) {
				  return item.getBaseUrl();
			  }
		  }
	  }
    return null;
  }
  
  @Override
  public final String getIconTag(String name)
  {
    // Searches channel entries by name and returns the filter value, or null.
    List<NavigationItem> navs = getNavsByType(8192);
    if (navs != null)
    {
      Iterator iter = navs.iterator();
      while (iter.hasNext())
      {
        NavigationItem item = (NavigationItem)iter.next();
        if (item.getName().equals(name)) {
          return item.getFilter();
        }
      }
    }
    return null;
  }
  
  @Override
  public final String getCategoryTitle(String tag)
  {
    // Searches personal entries by tag and returns the display name, or an empty string when none
    // matches.
    List<NavigationItem> navs = getNavsByType(4096);
    if (navs != null)
    {
      Iterator iter = navs.iterator();
      while (iter.hasNext())
      {
        NavigationItem item = (NavigationItem)iter.next();
        if (item.getTag().equals(tag)) {
          return item.getName();
        }
      }
    }
    return "";
  }

  @Override
  public final String getCategoryKey(String name)
  {
    // Searches channel entries by name and returns the tag, or an empty string.
    List<NavigationItem> navs = getNavsByType(8192);
    if (navs != null)
    {
      Iterator iter = navs.iterator();
      while (iter.hasNext())
      {
        NavigationItem item = (NavigationItem)iter.next();
        if (item.getName().equals(name)) {
          return item.getTag();
        }
      }
    }
    return "";
  }
  
  /**
   * Rebuilds the list from the navigation table; home is selected again.
   */
  @Override
  public final void refresh()
  {
    synchronized (this)
    {
      // Clearing under the lock lets startLoading's empty check pass, so it rebuilds the list.
      this.navigations.clear();
    }
    startLoading();
  }

  @Override
  public final void reset()
  {
    // After reset, getInstance returns null until another manager is constructed; selected and
    // previous are kept.
    instanceCount = 0;
    instance = null;
    this.navigations.clear();
  }
}
