/*
 * Scan step for the media-store scanner. It queues into the scanner's shared scan list the parent
 * folders of videos known to the internal and external media stores, then the folders saved in the
 * app database. Folders already queued are skipped, and it always reports true.
 */
package unnamed;

final class MediaStoreScanTask extends ScanTask
{
  final MediaStoreScanner owner;

  private MediaStoreScanTask(MediaStoreScanner paramMediaStoreScanner)
  {
    super(paramMediaStoreScanner);
    this.owner = paramMediaStoreScanner;
  }

  MediaStoreScanTask(MediaStoreScanner paramMediaStoreScanner, byte paramByte)
  {
    this(paramMediaStoreScanner);
  }

  @Override
  protected final boolean runScan()
  {
    this.owner.addScanDirs(this.owner.queryInternalVideoDirs());
    this.owner.addScanDirs(this.owner.queryExternalVideoDirs());
    MediaStoreScanner localMediaStoreScanner1 = this.owner;
    localMediaStoreScanner1.addScanDirs(MediaStoreScanner.getSavedDirs());
    return true;
  }
}
