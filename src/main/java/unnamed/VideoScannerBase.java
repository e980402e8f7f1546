/*
 * Shared engine for video scanners. Subclasses fill the scanDirs queue through a scan task and
 * process it with a pool of workers, and startNextWorker starts the first idle one. A directory is
 * listed only if it lies under StoragePaths.baseDir or hasVideoFiles is false for it. Files whose
 * lower-cased extension is one of ten video types and whose size is positive are reported to
 * listeners through the message handler. The scanDirs list is also the lock for the queue and for
 * worker start-up, and the scanning flag ends recursive walks early.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public abstract class VideoScannerBase
{
  private static final String logTag = VideoScannerBase.class.getSimpleName();
  /**
   * Compared with the text after the last dot, lower-cased, so MP4 and mp4 both match; a name with
   * no dot, or ending in one, matches nothing.
   */
  private static final String[] videoExtensions = { "asf", "wmv", "avi", "flv", "mkv", "mp4", "3gp", "3g2", "rm", "rmvb" };
  protected Context context = null;
  private HashSet extensionSet;
  final MessageHandler handler = new ScanResultHandler(this);
  List listeners = new LinkedList();
  /**
   * Set by startScan, cleared by stopScan and refreshed by isScanning; findVideoFiles reports
   * results only while it is true, and scanDirectory stops walking once it is false.
   */
  protected boolean scanning = false;
  protected ArrayList scanDirs = new ArrayList();
  /**
   * Last code passed to postResult: 0 on start, 1 for found videos, 2 on stop, and -1 before
   * anything is posted; it is volatile, so worker threads read the latest value.
   */
  protected volatile int scanState = -1;
  protected ScanTask scanTask;
  protected ArrayList workers = new ArrayList();

  VideoScannerBase(Context paramContext)
  {
    this.context = paramContext;
    this.extensionSet = new HashSet(Arrays.asList(videoExtensions));
  }

  static boolean startWorker(VideoScannerBase paramVideoScannerBase)
  {
    return paramVideoScannerBase.startNextWorker();
  }

  // Starts the first idle worker, if any.
  private boolean startNextWorker()
  {
    synchronized (this.scanDirs)
    {
      int i = this.workers.size();
      // Workers are tried in list order, and at most one is started; the method returns true
      // whether or not any worker was idle.
      for (int j = 0; j < i; j++)
      {
        ScanWorker localScanWorker = (ScanWorker)this.workers.get(j);
        if (!localScanWorker.isBusy())
        {
          localScanWorker.prepare();
          localScanWorker.start();
          break;
        }
      }
      return true;
    }
  }

  public final void addListener(VideoScanListener paramVideoScanListener)
  {
    synchronized (this)
    {
      if (!this.listeners.contains(paramVideoScanListener))
        this.listeners.add(paramVideoScanListener);
    }
  }

  protected final void clearScanDirs()
  {
    synchronized (this.scanDirs)
    {
      this.scanDirs.clear();
    }
  }

  protected final List findVideoFiles(String paramString)
  {
    List localList = new LinkedList();
    try
    {
      File localFile1 = new File(paramString);
      // A missing path or a plain file gives an empty list, as does a directory outside
      // StoragePaths.baseDir for which hasVideoFiles is true.
      if ((localFile1.exists()) && (localFile1.isDirectory()) && ((localFile1.getAbsolutePath().startsWith(StoragePaths.baseDir)) || (!hasVideoFiles(localFile1))))
      {
        File[] arrayOfFile = localFile1.listFiles();
        if (arrayOfFile != null)
        {
          for (File localFile2 : arrayOfFile)
          {
            // Only readable non-directory entries are examined here; subfolders are left to
            // scanDirectory.
            if ((!localFile2.isDirectory()) && (localFile2.exists()) && (localFile2.canRead()))
            {
              // Lower-cased extension after the last dot
              String str1;
              if (localFile2 != null)
              {
                String str2 = localFile2.getName();
                int i = str2.lastIndexOf('.');
                // Example: movie.MKV has its last dot at index 5 of 9 characters, giving mkv. In
                // .hidden the dot is at index 0, and in clip. it is the last character; both count
                // as having no extension.
                if ((i > 0) && (i < str2.length() - 1))
                {
                  i++;
                  str1 = str2.substring(i).toLowerCase();
                }
                else
                  str1 = null;
              }
              else
                str1 = null;
              if (this.extensionSet.contains(str1))
              {
                CollectItem localCollectItem = new CollectItem(localFile2.getAbsolutePath(), localFile2.length());
                Log.d(logTag, "foundOne.fullName=" + localCollectItem.getPath());
                Log.d(logTag, "foundOne.totalSize=" + localCollectItem.getSize());
                if (localCollectItem.getSize() > 0L)
                  localList.add(localCollectItem);
              }
            }
          }
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Log.e(logTag, "ScanThread.error" + localException.toString());
      Log.e(logTag, localException.toString());
    }
    // Runs even after an exception, with whatever was collected before it.
    onFoundVideos(localList);
    return localList;
  }

  protected static ArrayList getSavedDirs()
  {
    return AppDatabase.getInstance().getScanDirs();
  }

  public final boolean isScanning()
  {
    boolean busy = false;
    // True while the scan task runs; otherwise true only if some worker is busy. The scanning flag
    // is overwritten with the answer, so an idle pool turns it back to false.
    if (!this.scanTask.isRunning())
    {
      for (int i = 0; i < this.workers.size(); i++)
      {
        if (((ScanWorker)this.workers.get(i)).isBusy())
        {
          busy = true;
          break;
        }
      }
      this.scanning = busy;
      return busy;
    }
    this.scanning = true;
    return true;
  }

  protected void onFoundVideos(List paramList)
  {
    // Posts code 1 only while scanning and only for a non-empty list.
    if ((this.scanning) && (paramList.size() > 0))
      postResult(1, paramList);
  }

  protected final void postResult(int paramInt, List paramList)
  {
    // scanState is updated on the calling thread before the message is queued; the message carries
    // the code as its first argument and the list as its object.
    this.scanState = paramInt;
    this.handler.sendMessage(this.handler.obtainMessage(0, paramInt, 0, paramList));
  }

  protected final void scanDirectory(String paramString)
  {
    // Depth-first walk. Each accepted directory has its own files listed first, then each visible
    // subfolder is walked, and scanning is checked before each child so that stopScan cuts the
    // walk short.
    if (this.scanning)
    {
      try
      {
        File localFile = new File(paramString);
        if ((localFile.exists()) && (localFile.isDirectory()) && ((localFile.getAbsolutePath().startsWith(StoragePaths.baseDir)) || (!hasVideoFiles(localFile))))
        {
          findVideoFiles(paramString);
          File[] arrayOfFile = localFile.listFiles();
          if (arrayOfFile != null)
          {
            for (File localFile2 : arrayOfFile)
            {
              if (!this.scanning)
                return;
              if ((localFile2.isDirectory()) && (!localFile2.getName().startsWith("."))
                  && ((localFile.getAbsolutePath().startsWith(StoragePaths.baseDir)) || (!hasVideoFiles(localFile))))
                scanDirectory(localFile2.getAbsolutePath());
            }
          }
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        Log.e(logTag, "ScanThread.error" + localException.toString());
        Log.e(logTag, localException.toString());
      }
    }
  }

  protected final boolean addScanDirs(ArrayList paramArrayList)
  {
    synchronized (this.scanDirs)
    {
      // A null list adds nothing and returns false; otherwise the result is true only if at least
      // one new path was queued.
      if (paramArrayList == null)
        return false;
      boolean bool = false;
      for (String str : (ArrayList<String>) paramArrayList)
      {
        if (!this.scanDirs.contains(str))
        {
          this.scanDirs.add(str);
          Log.d(logTag, "addScanDir.dir=" + str);
          bool = true;
        }
      }
      return bool;
    }
  }

  protected final ArrayList queryInternalVideoDirs()
  {
    ArrayList localArrayList = new ArrayList();
    // A null projection requests all columns; the _data column holds each video's file path.
    Cursor localCursor = this.context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, null, null, null, null);
    if ((localCursor != null) && (localCursor.getCount() != 0))
    {
      // If reading a row's path throws, str1 keeps the path read before it, so that row repeats
      // the previous parent, which the contains check drops.
      String str1 = "";
      if (localCursor.moveToFirst())
      {
        int i = localCursor.getColumnIndex("_data");
        do
        {
          try
          {
            str1 = localCursor.getString(i);
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
          String str3 = new File(str1).getParent();
          // Parents are de-duplicated, so ten videos in one folder produce a single entry.
          if ((str3 != null) && (!localArrayList.contains(str3)))
            localArrayList.add(str3);
        }
        while (localCursor.moveToNext());
      }
    }
    if (localCursor != null)
      localCursor.close();
    return localArrayList;
  }

  /**
   * Same as the internal query, but over videos on external storage.
   */
  protected final ArrayList queryExternalVideoDirs()
  {
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
    if ((localCursor != null) && (localCursor.getCount() != 0))
    {
      String str1 = "";
      if (localCursor.moveToFirst())
      {
        int i = localCursor.getColumnIndex("_data");
        do
        {
          try
          {
            str1 = localCursor.getString(i);
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
          String str3 = new File(str1).getParent();
          if ((str3 != null) && (!localArrayList.contains(str3)))
            localArrayList.add(str3);
        }
        while (localCursor.moveToNext());
      }
    }
    if (localCursor != null)
      localCursor.close();
    return localArrayList;
  }

  // True for a ".nomedia" file, or for a directory holding files accepted by ScanFileFilter.
  private static boolean hasVideoFiles(File paramFile)
  {
    boolean bool = true;
    if (!paramFile.getName().equals(".nomedia"))
    {
      if (paramFile.isDirectory())
      {
        File[] arrayOfFile = paramFile.listFiles(new ScanFileFilter());
        if ((arrayOfFile == null) || (arrayOfFile.length <= 0))
          bool = false;
      }
      else
        bool = false;
    }
    return bool;
  }
}
