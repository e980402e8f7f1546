/*
 * Collects statistics entries as JSON and groups them into batches. Batches, single error reports
 * and tracking requests become upload tasks that run on one low-priority executor, while delayed
 * entries wait on a scheduled executor. taskQueue holds each submitted task until the task removes
 * itself, so when the network returns, onStatusChanged can resubmit everything after the executors
 * were shut down. release stops both executors, folds delayed and partial entries into a last
 * batch, and writes the queued batches to encrypted files in the log directory. LogFileScanTask
 * queues those files for upload when a new manager is created through getInstance.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import com.baidu.movie.R;
import com.baidu.net.monitor.NetworkStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 着重处理日志的上传逻辑
 */
public class StatLogManager implements NetworkStatusListener {

    public static final String TAG = StatLogManager.class.getSimpleName();

    /**
     * Shared instance; release sets it back to null, so the next getInstance builds a fresh
     * manager and rescans the log directory.
     */
    private static StatLogManager sInstance = null;
    Context context = null;
    /**
     * Raw list of Runnables added by addTask or addTaskOnly, guarded by its own monitor. addTask
     * uses it to reject an equal task that is already queued, and each task removes itself when
     * done.
     */
    List taskQueue = new ArrayList();
    /**
     * Last status seen; onStatusChanged compares against it to detect the switch from no network
     * to a connection.
     */
    private NetworkStatus networkStatus = NetworkStatus.NotReachable;
    /**
     * Single-thread executor for uploads; it is null or shut down until ensureExecutors recreates
     * it.
     */
    private ExecutorService executor = null;
    /**
     * Runs AddDataTask instances after their delay and the retries scheduled by handleUploadError.
     */
    private ScheduledExecutorService scheduler = null;
    /**
     * AddDataTask instances that are scheduled but have not run yet; saveDelayedLogs moves their
     * data into the last batch on release.
     */
    List delayedTasks = new ArrayList();
    private JSONArray pendingBatch;// 待发送日志Array，用于批量发送
    /**
     * The constructor replaces this default with the configured value; with 10, the tenth addLog
     * call ships the batch.
     */
    private int postLogNum = 10;// 当待发送日志数量超过postLogNum，一起发送
    /**
     * In milliseconds: LogUploadTask passes it to Thread.sleep, and handleUploadError schedules
     * with TimeUnit.MILLISECONDS.
     */
    long retryDelay = 10 * 1000;
    /**
     * Upper bound in minutes of the random delay reportPush applies; the constructor replaces it
     * with the configured value. A value of 0 makes nextInt throw, and the push entry is dropped.
     */
    private int pushDelayMinutes = 60;
    /**
     * release writes batch files only while fewer than this many log files exist.
     */
    private int maxLogFileNum = 200;

    NetworkMonitor statusProvider = null;

    /**
     * Read once from a string resource; LogUploadTask and reportWebLaunch send it as the app
     * field.
     */
    final String appName;

    /**
     * Keeps the application context, so the long-lived singleton holds no shorter-lived context.
     * It registers for network changes, takes the current status, loads the batch size and push
     * delay from configuration, and finally queues a scan of leftover log files.
     */
    private StatLogManager(Context context) {
        this.context = context.getApplicationContext();
        this.appName = this.context.getString(R.string.log_app_name);

        this.statusProvider = (NetworkMonitor) MonitorFactory.create(this.context);
        this.statusProvider.registerListener(this);
        this.networkStatus = this.statusProvider.getNetworkStatus();

        ConfigManager config = ConfigManagerProvider.getConfigManager(this.context);
        postLogNum = config.getPostLogNum();
        Log.d(TAG, "getPostLogNum:" + postLogNum);

        pushDelayMinutes = config.getPushLogDelay();
        Log.d(TAG, "getPushLogDelayed:" + pushDelayMinutes);

        // addTask also creates the executors, so the scan starts at once even when the network is
        // down.
        this.addTask(new LogFileScanTask(this));
    }

