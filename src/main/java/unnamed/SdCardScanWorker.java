/*
 * Worker for the SD-card scanner that walks a directory recursively through the scanner's
 * scanDirectory. On recycle it replaces itself in the shared worker list with a fresh worker,
 * under that list's lock.
 */
package unnamed;

final class SdCardScanWorker extends ScanWorker
{
  final SdCardVideoScanner owner;

  SdCardScanWorker(SdCardVideoScanner paramSdCardVideoScanner)
  {
    super(paramSdCardVideoScanner);
    this.owner = paramSdCardVideoScanner;
  }

  @Override
  protected final void recycle()
  {
    synchronized (this.owner.workers)
    {
      this.owner.workers.remove(this);
      this.owner.workers.add(new SdCardScanWorker(this.owner));
    }
  }

  @Override
  protected final void scanDirectory(String paramString)
  {
    this.owner.scanDirectory(paramString);
  }
}
