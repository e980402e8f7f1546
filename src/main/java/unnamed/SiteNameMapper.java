/*
 * Maps a given key to a stored name, and can be reset.
 */
package unnamed;

public abstract interface SiteNameMapper extends Resettable
{
  public abstract String getSiteName(String paramString);
}
