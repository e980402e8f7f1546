/*
 * Stand-in for the native P2P download library (com.baidu.video.download.JNIP2P), which cannot be
 * had. It keeps the called members and does the work over plain HTTP: each task fetches its url on
 * its own thread into savePath/fileName, continuing a partial file with a Range request, and query()
 * reports size, progress, speed, state and errors. Error codes: 1 network or server error, 2 the
 * file cannot be written.
 */
package com.baidu.video.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class JNIP2P {
    static final int STATE_ERROR = 1;
    static final int STATE_STOPPED = 2;
    static final int STATE_DOWNLOADING = 3;
    static final int STATE_CONNECTING = 4;
    static final int STATE_FINISHED = 5;

    private final Map<Long, Transfer> transfers = new HashMap<Long, Transfer>();
    private long nextHandle = 1L;

    public void setDeviceId(String id) {
    }

    public void init2(String packageName) {
    }

    public void setLogLevel(int level) {
    }

    public synchronized void uninit() {
        for (Transfer t : transfers.values()) {
            t.halt();
        }
        transfers.clear();
    }

    public synchronized boolean exist(long handle) {
        return transfers.containsKey(handle);
    }

    /** Returns 0 and sets the param's handle, or -1 when there is nothing to fetch. */
    public synchronized long create(JNITaskCreateParam param) {
        if (param.url == null || param.url.length() == 0 || param.fileName == null || param.fileName.length() == 0) {
            return -1L;
        }
        Transfer t = new Transfer(param.url, param.refer, new File(param.savePath, param.fileName));
        param.handle = nextHandle++;
        transfers.put(param.handle, t);
        return 0L;
    }

    public synchronized int start(long handle) {
        Transfer t = transfers.get(handle);
        if (t == null) {
            return -6;
        }
        t.begin();
        return 0;
    }

    public synchronized int stop(long handle) {
        Transfer t = transfers.get(handle);
        if (t == null) {
            return -6;
        }
        t.halt();
        return 0;
    }

    /** Forgets the task; what it wrote stays on disk. */
    public synchronized int delete(long handle) {
        Transfer t = transfers.remove(handle);
        if (t == null) {
            return -6;
        }
        t.halt();
        return 0;
    }

    public synchronized int query(long handle, JNITaskInfo info) {
        Transfer t = transfers.get(handle);
        if (t == null) {
            return -6;
        }
        t.report(info);
        return 0;
    }

    public synchronized void setPlaying(long handle, boolean playing) {
    }

    /** Fills the file name from the url's last path segment; the size is not known before the fetch. */
    public int parseUrl(String url, JNITaskInfo info) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        info.fileName = path.substring(path.lastIndexOf('/') + 1);
        info.totalSize = 0L;
        return 0;
    }

    /** 1 when path/name exists (with the given size, when that is known), else 0. */
    public int isFileExist(String path, String name, long size) {
        File f = new File(path, name);
        return f.isFile() && (size <= 0L || f.length() == size) ? 1 : 0;
    }

    private static final class Transfer implements Runnable {
        final String url;
        final String refer;
        final File file;
        volatile int state = STATE_STOPPED;
        volatile int errorCode = 0;
        volatile long total = 0L;
        volatile long done = 0L;
        volatile int speed = 0;
        private Thread thread;
        private Thread last;
        private long sampleTime = 0L;
        private long sampleBytes = 0L;

        Transfer(String url, String refer, File file) {
            this.url = url;
            this.refer = refer;
            this.file = file;
            this.done = file.length();
        }

        /** Starts a fetch, once the one stopped before it has ended (one writer at a time). */
        void begin() {
            Thread previous;
            synchronized (this) {
                if (thread != null) {
                    return;
                }
                previous = last;
            }
            if (previous != null) {
                try {
                    previous.join(20000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            synchronized (this) {
                if (thread != null) {
                    return;
                }
                state = STATE_CONNECTING;
                errorCode = 0;
                thread = new Thread(this, "p2p-" + file.getName());
                last = thread;
                thread.start();
            }
        }

        synchronized void halt() {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            if (state == STATE_DOWNLOADING || state == STATE_CONNECTING) {
                state = STATE_STOPPED;
            }
            speed = 0;
        }

        synchronized void report(JNITaskInfo info) {
            long now = System.currentTimeMillis();
            if (sampleTime > 0L && now > sampleTime) {
                speed = state == STATE_DOWNLOADING ? (int) ((done - sampleBytes) * 1000L / (now - sampleTime)) : 0;
            }
            sampleTime = now;
            sampleBytes = done;
            info.fileName = file.getName();
            info.totalSize = total;
            info.state = state;
            info.errorCode = errorCode;
            info.downloadedSize = done;
            info.speed = speed;
            info.diskFiles = file.exists() ? 1 : 0;
        }

        private boolean current() {
            synchronized (this) {
                return thread == Thread.currentThread();
            }
        }

        private void finish(int newState, int code) {
            synchronized (this) {
                if (thread != Thread.currentThread()) {
                    return;
                }
                state = newState;
                errorCode = code;
                speed = 0;
                thread = null;
            }
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                file.getParentFile().mkdirs();
                long from = file.exists() ? file.length() : 0L;
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (refer != null && refer.length() > 0) {
                    conn.setRequestProperty("Referer", refer);
                }
                if (from > 0L) {
                    conn.setRequestProperty("Range", "bytes=" + from + "-");
                }
                int code = conn.getResponseCode();
                if (code == 416) {
                    if (current()) {
                        total = from;
                        done = from;
                    }
                    finish(STATE_FINISHED, 0);
                    return;
                }
                if (code != 200 && code != 206) {
                    finish(STATE_ERROR, 1);
                    return;
                }
                if (code == 200) {
                    from = 0L;
                }
                long length = conn.getContentLength();
                synchronized (this) {
                    if (thread != Thread.currentThread()) {
                        return;
                    }
                    total = length >= 0L ? from + length : 0L;
                    done = from;
                    state = STATE_DOWNLOADING;
                }
                RandomAccessFile out;
                try {
                    out = new RandomAccessFile(file, "rw");
                    out.setLength(from);
                    out.seek(from);
                } catch (IOException e) {
                    finish(STATE_ERROR, 2);
                    return;
                }
                InputStream in = conn.getInputStream();
                byte[] buf = new byte[16384];
                try {
                    int n;
                    while (current() && (n = in.read(buf)) > 0) {
                        if (!current()) {
                            break;
                        }
                        try {
                            out.write(buf, 0, n);
                        } catch (IOException e) {
                            finish(STATE_ERROR, 2);
                            return;
                        }
                        done += n;
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (!current()) {
                    return;
                }
                if (total == 0L) {
                    total = done;
                }
                if (done >= total) {
                    finish(STATE_FINISHED, 0);
                } else {
                    finish(STATE_ERROR, 1);
                }
            } catch (IOException e) {
                finish(STATE_ERROR, 1);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
