/*
 * Worker for the media-store scanner that lists the video files of one directory without walking
 * into subdirectories. On recycle it replaces itself in the shared worker list with a fresh worker
 * under that list's lock, so the pool keeps its size.
 */
package unnamed;

final class MediaStoreScanWorker extends ScanWorker
{
  final MediaStoreScanner owner;

  MediaStoreScanWorker(MediaStoreScanner paramMediaStoreScanner)
  {
    super(paramMediaStoreScanner);
    this.owner = paramMediaStoreScanner;
  }

  @Override
  protected final void recycle()
  {
    synchronized (this.owner.workers)
    {
      this.owner.workers.remove(this);
      this.owner.workers.add(new MediaStoreScanWorker(this.owner));
    }
  }

  @Override
  protected final void scanDirectory(String paramString)
  {
    this.owner.findVideoFiles(paramString);
  }
}
