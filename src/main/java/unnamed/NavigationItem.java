/*
 * Describes one navigation entry and builds it from JSON. A JSON type string is mapped to an
 * integer code. The code's top hex digit (mask 0xF000) gives the category, 0x1000, 0x2000 or
 * 0x4000, and its low bits pick the entry. NavigationManager groups entries and looks them up by
 * those codes. The support bitmask decides which kind of device may show the entry, and two items
 * are equal when type and name match.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class NavigationItem
{
  private static final String TAG = NavigationItem.class.getSimpleName();
  /**
   * Type strings that fromJson accepts; a string not listed here makes fromJson return null.
   */
  private static ConcurrentHashMap<String, Integer> TYPE_MAP = new ConcurrentHashMap();
  
  private String name = "";
  private String tag = "";
  /**
   * NavigationManager stores a drawable resource id here for the entry's icon.
   */
  private int flags = 0;
  private String navIcon = "";
  private String homeIcon = "";
  private String baseUrl = "";
  private String filter = "";
  /**
   * Bit 0x1 allows the entry on restricted devices and bit 0x2 on all others; the default 3 allows
   * both.
   */
  private int support = 3;
  private String extra = "";
  private boolean selected = false;
  private int type;
  
  static
  {
    // Codes 4096 to 4101 are 0x1000 plus an index, so all of them fall in the 0x1000 category. The
    // channel and more groups follow the same scheme, starting at 0x2000 and 0x4000.
    TYPE_MAP.put("personal", Integer.valueOf(4096));
    TYPE_MAP.put("personal_download", Integer.valueOf(4097));
    TYPE_MAP.put("personal_local_video", Integer.valueOf(4098));
    TYPE_MAP.put("personal_collect", Integer.valueOf(4099));
    TYPE_MAP.put("personal_history", Integer.valueOf(4100));
    TYPE_MAP.put("personal_myaccount", Integer.valueOf(4101));
    TYPE_MAP.put("channel", Integer.valueOf(8192));
    TYPE_MAP.put("channel_home", Integer.valueOf(8193));
    TYPE_MAP.put("channel_popular", Integer.valueOf(8194));
    TYPE_MAP.put("channel_cinemal", Integer.valueOf(8195));
    TYPE_MAP.put("channel_nearby", Integer.valueOf(8197));
    TYPE_MAP.put("channel_game_box", Integer.valueOf(8201));
    TYPE_MAP.put("more", Integer.valueOf(16384));
    TYPE_MAP.put("more_apps", Integer.valueOf(16385));
  }
  
  public NavigationItem()
  {
	  
  }
  
  public NavigationItem(int type, String name) {
	  this.type = type;
	  this.name = name;
  }
  
  public static NavigationItem fromJson(JSONObject jsObj)
  {
    NavigationItem item = null;
    try
    {
      String key = jsObj.optString("type");
      // An unknown string leaves type at 0, which rejects the item below.
      Integer typeInt = (Integer)TYPE_MAP.get(key);
      int type = 0;
      if (typeInt != null) {
        type = typeInt.intValue();
      }
      String name = jsObj.optString("name");
      String tag = jsObj.optString("tag");
      String navIcon = jsObj.optString("nav_icon");
      String homeIcon = jsObj.optString("home_icon");
      String baseUrl = jsObj.optString("base_url");
      String filter = jsObj.optString("filter");
      // An absent support field falls back to 3, so the entry is shown on every kind of device.
      int support = jsObj.optInt("support", 3);
      String extra = jsObj.optString("extra");
      // Entries without a name or with an unmapped type are dropped by returning null, and
      // parseNavsFromAsset stops at the first such entry.
      if ((StringUtils2.isEmpty(name)) || (type == 0)) {
        return item;
      }
      
      item = new NavigationItem(type, name);
      item.tag = tag;
      item.navIcon = navIcon;
      item.homeIcon = homeIcon;
      item.baseUrl = baseUrl;
      item.filter = filter;
      item.support = support;
      item.extra = extra;
    }
    catch (Exception e)
    {
      // Any exception is logged and null comes back, because item is only set after every field
      // has been read.
      Log.e(TAG, "generateFromJson.error=" + e.toString());
      e.printStackTrace();
    }
    return item;
  }
  
  public final void setType(int type)
  {
    this.type = type;
  }
  
  public final void setName(String name)
  {
    this.name = name;
  }
  
  public final void setTag(String tag)
  {
    this.tag = tag;
  }
  
  public final void setFlags(int flags)
  {
    this.flags = flags;
  }
  
  public final void setNavIcon(String navIcon)
  {
    this.navIcon = navIcon;
  }
  
  public final void setHomeIcon(String homeIcon)
  {
    this.homeIcon = homeIcon;
  }
  
  public final void setBaseUrl(String baseUrl)
  {
    this.baseUrl = baseUrl;
  }
  
  public final void setFilter(String filter)
  {
    this.filter = filter;
  }
  
  public final void setSupport(int support)
  {
    this.support = support;
  }
  
  public final void setExtra(String extra)
  {
    this.extra = extra;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final String getTag()
  {
    return this.tag;
  }
  
  public final String getNavIcon()
  {
    return this.navIcon;
  }
  
  public final String getHomeIcon()
  {
    return this.homeIcon;
  }
  
  public final int getFlags()
  {
    return this.flags;
  }
  
  public final String getBaseUrl()
  {
    return this.baseUrl;
  }
  
  public final String getFilter()
  {
    return this.filter;
  }
  
  public final int getSupport()
  {
    return this.support;
  }
  
  public final boolean isSupportedOnDevice()
  {
    if (DeviceInfo.isRestrictedDevice()) {
      // Example: support 2 hides the entry on restricted devices and shows it elsewhere, and
      // support 1 does the reverse.
      return (this.support & 0x1) != 0;
    }
    return (this.support & 0x2) != 0;
  }
  
  public final String getExtra()
  {
    return this.extra;
  }
  
  public final boolean isSelected()
  {
    return this.selected;
  }
  
  public final void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  
  @Override
  public boolean equals(Object other)
  {
	  if ((other == null) || (!(other instanceof NavigationItem))) {
		  return false;
	  }
	  // Icons, tag and URLs are ignored; NavigationManager.selectNavigation matches on the same
	  // two fields.
	  return (this.type == ((NavigationItem)other).type) && (this.name.equals(((NavigationItem)other).name));
  }
}
