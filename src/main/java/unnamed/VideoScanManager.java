/*
 * Front for the two scanners: startScan chooses one by type, while addListener and stopScan act on
 * both. The first construction becomes the static singleton and builds the scanners, so every
 * instance drives the same pair.
 */
package unnamed;

import android.content.Context;

public class VideoScanManager
  implements VideoScanner
{
  private static final String logTag = VideoScanManager.class.getSimpleName();
  private static VideoScanManager instance = null;
  /**
   * Incremented on each construction and never lowered, because reset here does nothing; after the
   * first instance, each new one reuses the singleton's scanners.
   */
  private static volatile int refCount = 0;
  private Context context = null;
  private MediaStoreScanner localScanner;
  private SdCardVideoScanner sdCardScanner;

  public VideoScanManager(Context paramContext)
  {
    this.context = paramContext;
    synchronized (this)
    {
      if (instance == null)
        instance = this;
    }
    // Only the first construction builds scanners. Later instances share the first instance's
    // scanners.
    if (refCount == 0)
    {
      this.localScanner = new MediaStoreScanner(this.context);
      this.sdCardScanner = new SdCardVideoScanner(this.context);
    }
    else
    {
      this.localScanner = instance.localScanner;
      this.sdCardScanner = instance.sdCardScanner;
    }
    refCount = 1 + refCount;
  }

  public static Resettable getInstance()
  {
    return instance;
  }

  @Override
  public final void addListener(VideoScanListener paramVideoScanListener)
  {
    // The listener goes to both scanners, and each one ignores a listener it already holds.
    this.localScanner.addListener(paramVideoScanListener);
    this.sdCardScanner.addListener(paramVideoScanListener);
  }

  @Override
  public final void reset()
  {
  }

  // Type 1 scans the SD cards; any other type scans the media store.
  @Override
  public final boolean startScan(int paramInt)
  {
    boolean bool;
    switch (paramInt)
    {
    case 1:
      bool = this.sdCardScanner.startScan();
      break;
    default:
      bool = this.localScanner.startScan();
      break;
    }
    return bool;
  }

  @Override
  public final void stopScan()
  {
    this.localScanner.stopScan();
    this.sdCardScanner.stopScan();
  }
}
