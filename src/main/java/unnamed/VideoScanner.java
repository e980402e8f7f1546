/*
 * Contract for starting a scan by type, stopping it and registering listeners for its results.
 */
package unnamed;

public abstract interface VideoScanner extends Resettable
{
  public abstract void addListener(VideoScanListener paramVideoScanListener);

  public abstract boolean startScan(int paramInt);

  public abstract void stopScan();
}
