/*
 * Runnable used by deleteTaskAsync. It deletes the files directly inside a task's folder and then
 * the folder, printing and ignoring any exception.
 */
package unnamed;

import java.io.File;

final class TaskDirDeleter
  implements Runnable
{
  private final DownloadItem task;

  TaskDirDeleter(DownloadItem downloadTask)
  {
    this.task = downloadTask;
  }

  @Override
  public final void run()
  {
    try
    {
      File dir = new File(StoragePaths.externalFileDir + this.task.folderName);
      boolean exists = dir.exists();
      if (exists)
      {
        File[] files = dir.listFiles();
        for (File file : files)
          file.delete();
        dir.delete();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
