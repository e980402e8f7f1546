package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.video.VideoApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds a playable url for a video page. Cloud transcode comes first if enabled, then a network
 * sniff service, then local sniffing. Results are stored as sub items of the current task.
 */
public final class SnifferHandler
{
    public SnifferHandler(PlayerCallback var1)
    {
        cancelled = false;
        videoUrl = "";
        currentTask = null;
        listener = null;
        requestUrl = "";
        context = VideoApplication.getInstance();
        listener = var1;
        settings = (ConfigManager)ConfigManagerProvider.getConfigManager(context);
    }

    /**
     * Synchronized with startLocalSniff, so a local sniffer cannot be created after cancel has
     * run.
     */
    public final synchronized void cancel()
    {
        cancelled = true;
        if (localSniffer != null)
        {
            Log.d("SnifferHandler", "destroy@@cancel local sniffer");
            localSniffer.cancel();
            localSniffer = null;
        }

        currentTask = null;
    }

    /**
     * Returns without any callback once cancelled.
     */
    private void startNetSniff(int var1)
    {
        if (!cancelled)
        {
            // An empty page url ends the sniff at once with onStop.
            if (StringUtils.isEmpty(videoUrl))
            {
                listener.onStop();
            }
            else
            {
                Log.i(getClass().getName(), (new StringBuilder("netSniff type : ")).append(var1).toString());

                // Big sites query the sniff service with the site and the encoded page url, then
                // read the "html5" field.
                if (StringUtils2.isBigSite(videoUrl))
                {
                    requestUrl = String.format(UrlConfig.resolve("http://sniff.example/sniff/?md=android&site=%s&plink=%s"), new Object[] {
                                                   StringUtils2.extractSite(videoUrl), UrlUtils.encode(videoUrl)
                                               });
                    String var4 = HttpFetcher.fetch(requestUrl);

                    if (!StringUtils.isEmpty(var4))
                    {
                        try
                        {
                            if (handleNetResult(var1, new JSONObject(var4).optString("html5")))
                            {
                                return;
                            }
                        }
                        catch (JSONException var7)
                        {
                            // Parse failures from either service are tracked as "bigsite_sniffer"
                            // with value 2. They then fall through to local sniffing.
                            StatsReporter.getInstance();
                            StatsReporter.trackEvent(context, "bigsite_sniffer", videoUrl, 2, null);
                            var7.printStackTrace();
                        }
                    }
                }
                else
                {
                    StringUtils2.reportGateUse();
                    requestUrl = String.format(UrlConfig.resolve("http://transcode.example/tc?m=8&video_app=1&ajax=1&src=%s"), new Object[]{
                                                   UrlUtils.encode(videoUrl)
                                               });
                    String var4 = HttpFetcher.fetch(requestUrl);
                    if (!StringUtils.isEmpty(var4))
                    {
                        try
                        {
                            JSONObject var5 = new JSONObject(var4);
                            // The gate's url is used only when the source type is "iphone", in any
                            // letter case.
                            if (var5.optString("video_source_type").equalsIgnoreCase("iphone")
                                    && handleNetResult(var1, var5.optString("video_source_url")))
                            {
                                return;
                            }
                        }
                        catch (JSONException var9)
                        {
                            StatsReporter.getInstance();
                            StatsReporter.trackEvent(context, "bigsite_sniffer", videoUrl, 2, null);
                            var9.printStackTrace();
                        }
                    }
                }

                // Network sniffing gave no usable url, fall back to local sniffing
                startLocalSniff(var1);
            }
        }
    }

    /**
     * Returns true for any non-empty url, even with no listener set. Only the default type stores
     * the url, under type 2.
     */
    private boolean handleNetResult(int var1, String var2)
    {
        boolean var3 = false;
        if (!StringUtils.isEmpty(var2))
        {
            var3 = true;
            if (var1 == typeDefault)
            {
                saveResult(var2, 2);
            }
            Log.w("Scheduler", (new StringBuilder("Net Sniffer ok: ")).append(var2).toString());
            if (listener != null)
            {
                listener.onStop();
                return var3;
            }
        }

        return var3;
    }

    /**
     * The new sniffer's callback keeps the type, so it stores results by the same rule as the
     * network path.
     */
    private synchronized void startLocalSniff(int var1)
    {
        Log.i(getClass().getName(), (new StringBuilder("localSniff type : ")).append(var1).toString());
        if (!cancelled)
        {
            localSniffer = new LocalSniffer(context, new LocalSniffCallback(this, var1));
            localSniffer.start(videoUrl);
        }
    }

    public final void sniff(VideoItem2 var1)
    {
        // Clearing cancelled lets a handler reused after cancel() sniff again.
        currentTask = var1;
        cancelled = false;
        // The referer page, not a media url, is what gets sniffed.
        videoUrl = var1.referer;
        if (settings.isResolutionCloudTransEnable())
        {
            int var3 = typeDefault;
            String var2 = CloudTransfer.getCloudTransferredUrl(var1);
            if (!StringUtils.isEmpty(var2))
            {
                if (var3 != typeDefault)
                {
                    if (listener != null)
                    {
                        listener.playRemoteUrl(var2);
                    }
                    return;
                } else
                {
                    // Cloud transcoded urls are stored under type 96
                    saveResult(var2, 96);
                    Log.w("Scheduler", (new StringBuilder("cloud transcode ok: ")).append(var2).toString());
                }
            }

            // The cloud url is stored, yet network sniffing still runs afterwards and may add
            // another source.
            startNetSniff(var3);
        }
        else
        {
            startNetSniff(typeDefault);
        }
    }

    /**
     * Empty urls are ignored. A matching type is overwritten in transcodedUrl with directUrl
     * cleared. A new entry keeps type 96 in transcodedUrl, others in directUrl, and is appended.
     */
    void saveResult(String var1, int var2)
    {
        if (!StringUtils.isEmpty(var1))
        {
            // currentTask is set by sniff(); cancel() sets it to null, and then nothing is stored.
            VideoItem2 var6 = currentTask;
            if (var6 == null)
            {
                return;
            }
            ArrayList var5 = var6.subItems;
            if (!var5.isEmpty())
            {
                for (int var3 = 0; var3 < var5.size(); var3++)
                {
                    VideoDefinition var4 = (VideoDefinition)var5.get(var3);
                    if (var4.type == var2)
                    {
                        var4.directUrl = null;
                        var4.transcodedUrl = var1;
                        return;
                    }
                }

            }

            VideoDefinition var4 = new VideoDefinition();
            var4.type = var2;
            if (var2 == 96)
            {
                var4.directUrl = null;
                var4.transcodedUrl = var1;
            }
            else
            {
                var4.directUrl = var1;
                var4.transcodedUrl = null;
            }
            var5.add(var4);
        }
    }

    static int typeDefault = 0;
    private static int typeLocal = 1;
    private boolean cancelled;
    String videoUrl;
    private VideoItem2 currentTask;
    PlayerCallback listener;
    private String requestUrl;
    private Context context;
    private ConfigManager settings;
    LocalSniffer localSniffer;
}
