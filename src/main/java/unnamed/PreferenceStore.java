/*
 * Typed key-value settings contract that can also be reset. Every getter takes a fallback value
 * except getLong, and writes are separate from commit; in the shared-preferences implementation,
 * commit is what persists them.
 */
package unnamed;

public abstract interface PreferenceStore extends Resettable
{
  public abstract boolean commit();

  public abstract boolean getBoolean(String paramString, boolean paramBoolean);

  public abstract int getInt(String paramString, int paramInt);

  public abstract long getLong(String paramString);

  public abstract String getString(String paramString1, String paramString2);

  public abstract boolean putBoolean(String paramString, boolean paramBoolean);

  public abstract boolean putInt(String paramString, int paramInt);

  public abstract boolean putLong(String paramString, long paramLong);

  public abstract boolean putString(String paramString1, String paramString2);
}
