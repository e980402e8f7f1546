/*
 * Callback that receives a scan result code and a list of found items.
 */
package unnamed;

import java.util.List;

public abstract interface VideoScanListener
{
  public abstract void onVideosFound(int paramInt, List paramList);
}
