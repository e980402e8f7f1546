/*
 * Two-way lookup between video-site host names and their localized display names, loaded from
 * string resources into one concurrent map. Each host maps to a display name, and each display
 * name maps back to a bare domain, so getSiteName answers both directions. A static count of
 * constructions decides whether the map is filled. reset empties the map and clears both the count
 * and the singleton.
 */
package unnamed;

import android.content.Context;

import com.baidu.movie.R;

import java.util.concurrent.ConcurrentHashMap;

public final class SiteNameMapperImpl
  implements SiteNameMapper
{
  private static SiteNameMapperImpl instance = null;
  /**
   * Counts constructions since the last reset; only the first construction fills its map, and
   * later instances keep their own map empty, so the filled map is the singleton's.
   */
  private static volatile int refCount = 0;
  private Context context;
  private ConcurrentHashMap siteNames = new ConcurrentHashMap();

  public SiteNameMapperImpl(Context paramContext)
  {
    this.context = paramContext;
    synchronized (this)
    {
      if (instance == null)
        instance = this;
    }
    // Host -> display name, and display name -> domain
    if (refCount == 0)
    {
      this.siteNames.put("www.letv.com", this.context.getString(R.string.letv));
      this.siteNames.put("www.iqiyi.com", this.context.getString(R.string.iqiyi));
      this.siteNames.put("video.sina.com.cn", this.context.getString(R.string.sina));
      this.siteNames.put("www.cntv.cn", this.context.getString(R.string.cntv));
      this.siteNames.put("baidu.cntv.cn", this.context.getString(R.string.cntv));
      this.siteNames.put("v.ifeng.com", this.context.getString(R.string.ifeng));
      this.siteNames.put("v.ku6.com", this.context.getString(R.string.ku6));
      this.siteNames.put("www.m1905.com", this.context.getString(R.string.m1905));
      this.siteNames.put("v.pps.tv", this.context.getString(R.string.pps));
      this.siteNames.put("v.qq.com", this.context.getString(R.string.qq_video));
      this.siteNames.put("v.youku.com", this.context.getString(R.string.youku));
      this.siteNames.put("tv.sohu.com", this.context.getString(R.string.sohu));
      this.siteNames.put("v.sohu.com", this.context.getString(R.string.sohu));
      this.siteNames.put("s.sohu.com", this.context.getString(R.string.sohu));
      this.siteNames.put("s.sohu.com", this.context.getString(R.string.sohu));
      this.siteNames.put("www.funshion.com", this.context.getString(R.string.fengxing));
      // From here the keys are display names. Because several hosts share one display name,
      // looking up that name returns a single bare domain.
      this.siteNames.put(this.context.getString(R.string.letv), "letv.com");
      this.siteNames.put(this.context.getString(R.string.iqiyi), "iqiyi.com");
      this.siteNames.put(this.context.getString(R.string.sina), "sina.com.cn");
      this.siteNames.put(this.context.getString(R.string.cntv), "cntv.cn");
      this.siteNames.put(this.context.getString(R.string.ifeng), "ifeng.com");
      this.siteNames.put(this.context.getString(R.string.ku6), "ku6.com");
      this.siteNames.put(this.context.getString(R.string.m1905), "m1905.com");
      this.siteNames.put(this.context.getString(R.string.pps), "pps.tv");
      this.siteNames.put(this.context.getString(R.string.qq_video), "qq.com");
      this.siteNames.put(this.context.getString(R.string.youku), "youku.com");
      this.siteNames.put(this.context.getString(R.string.sohu), "sohu.com");
      this.siteNames.put(this.context.getString(R.string.fengxing), "funshion.com");
    }
    refCount = 1 + refCount;
  }

  public static Resettable getInstance()
  {
    return instance;
  }

  @Override
  public final String getSiteName(String paramString)
  {
    Object localObject = this.siteNames.get(paramString);
    // An unknown key gives null from the map, which fails the instanceof test, so the result is
    // null.
    return localObject instanceof String ? (String)localObject : null;
  }

  @Override
  public final void reset()
  {
    // With the map empty and the count at zero, the next construction refills its map and becomes
    // the singleton.
    this.siteNames.clear();
    refCount = 0;
    instance = null;
  }
}