    /**
     * Builds the manager on the first call; later calls ignore the context argument and return the
     * same instance until release clears it.
     */
    public static StatLogManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StatLogManager(context);
        }

        return sInstance;
    }

    /**
     * The order matters. The executors stop first, so no task changes taskQueue while it is read.
     * Delayed entries then become a PostLogUploadTask through addTaskOnly, which queues without
     * submitting, so the loop below writes them to disk as well.
     */
    public final void release() {
        Log.d(TAG, "stat release");

        this.shutdownExecutors();
        this.saveDelayedLogs();

        Log.d(TAG, "begin save log");
        File dir = new File(StoragePaths.logDir);
        if (!dir.exists() || !dir.isDirectory()) {
            // 目录不存在
            dir.mkdirs();
        }

        File[] files = dir.listFiles(new LogFileFilter());
        // Writes only while the directory holds fewer than maxLogFileNum files; when listFiles
        // returns null, the limit check is skipped.
        if (files == null || files.length < maxLogFileNum) {
             // Only PostLogUploadTask entries are saved. Every other queued task is dropped by
             // clear, and a LogUploadTask's file stays on disk for the next scan.
             List<PostLogUploadTask> delayTasks = new
             ArrayList<PostLogUploadTask>();
             synchronized (taskQueue) {
                 int size = taskQueue.size();
                 for (int i = 0; i < size; i++) {
                     Runnable task = (Runnable) taskQueue.get(i);
                     if (task instanceof PostLogUploadTask) {
                         delayTasks.add((PostLogUploadTask) task);
                     }
                 }
                 taskQueue.clear();
             }
            
             int size = delayTasks.size();
             Log.d(TAG, "task num:" + size);
             JSONArray array = null;
             int len = 0;
            
             try {
                 // Merges consecutive batches into one array until the summed byte length reaches
                 // 40 KB or the last batch is reached. For example, batches of 15, 15 and 12 KB
                 // reach 42 KB and go to one file, and a following 5 KB batch, being last, goes to
                 // a second file.
                 for (int i = 0; i < size; i++) {
                     if (array == null) {
                         array = new JSONArray();
                         len = 0;
                     }
            
                     JSONArray data = delayTasks.get(i).data;
                     Log.d(TAG, "save:" + i + ":" + data.toString());
                     final int dataLen = data.toString().getBytes().length;
                     for (int j = 0; j < data.length(); j++) {
                         array.put(data.get(j));
                     }
                     len += dataLen;
            
                     if (len >= 40 * 1024 || i == (size - 1)) {
                         String dataContent = array.toString();
                         if (DeviceInfo.isExternalStorageAvailable()) {
                             // The file is named after a hash of its content, so identical content
                             // maps to the same file and overwrites it.
                             String fileMd5 = HashUtil2.hash(dataContent);
                             StringBuffer logFilePath = new StringBuffer(
                                     StoragePaths.logDir);
                             logFilePath.append(fileMd5).append(".log");
                            
                             File logFile = new File(logFilePath.toString());
                             Log.d("video", "logFilePath = "
                                     + logFilePath.toString());
                            
                             FileOutputStream fos;
                             try {
                                 if (!logFile.exists()) {
                                     logFile.createNewFile();
                                 }
                                
                                 fos = new FileOutputStream(logFile);
                                 byte[] raw = dataContent.getBytes();
                                 // Uses the same key derivation and bare AES cipher that
                                 // LogUploadTask uses to decrypt.
                                 byte[] kbytes = AesKeyGenerator
                                         .generateKey("video.vendor.example".getBytes());
                                 SecretKeySpec skeySpec = new SecretKeySpec(kbytes,
                                         "AES");
                                 Cipher cipher = Cipher.getInstance("AES");
                                 cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                                 byte[] encrypted = cipher.doFinal(raw);
                                 fos.write(encrypted);
                                 fos.close();
                             } catch (Exception e) {
                                 Log.d("video", "e = " + e.toString());
                             }
                         }
                         // Clearing the array makes the next batch start a new file.
                         array = null;
                     }
                 }
            
             } catch (Exception e) {
                 Log.d("video", "e = " + e.toString());
             }
        }

        // Done last, so a later getInstance starts over with a new listener and a new scan.
        statusProvider.unregisterListener(this);
        sInstance = null;
    }

    /**
     * Sends an entry with an integer id of -3 on its own through JsonLogUploadTask. Every other
     * entry joins pendingBatch, and when the batch reaches postLogNum entries the whole array goes
     * to a PostLogUploadTask.
     */
    void addLog(JSONObject data) {
        synchronized (this) {// 防止两个线程同时向pendingBatch里插入数据
            // 日志上传ID
            try {
                // getInt also parses numeric strings, so a string id of "-3" takes this path too.
                // A missing or non-numeric id such as "PUSH_LOG" throws, the exception is caught,
                // and the entry is batched.
                if (data.getInt("id") == -3) {
                    this.addTask(new JsonLogUploadTask(this, data));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (this.pendingBatch == null)
                this.pendingBatch = new JSONArray();
            this.pendingBatch.put(data);
            int num = this.pendingBatch.length();
            if (num >= this.postLogNum) {
                Log.d(TAG, "upload task:" + num);
                PostLogUploadTask task = new PostLogUploadTask(this,
                        this.pendingBatch);
                this.addTask(task);
                // The array now belongs to the task; the next entry starts a new batch.
                this.pendingBatch = null;
            }
        }
    }

    /**
     * Schedules an AddDataTask after a delay in seconds and records it in delayedTasks, so
     * saveDelayedLogs can recover it if release comes first. AddDataTask has no equals override,
     * so the scan never matches a new instance, and every non-null entry is scheduled.
     */
    private void addDelayedLog(JSONObject data, long delayed) {
        Log.d(TAG, "addDataItemDelayed");

        synchronized (delayedTasks) {
            if (data != null) {
                AddDataTask task = new AddDataTask(this, data);
                int i = 0;
                for (i = 0; i < delayedTasks.size(); i++) {
                    Runnable r = (Runnable) delayedTasks.get(i);
                    if (r.equals(task)) {
                        break;
                    }
                }

                if (i == this.delayedTasks.size()) {
                    this.delayedTasks.add(task);
                    this.ensureExecutors();
                    scheduler.schedule(task, delayed, TimeUnit.SECONDS);
                }
            }
        }
    }

    /**
     * Queues and submits a task unless an equal one is already in taskQueue; the loop ends with i
     * equal to size only when nothing matched. The executor may have been stopped by a network
     * loss, so ensureExecutors runs before submit.
     */
    synchronized void addTask(Runnable task) {
        synchronized (this.taskQueue) {
            int i = 0;
            for (i = 0; i < this.taskQueue.size(); i++) {
                Runnable r = (Runnable) this.taskQueue.get(i);
                if (r.equals(task)) {
                    break;
                }
            }

            if (i == this.taskQueue.size()) {
                this.taskQueue.add(task);
                Log.d(TAG, "add size:" + i);
                this.ensureExecutors();
                executor.submit(task);
            }
        }
    }

    /**
     * Same duplicate check as addTask, but it never submits. The task waits in taskQueue until
     * onStatusChanged resubmits it or release saves it.
     */
    private synchronized void addTaskOnly(Runnable task) {
        Log.d(TAG, "start##addTaskOnly");
        synchronized (this.taskQueue) {
            int i = 0;
            for (i = 0; i < this.taskQueue.size(); i++) {
                Runnable r = (Runnable) this.taskQueue.get(i);
                if (r.equals(task)) {
                    break;
                }
            }

            if (i == this.taskQueue.size()) {
                Log.d(TAG, "do##addTaskOnly");
                this.taskQueue.add(task);
            }
        }
    }

    /**
     * A failed upload stays in the task queue and is tried again after retryDelay while the
     * network is up; without network it waits for onStatusChanged to resubmit the queue.
     */
    final synchronized void handleUploadError(Runnable task, Exception e) {
        Log.d(TAG, "upload failed: " + e);
        if (this.networkStatus != NetworkStatus.NotReachable) {
            this.ensureExecutors();
            // Schedules the retry on the scheduler, so the wait does not block the upload thread.
            this.scheduler.schedule(task, this.retryDelay, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onStatusChanged(NetworkStatus status) {
        if (status == NetworkStatus.NotReachable) {
            this.shutdownExecutors();
        } else if (this.networkStatus == NetworkStatus.NotReachable) // 由无网切换到连接网络
        {
            // Shutting down first discards work still pending in the old executors, for example
            // the scan submitted by the constructor while offline, so that work does not run
            // twice.
            this.shutdownExecutors();
            this.ensureExecutors();
            synchronized (this.taskQueue) {
                for (int i = 0; i < this.taskQueue.size(); i++) {
                    Runnable task = (Runnable) this.taskQueue.get(i);
                    this.executor.submit(task);
                }
            }
        }

        // Set last, so the comparison above sees the previous status.
        this.networkStatus = status;
    }

    /**
     * Creates an executor only when it is missing or shut down, which makes it cheap to call
     * before every submit.
     */
    final synchronized void ensureExecutors() {
        if (this.executor == null || this.executor.isShutdown())
            this.executor = Executors
                    .newSingleThreadExecutor(new LowPriorityThreadFactory(this));

        if (this.scheduler == null || this.scheduler.isShutdown())
            this.scheduler = Executors
                    .newSingleThreadScheduledExecutor(new LowPriorityScheduledThreadFactory(
                            this));
    }

    /**
     * shutdownNow drops queued work and interrupts the running task. The fields are set to null so
     * ensureExecutors builds new executors, and entries survive through taskQueue and
     * delayedTasks.
     */
    final synchronized void shutdownExecutors() {
        if (this.executor != null)
            this.executor.shutdownNow();
        this.executor = null;

        if (this.scheduler != null)
            this.scheduler.shutdownNow();
        this.scheduler = null;
    }

    /**
     * Moves the JSON of every scheduled AddDataTask that has not run, together with any partial
     * pendingBatch, into one PostLogUploadTask queued by addTaskOnly. release then writes that
     * task to disk.
     */
    private synchronized void saveDelayedLogs() {
        Log.d(TAG, "saveRestData");
        synchronized (this.delayedTasks) {

            if (this.delayedTasks != null && this.delayedTasks.size() > 0) {
                Log.d(TAG, "saveRestData@@mDelayedTasks.size():"
                        + this.delayedTasks.size());

                if (this.pendingBatch == null)
                    this.pendingBatch = new JSONArray();

                for (Runnable task : (List<Runnable>) this.delayedTasks) {
                    if (task instanceof AddDataTask) {
                        Log.d(TAG,
                                "saveRestData@@mDelayedTasks:"
                                        + ((AddDataTask) task).data.toString());
                        this.pendingBatch.put(((AddDataTask) task).data);
                    }
                }

                this.delayedTasks.clear();
            }
        }

        // Runs even when no task was delayed, so a partial batch below postLogNum is saved too.
        if (this.pendingBatch != null) {
            PostLogUploadTask task = new PostLogUploadTask(this,
                    this.pendingBatch);
            this.addTaskOnly(task);
            this.pendingBatch = null;
        }
    }

    /**
     * Builds a startup entry with id "1". Like the other report methods it goes through addLog, so
     * it is sent only when the batch fills or is saved by release.
     */
    public final void reportStartup(Context context, long startTick) {
        JSONObject data = new JSONObject();

        try {
            data.put("id", String.valueOf(1));
            data.put("starttime", String.valueOf(startTick));
            data.put("machine", DeviceInfo.getDeviceModel());
            data.put(
                    "screen",
                    String.valueOf(DeviceInfo.getScreenWidth(context)) + "*"
                            + String.valueOf(DeviceInfo.getScreenHeight(context)));
            data.put("src", AppConfig.channel);
            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void reportPlayDuration(long startTick, long duration) {
        // Zero, negative values and values of 21600000 or more are ignored, and no entry is built.
        if (duration <= 0 || duration >= 21600000) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("id", String.valueOf(2));
            data.put("starttime", String.valueOf(startTick));
            data.put("length", String.valueOf(duration));
            data.put("channel", AppConfig.channel);

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // / <summary>
    // / 点击数据上报
    // / </summary>
    public final void reportClick(Context context, String type,
            String obj, String keywords) {

        JSONObject data = new JSONObject();

        try {
            data.put("id", obj);
            data.put("name", obj);
            data.put("machine", DeviceInfo.getDeviceModel());
            data.put(
                    "screen",
                    String.valueOf(DeviceInfo.getScreenWidth(context)) + "*"
                            + String.valueOf(DeviceInfo.getScreenHeight(context)));
            data.put("src", AppConfig.channel);
            data.put("type", type);
            data.put("keywords", keywords);

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // / <summary>
    // / 向服务器上报事件
    // / </summary>
    public final void reportEvent(Context context, String type, String obj) {
        // Same as reportClick with empty keywords.
        this.reportClick(context, type, obj, "");
    }

    /**
     * Unlike reportClick, the id is an int turned into a string, and objId is stored only as name.
     */
    public final void reportEventWithId(Context context, int id,
            String objId, String type, String keywords) {

        JSONObject data = new JSONObject();

        try {
            data.put("id", String.valueOf(id));
            data.put("name", objId);
            data.put("machine", DeviceInfo.getDeviceModel());
            data.put(
                    "screen",
                    String.valueOf(DeviceInfo.getScreenWidth(context)) + "*"
                            + String.valueOf(DeviceInfo.getScreenHeight(context)));
            data.put("src", AppConfig.channel);
            data.put("type", type);
            data.put("keywords", keywords);

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportEventLong(Context context, long id,
            String channel) {
        Analytics.logEvent(context, String.valueOf(id), channel);
    }

    public static void reportEventInt(Context context, int id, String channel) {
        Analytics.logEvent(context, String.valueOf(id), channel);
    }

    /**
     * Passes channel as both the event argument and the channel argument.
     */
    public static void reportEventStr(Context context, String channel) {
        Analytics.logEvent(context, channel, channel);
    }

    /**
     * Carries the same app and device fields that LogUploadTask adds to each envelope, plus the
     * caller's webType as id.
     */
    public final void reportWebLaunch(String webType) {
        try {
            JSONObject data = new JSONObject();
            data.put("app", this.appName);
            data.put("appversion", AppConfig.versionName);
            data.put("machine", DeviceInfo.getDeviceModel());
            data.put("mid", DeviceInfo.getDeviceId(context));
            data.put("osversion", DeviceInfo.getOsVersion());
            data.put("network", DeviceInfo.getNetworkType(context));
            data.put("channel", AppConfig.channel);

            data.put("id", webType);
            data.put("web_launch_app", String.valueOf("pass"));

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // / <summary>
    // / 视频播放日志采样
    // / </summary>
    public final void reportVideoPlay(Context context, String src, String videoType,
            String videoId, String fileType, String url, long time,
            long length, String error, String ret) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", String.valueOf(1001));
            data.put("src", src);
            data.put("videotype", videoType);
            data.put("videoid", videoId);
            data.put("filetype", fileType);
            data.put("url", url);
            data.put("length", String.valueOf(length));
            data.put("time", String.valueOf(time));
            data.put(
                    "cpu",
                    String.valueOf(DeviceInfo.getCpuUsage()) + ":"
                            + String.valueOf(DeviceInfo.getCpuFrequency()));
            data.put(
                    "mem",
                    Formatter.formatFileSize(context,
                            DeviceInfo.getTotalMemory())
                            + ":"
                            + Formatter.formatFileSize(context,
                                    DeviceInfo.getAvailableMemory(context)));

            data.put("error", error);
            data.put("ret", ret);

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // / <summary>
    // / 视频加载日志采样
    // / </summary>
    public final void reportVideoLoad(Context context, String src, String videoType,
            String videoId, String fileType, String url, long length,
            String error, String ret) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", String.valueOf(1002));
            data.put("src", src);
            data.put("videotype", videoType);
            data.put("videoid", videoId);
            data.put("filetype", fileType);
            data.put("url", url);
            data.put("length", String.valueOf(length));
            data.put("time", String.valueOf(0L));
            data.put(
                    "cpu",
                    String.valueOf(DeviceInfo.getCpuUsage()) + ":"
                            + String.valueOf(DeviceInfo.getCpuFrequency()));
            data.put(
                    "mem",
                    Formatter.formatFileSize(context,
                            DeviceInfo.getTotalMemory())
                            + ":"
                            + Formatter.formatFileSize(context,
                                    DeviceInfo.getAvailableMemory(context)));
            data.put(
                    "sd",
                    Formatter.formatFileSize(context,
                            DeviceInfo.getSdTotalSize())
                            + ":"
                            + Formatter.formatFileSize(context,
                                    DeviceInfo.getSdAvailableSize()));
            data.put(
                    "rom",
                    Formatter.formatFileSize(context,
                            DeviceInfo.getRomTotalSize())
                            + ":"
                            + Formatter.formatFileSize(context,
                                    DeviceInfo.getRomAvailableSize()));

            data.put("error", error);
            data.put("ret", ret);

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // / <summary>
    // / 将map转化为string,key和value都为String类型
    // / </summary>//
    private static String mapToString(Map params) {
        StringBuilder dataStr = new StringBuilder();

        Set<Map.Entry> paramSet = params.entrySet();
        for (Map.Entry param : paramSet) {
            dataStr.append((String) param.getKey()).append(":")
                    .append((String) param.getValue()).append("$$");
        }

        dataStr.deleteCharAt(dataStr.lastIndexOf("$"));
        dataStr.deleteCharAt(dataStr.lastIndexOf("$"));
        return dataStr.toString();
    }

    /**
     * Uses the int id -3, which addLog sends at once as its own JsonLogUploadTask. If reading the
     * network type fails, the entry stores a fixed placeholder instead.
     */
    public final void reportError(Context context, String type, String url,
            int exceptionId, Map ext_data) {
        JSONObject data = new JSONObject();

        try {
            data.put("id", -3);
            data.put("app", "adnative");
            data.put("version", AppConfig.versionName);
            data.put("type", type);
            data.put("url", url);
            try {
                data.put("network", DeviceInfo.getNetworkType(context));
            } catch (Exception ex) {
                data.put("network", "unkown");
            }
            data.put("exception", String.valueOf(exceptionId));

            if (ext_data != null && ext_data.size() > 0) {
                data.put("ext_data", mapToString(ext_data));
            }

            this.addLog(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Push entries are scheduled rather than added at once. The delay is a random value from 1 to
     * pushDelayMinutes*60 seconds; with 60 minutes, nextInt(3600) gives 0..3599 and the delay is
     * 1..3600 s. Any exception is printed, and the entry is dropped.
     */
    public final void reportPush(String ext_data, String type, String status) {
        try {
            JSONObject data = new JSONObject();
            data.put("id", "PUSH_LOG");
            data.put("keywords", UrlUtils.encode(ext_data));
            data.put("type", type);
            data.put("status", status);
            data.put("timestamp", System.currentTimeMillis());

            long delayed = (new Random()).nextInt(this.pushDelayMinutes * 60) + 1;
            Log.d(TAG, "getRandomDelayed:" + delayed);
            this.addDelayedLog(data, delayed);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportSearch(String wd, String tn, String clickTimestamp,
            String bl, String li, String ty, String objId, String url,
            String reqTimestamp) {
        // Sent as query parameters through ClickLogUploadTask instead of the JSON batch. The uid
        // is the first 15 characters of the device id (all of it if shorter), then "_" and
        // clickTimestamp.
        List data = new ArrayList();
        data.add(new BasicNameValuePair("tn", tn));
        data.add(new BasicNameValuePair("wd", UrlUtils.encode(wd)));
        data.add(new BasicNameValuePair("pn", "0"));

        String mid = DeviceInfo.getDeviceId(this.context);
        int len = Math.min(15, mid.length());
        mid = mid.substring(0, len);
        data.add(new BasicNameValuePair("uid", mid + "_" + clickTimestamp));
        data.add(new BasicNameValuePair("bl", bl));
        data.add(new BasicNameValuePair("li", li));
        data.add(new BasicNameValuePair("ty", ty));
        data.add(new BasicNameValuePair("id", objId));
        data.add(new BasicNameValuePair("u", UrlUtils.encode(url)));
        data.add(new BasicNameValuePair("to", reqTimestamp));

        this.sendTracking(data, "v.gif?pid=104");
    }

    /**
     * Same tracking path as reportSearch, but with the page-view path and a caller-supplied pn.
     */
    public final void reportPageView(String wd, String tn, String pn,
            String timestamp) {
        List builder = new ArrayList();

        builder.add(new BasicNameValuePair("tn", tn));
        builder.add(new BasicNameValuePair("wd", UrlUtils.encode(wd)));
        builder.add(new BasicNameValuePair("pn", pn));

        String mid = DeviceInfo.getDeviceId(this.context);
        int len = Math.min(15, mid.length());
        mid = mid.substring(0, len);
        builder.add(new BasicNameValuePair("uid", mid + "_" + timestamp));

        this.sendTracking(builder, "p.gif?pid=104");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void sendTracking(List data, String trackingPath) {
        synchronized (this) {

            ClickLogUploadTask task = new ClickLogUploadTask(this, data,
                    trackingPath);
            this.addTask(task);
        }
    }

    @SuppressWarnings("rawtypes")
    public static String buildUrl(String url, List parameters) {
        if (parameters == null || parameters.size() == 0)
            return url;

        if (url.endsWith("?"))// url以?结尾
        {
            url += QueryBuilder.toQueryString(parameters);
        } else if (url.indexOf('?') != -1) {
            url += "&" + QueryBuilder.toQueryString(parameters);
        } else if (url.endsWith("/")) {
            url += "?" + QueryBuilder.toQueryString(parameters);
        } else {
            url += "/?" + QueryBuilder.toQueryString(parameters);
        }

        return url;
    }

}
