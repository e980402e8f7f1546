/*
 * Contract for the navigation registry that NavigationManager implements. It covers loading from
 * the bundled asset, the table or the server, plus rebuilding. It also covers selection with a
 * remembered previous item, and lookups that map a tag, name or type code to an item or to one of
 * its fields. Extending Resettable lets the registry be handed out and cleared through that type.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

public abstract interface NavigationService
  extends Resettable
{
  public abstract String getIconTag(String name);
  
  public abstract String getTitle(String name);
  
  public abstract boolean startGetNavsFromWebServer();
  
  public abstract String getCategoryTitle(String tag);
  
  public abstract NavigationItem getPrevious();
  
  public abstract NavigationItem findByKeyInCategory(String tag);
  
  public abstract void startLoading();
  
  public abstract String getCategoryKey(String name);
  
  public abstract boolean selectNavigation(NavigationItem item);
  
  public abstract void parseNavsFromAsset()
    throws JSONException;
  
  public abstract List<NavigationItem> getNavsByType(int type);
  
  public abstract boolean selectNavigationByKey(int type, String tag);
  
  public abstract NavigationItem findByTitle(String name);
  
  public abstract String getNavTitle(String tag);
  
  public abstract NavigationItem findByKey(String tag);
  
  public abstract NavigationItem getSelected();
  
  public abstract void refresh();
}
