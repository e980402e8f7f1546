/*
 * Scan step for the SD-card scanner, run while holding the scanner's scan-list lock. It reloads
 * the saved scanned folders from the database and lists the videos directly inside each internal
 * media-store folder. Then, for each SD-card root, it lists that root's videos and queues its
 * visible child folders for the workers. The root loop stops early once running turns false, and
 * an error in one root's listing is logged without stopping the others.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

final class SdCardScanTask extends ScanTask
{
  final SdCardVideoScanner scanner;
  /**
   * Replaced with the internal media-store folders during runScan, then used by collectDirectories
   * to avoid queuing those folders again.
   */
  private ArrayList mediaDirs = new ArrayList();
  private ArrayList sdCardDirs = new ArrayList();

  SdCardScanTask(SdCardVideoScanner paramSdCardVideoScanner)
  {
    super(paramSdCardVideoScanner);
    this.scanner = paramSdCardVideoScanner;
  }

  // Queues the visible subdirectories of the given directory for scanning.
  private boolean collectDirectories(String paramString)
  {
    File[] arrayOfFile = new File(paramString).listFiles();
    if (arrayOfFile != null)
    {
      for (File localFile : arrayOfFile)
      {
        if (localFile.isDirectory() && !localFile.getName().startsWith("."))
        {
          String str = localFile.getAbsolutePath();
          // A child is queued only if it is not already in the scan list, is not itself an SD root
          // and is not a media-store folder, so none of those is queued twice.
          if ((!this.scanner.scanDirs.contains(str)) && (!this.sdCardDirs.contains(str)) && (!this.mediaDirs.contains(str)))
          {
            Log.d(SdCardVideoScanner.logTag, "dirPath=" + str);
            this.scanner.scanDirs.add(str);
          }
        }
      }
      return true;
    }
    return false;
  }

  @Override
  protected final boolean runScan()
  {
    this.sdCardDirs.addAll(SdCardHelper.getInstance().getSdCardPaths());
    synchronized (this.scanner.scanDirs)
    {
      this.scanner.scannedDirs.clear();
      this.scanner.scannedDirs.addAll(AppDatabase.getInstance().getScanDirs());
      this.mediaDirs = this.scanner.queryInternalVideoDirs();
      for (String str : (ArrayList<String>) this.mediaDirs)
        this.scanner.findVideoFiles(str);
      for (String str : (ArrayList<String>) this.sdCardDirs)
      {
        Log.d(SdCardVideoScanner.logTag, "sd=" + str);
        if (!this.running)
          break;
        this.scanner.findVideoFiles(str);
        try
        {
          collectDirectories(str);
        }
        catch (Exception localException)
        {
          Log.e(SdCardVideoScanner.logTag, "diskScanner.error=" + localException.toString());
          localException.printStackTrace();
        }
      }
      return true;
    }
  }
}
