package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The download list as it survives a restart: every stored task, written as one JSON file beside
 * the task folders each time a task is added, changed or removed.
 */
public class TaskStore {
    static final String FILE_NAME = "download_tasks.json";
    private final List stored = new ArrayList();

    private static File file() {
        return new File(StoragePaths.externalFileDir + FILE_NAME);
    }

    /** The stored tasks; an unreadable file gives an empty list. */
    public synchronized List loadTasks() {
        stored.clear();
        File f = file();
        if (f.exists()) {
            try {
                byte[] data = new byte[(int) f.length()];
                FileInputStream in = new FileInputStream(f);
                try {
                    int off = 0;
                    while (off < data.length) {
                        int n = in.read(data, off, data.length - off);
                        if (n < 0) {
                            break;
                        }
                        off += n;
                    }
                } finally {
                    in.close();
                }
                JSONArray array = new JSONArray(new String(data, "UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    DownloadItem item = read(array.getJSONObject(i));
                    if (item != null) {
                        stored.add(item);
                    }
                }
            } catch (Exception e) {
                Log.w(TaskStore.class.getName(), "cannot read " + f, e);
            }
        }
        return new ArrayList(stored);
    }

    public synchronized void add(DownloadItem item) {
        if (!stored.contains(item)) {
            stored.add(item);
        }
        write();
    }

    public synchronized void remove(DownloadItem item) {
        stored.remove(item);
        write();
    }

    public synchronized void save(DownloadItem item) {
        if (stored.contains(item)) {
            write();
        }
    }

    private void write() {
        try {
            JSONArray array = new JSONArray();
            for (Object o : stored) {
                array.put(toJson((DownloadItem) o));
            }
            File f = file();
            f.getParentFile().mkdirs();
            File tmp = new File(f.getPath() + ".tmp");
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(array.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            tmp.renameTo(f);
        } catch (Exception e) {
            Log.w(TaskStore.class.getName(), "cannot write the task list", e);
        }
    }

    private static JSONObject toJson(DownloadItem t) throws Exception {
        JSONObject o = new JSONObject();
        o.put("type", t.getType());
        o.put("title", t.title);
        o.put("url", t.url);
        o.put("pageUrl", t.pageUrl);
        o.put("refer", t.refer);
        o.put("folderName", t.folderName);
        o.put("fileName", t.fileName);
        o.put("videoType", t.videoType);
        o.put("status", t.status);
        o.put("taskType", t.taskType);
        o.put("localPath", t.localPath);
        o.put("ownerName", t.ownerName);
        o.put("coverUrl", t.coverUrl);
        o.put("originUrl", t.originUrl);
        o.put("downloadedSize", t.downloadedSize);
        o.put("totalSize", t.totalSize);
        o.put("createTime", t.createTime);
        o.put("progress", t.progress);
        o.put("startTime", t.startTime);
        o.put("errorCode", t.errorCode);
        if (t.asSegmented() != null) {
            o.put("partCount", t.asSegmented().partCount);
        }
        return o;
    }

    private static DownloadItem read(JSONObject o) {
        DownloadItem t = DownloadTasks.createTask(o.optInt("type"));
        if (t == null) {
            return null;
        }
        t.title = o.optString("title");
        t.url = o.optString("url");
        t.pageUrl = o.optString("pageUrl");
        t.refer = o.optString("refer");
        t.folderName = o.optString("folderName");
        t.fileName = o.optString("fileName");
        t.videoType = o.optInt("videoType", -1);
        t.status = o.optInt("status", 2);
        t.taskType = o.optString("taskType");
        t.localPath = o.optString("localPath");
        t.ownerName = o.optString("ownerName");
        t.coverUrl = o.optString("coverUrl");
        t.originUrl = o.optString("originUrl");
        t.downloadedSize = o.optLong("downloadedSize");
        t.totalSize = o.optLong("totalSize");
        t.createTime = o.optLong("createTime");
        t.progress = o.optInt("progress");
        t.startTime = o.optLong("startTime");
        t.errorCode = o.optInt("errorCode");
        if (t.asSegmented() != null) {
            t.asSegmented().partCount = o.optInt("partCount");
        }
        return t;
    }
}
