package unnamed;

/**
 * One of a scanner's workers: on its own thread it takes folders from scanner.scanDirs until the
 * queue is empty, handing each to scanDirectory(). A finished worker is replaced by a fresh one
 * (recycle), and the last one to finish reports the end of the scan.
 */
abstract class ScanWorker implements Runnable {
    final VideoScannerBase scanner;
    private volatile boolean busy = false;
    private volatile boolean cancelled = false;

    ScanWorker(VideoScannerBase scanner) {
        this.scanner = scanner;
    }

    protected abstract void recycle();

    protected abstract void scanDirectory(String dir);

    final boolean isBusy() {
        return this.busy;
    }

    /** Marks the worker taken, before start(), so the next idle one is picked for the next folder. */
    final void prepare() {
        this.busy = true;
    }

    final void start() {
        new Thread(this, "VideoScanWorker").start();
    }

    final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        while (!this.cancelled) {
            String dir;
            synchronized (this.scanner.scanDirs) {
                if (this.scanner.scanDirs.isEmpty()) {
                    break;
                }
                dir = (String) this.scanner.scanDirs.remove(0);
            }
            scanDirectory(dir);
        }
        synchronized (this.scanner.scanDirs) {
            this.busy = false;
            if (!this.cancelled) {
                recycle();
                ScanTask.finishIfIdle(this.scanner);
            }
        }
    }
}
