/*
 * PreferenceStore backed by an Android SharedPreferences file opened in private mode. Reads go
 * straight to the preferences. Writes go to one editor created at construction and reach storage
 * only when commit is called. The first instance constructed becomes the static singleton until
 * reset clears it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceStore
  implements PreferenceStore
{
  private static SharedPreferenceStore instance = null;
  private SharedPreferences.Editor editor = null;
  private SharedPreferences preferences = null;

  SharedPreferenceStore(Context paramContext)
  {
    this.preferences = paramContext.getSharedPreferences("bdvideo", Context.MODE_PRIVATE);
    this.editor = this.preferences.edit();
    synchronized (this)
    {
      if (instance == null)
        instance = this;
    }
  }

  /**
   * Returns null before any construction and after reset.
   */
  public static Resettable getInstance()
  {
    return instance;
  }

  @Override
  public final boolean commit()
  {
    // Writes all staged puts synchronously and returns whether the write succeeded.
    return this.editor.commit();
  }

  @Override
  public final boolean getBoolean(String paramString, boolean paramBoolean)
  {
    return this.preferences.getBoolean(paramString, paramBoolean);
  }

  @Override
  public final int getInt(String paramString, int paramInt)
  {
    return this.preferences.getInt(paramString, paramInt);
  }

  @Override
  public final long getLong(String paramString)
  {
    // A missing key reads as 0.
    return this.preferences.getLong(paramString, 0L);
  }

  @Override
  public final String getString(String paramString1, String paramString2)
  {
    return this.preferences.getString(paramString1, paramString2);
  }

  @Override
  public final boolean putBoolean(String paramString, boolean paramBoolean)
  {
    // Editor put methods return the editor itself, so these puts report true; the value is not
    // stored until commit.
    return this.editor.putBoolean(paramString, paramBoolean) != null;
  }

  @Override
  public final boolean putInt(String paramString, int paramInt)
  {
    return this.editor.putInt(paramString, paramInt) != null;
  }

  @Override
  public final boolean putLong(String paramString, long paramLong)
  {
    return this.editor.putLong(paramString, paramLong) != null;
  }

  @Override
  public final boolean putString(String paramString1, String paramString2)
  {
    return this.editor.putString(paramString1, paramString2) != null;
  }

  @Override
  public final void reset()
  {
    // Only clears the singleton reference; this object and its staged edits stay usable.
    instance = null;
  }
}
