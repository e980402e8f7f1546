package unnamed;

/**
 * A scan's first pass, on its own thread: runScan() queues the folders in scanner.scanDirs (and
 * may report files itself); then the scanner's workers take the queue. When the last of them is
 * done the scan reports code 3 (finished), unless it was stopped.
 */
abstract class ScanTask implements Runnable {
    final VideoScannerBase scanner;
    protected volatile boolean running = false;

    ScanTask(VideoScannerBase scanner) {
        this.scanner = scanner;
    }

    protected abstract boolean runScan();

    final void start() {
        this.running = true;
        new Thread(this, "VideoScan").start();
    }

    final void cancel() {
        this.running = false;
    }

    final boolean isRunning() {
        return this.running;
    }

    @Override
    public final void run() {
        try {
            runScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (this.scanner.scanDirs) {
            if (!this.running) {
                return;
            }
            for (int i = 0; i < this.scanner.workers.size() && i < this.scanner.scanDirs.size(); i++) {
                VideoScannerBase.startWorker(this.scanner);
            }
            this.running = false;
            finishIfIdle(this.scanner);
        }
    }

    /** Called with scanner.scanDirs held: reports the end once nothing runs or waits. */
    static void finishIfIdle(VideoScannerBase scanner) {
        if (scanner.scanTask != null && scanner.scanTask.isRunning()) {
            return;
        }
        if (!scanner.scanDirs.isEmpty() || (scanner.scanState != 0 && scanner.scanState != 1)) {
            return;
        }
        for (int i = 0; i < scanner.workers.size(); i++) {
            if (((ScanWorker) scanner.workers.get(i)).isBusy()) {
                return;
            }
        }
        scanner.postResult(3, null);
    }
}
