/*
 * Uploads one encrypted log file. It reads the file, decrypts it with AES, wraps the decrypted
 * JSON array in an envelope of app and device fields, and POSTs the result. On HTTP 200 the file
 * is deleted and the task leaves the manager's taskQueue, and a file that cannot be decrypted or
 * parsed is also deleted. Any other failure waits retryDelay. Then, if there is no network, it
 * stops the manager's executors; otherwise it hands the task back to addTask. The file format
 * matches what StatLogManager.release writes.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.monitor.NetworkStatus;

import java.io.File;
import java.io.FileInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LogUploadTask implements Runnable {

    /**
     * Manager that supplies the app name, the context, the retry delay, the network state and the
     * taskQueue that holds this task.
     */
    final StatLogManager owner;
    private String filePath;
    /**
     * One client per task; removeLog shuts down its connection manager once the file is uploaded
     * or discarded.
     */
    private DefaultHttpClient httpClient;

    /**
     * The url argument is the local path of the log file to upload, not a remote address.
     */
    protected LogUploadTask(StatLogManager manager, String url) {
        this.owner = manager;
        this.filePath = null;
        this.httpClient = new DefaultHttpClient();
        this.filePath = url;
    }

    public final void run() {
        Log.d(StatLogManager.TAG, "load data url:" + this.filePath);

        String filePath = this.filePath;

        File fi = new File(filePath);
        // If the file is already gone, the run does nothing.
        if (fi.exists()) {
            try {
                JSONObject data = new JSONObject();
                data.put("app", this.owner.appName);
                data.put("appversion", AppConfig.versionName);
                data.put("machine", DeviceInfo.getDeviceModel());
                data.put("mid", DeviceInfo.getDeviceId(this.owner.context));
                data.put("osversion", DeviceInfo.getOsVersion());
                data.put("network", DeviceInfo.getNetworkType(this.owner.context));
                data.put("channel", AppConfig.channel);

                
                String filename = this.filePath;
                FileInputStream fis = new FileInputStream(filename);
                byte[] mBuffer = new byte[fis.available()];
                fis.read(mBuffer);
                fis.close();
                // Same key derivation and the same input bytes that StatLogManager.release uses to
                // encrypt, so files written there decrypt here.
                byte[] kbytes = AesKeyGenerator.generateKey("video.vendor.example"
                        .getBytes());
                SecretKeySpec skeySpec = new SecretKeySpec(kbytes, "AES");
                // A bare "AES" transformation uses the provider's default mode and padding; the
                // encrypting side asks for the same string, so both ends match.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] original = cipher.doFinal(mBuffer);
                String originalString = new String(original);
                
                Log.d(StatLogManager.TAG, "load data:" + originalString);

                // Empty decrypted text becomes an empty data array rather than a JSONException, so
                // the file is still posted and then deleted on success.
                if (originalString.length() != 0)
                    data.put("data", new JSONArray(originalString));
                else
                    data.put("data", new JSONArray());

                HttpPost post = new HttpPost(UrlConfig.resolve("http://app.video.vendor.example/postlog/?app=androidphone"));
                Log.d("video",
                        "url---------------------------------- = http://app.video.vendor.example/postlog/?app=androidphone");
                // The body is the JSON envelope as raw bytes; the product header carries the
                // server-side app name.
                post.addHeader("product", AppConstants.serverAppName);
                post.setEntity(new ByteArrayEntity(data.toString().getBytes()));
                // Retries each request up to 3 times on I/O errors, including requests that were
                // already sent.
                this.httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
                        3, true));
                HttpClientParams.setCookiePolicy(this.httpClient.getParams(),
                        CookiePolicy.BROWSER_COMPATIBILITY);
                HttpResponse response = this.httpClient.execute(post);
                // The response body is consumed and not read, which releases the connection before
                // the status is checked.
                if (response != null && response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }

                // Only status 200 counts as delivered; any other code takes the same
                // wait-then-retry path as an exception.
                if (response != null
                        && response.getStatusLine().getStatusCode() == 200) {
                    Log.d("video",
                            "upload detail log result = "
                                    + response.getStatusLine().getStatusCode());
                    removeLog(fi);
                } else {
                    Exception ee = new Exception();
                    try {
                        Thread.sleep(this.owner.retryDelay);
                        Log.d("video",
                                "upload log exception = " + ee.toString());
                        // Without network the task stays in taskQueue, and onStatusChanged
                        // resubmits it when a connection returns; with network it goes back
                        // through addTask.
                        if (this.owner.statusProvider.getNetworkStatus() == NetworkStatus.NotReachable) {
                            this.owner.shutdownExecutors();
                        } else {
                            this.owner.ensureExecutors();
                            this.owner.addTask(this);
                        }

                    } catch (InterruptedException ex2) {
                        ex2.printStackTrace();
                    }
                }

            } catch (BadPaddingException | IllegalBlockSizeException | JSONException e) {
                // An unreadable log is dropped, not retried.
                Log.d("video", "discard unreadable log = " + e.toString());
                removeLog(fi);
            } catch (Exception e) {
                // Network and I/O errors, including a failed execute, take the same path as a
                // non-200 reply.
                try {
                    Thread.sleep(this.owner.retryDelay);
                    Log.d("video", "upload log exception = " + e.toString());
                    if (this.owner.statusProvider.getNetworkStatus() == NetworkStatus.NotReachable) {
                        this.owner.shutdownExecutors();
                    } else {
                        this.owner.ensureExecutors();
                        this.owner.addTask(this);
                    }

                } catch (InterruptedException ex2) {
                    ex2.printStackTrace();
                }

            }
        }
    }

    /** Deletes the log file, releases the client and takes this task out of the queue. */
    private void removeLog(File fi) {
        fi.delete();
        this.httpClient.getConnectionManager().shutdown();
        // Locks taskQueue as addTask does. LogUploadTask has no equals override, so the match is
        // by identity and only this instance is removed.
        synchronized (this.owner.taskQueue) {
            for (int i = 0; i < this.owner.taskQueue.size(); i++) {
                if (this.owner.taskQueue.get(i).equals(this)) {
                    this.owner.taskQueue.remove(i);
                    break;
                }
            }
        }
    }
}
