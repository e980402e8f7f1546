/*
 * Finds a playable url for a video's referer and stores it as a source on the item. sniff may
 * first record a cloud transcoded url, then asks a sniff service over http. A big site uses one
 * service and reads html5; other sites use a transcode gate and read video_source_url when its
 * type is iphone. If neither gives a url, a LocalSniffer is started and its answer arrives in
 * LocalSniffCallback. cancel stops a running local sniff and makes the later steps do nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.video.VideoApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SnifferHandler
{
    public SnifferHandler(PlayerCallback callback)
    {
        cancelled = false;
        videoUrl = "";
        currentTask = null;
        listener = null;
        requestUrl = "";
        context = VideoApplication.getInstance();
        listener = callback;
        settings = (ConfigManager)ConfigManagerProvider.getConfigManager(context);
    }

    /**
     * Synchronized with startLocalSniff, so after cancel a local sniffer is either not started at
     * all or is cancelled here.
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

    private void startNetSniff(int type)
    {
        if (!cancelled)
        {
            // An item without a referer ends at once with onStop and no request.
            if (StringUtils.isEmpty(videoUrl))
            {
                listener.onStop();
            }
            else
            {
                Log.i(getClass().getName(), (new StringBuilder("netSniff type : ")).append(type).toString());

                if (StringUtils2.isBigSite(videoUrl))
                {
                    // The two %s slots take, in order, the site extracted from the referer and the
                    // encoded referer.
                    requestUrl = String.format(UrlConfig.resolve("http://sniff.example/sniff/?md=android&site=%s&plink=%s"), new Object[] {
                                                   StringUtils2.extractSite(videoUrl), UrlUtils.encode(videoUrl)
                                               });
                    String response = HttpFetcher.fetch(requestUrl);

                    if (!StringUtils.isEmpty(response))
                    {
                        try
                        {
                            // Returns only when a non-empty html5 url was found. A missing field
                            // gives an empty string and, like a failed fetch, falls through to
                            // local sniffing.
                            if (handleNetResult(type, new JSONObject(response).optString("html5")))
                            {
                                return;
                            }
                        }
                        catch (JSONException e)
                        {
                            StatsReporter.getInstance();
                            StatsReporter.trackEvent(context, "bigsite_sniffer", videoUrl, 2, null);
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    StringUtils2.reportGateUse();
                    requestUrl = String.format(UrlConfig.resolve("http://transcode.example/tc?m=8&video_app=1&ajax=1&src=%s"), new Object[]{
                                                   UrlUtils.encode(videoUrl)
                                               });
                    String response = HttpFetcher.fetch(requestUrl);
                    if (!StringUtils.isEmpty(response))
                    {
                        try
                        {
                            JSONObject json = new JSONObject(response);
                            // The url is used only when video_source_type is iphone, in any letter
                            // case; any other type goes to local sniffing.
                            if (json.optString("video_source_type").equalsIgnoreCase("iphone")
                                    && handleNetResult(type, json.optString("video_source_url")))
                            {
                                return;
                            }
                        }
                        catch (JSONException e)
                        {
                            StatsReporter.getInstance();
                            StatsReporter.trackEvent(context, "bigsite_sniffer", videoUrl, 2, null);
                            e.printStackTrace();
                        }
                    }
                }

                // Network sniffing gave no usable url, fall back to local sniffing
                startLocalSniff(type);
            }
        }
    }

    private boolean handleNetResult(int type, String url)
    {
        boolean handled = false;
        if (!StringUtils.isEmpty(url))
        {
            handled = true;
            if (type == typeDefault)
            {
                saveResult(url, 2);
            }
            Log.w("Scheduler", (new StringBuilder("Net Sniffer ok: ")).append(url).toString());
            if (listener != null)
            {
                listener.onStop();
                return handled;
            }
        }

        return handled;
    }

    /**
     * Synchronized with cancel. The new LocalSniffer replaces any earlier one, and its answer
     * comes back through LocalSniffCallback with the same type.
     */
    private synchronized void startLocalSniff(int type)
    {
        Log.i(getClass().getName(), (new StringBuilder("localSniff type : ")).append(type).toString());
        if (!cancelled)
        {
            localSniffer = new LocalSniffer(context, new LocalSniffCallback(this, type));
            localSniffer.start(videoUrl);
        }
    }

    /**
     * Resets cancelled, so a sniffer can be used again after cancel. With cloud transcoding
     * enabled, a cloud url, when found, is saved before net sniffing starts; in both cases
     * startNetSniff runs with the default type.
     */
    public final void sniff(VideoItem2 item)
    {
        currentTask = item;
        cancelled = false;
        videoUrl = item.referer;
        if (settings.isResolutionCloudTransEnable())
        {
            int type = typeDefault;
            String cloudUrl = CloudTransfer.getCloudTransferredUrl(item);
            if (!StringUtils.isEmpty(cloudUrl))
            {
                if (type != typeDefault)
                {
                    if (listener != null)
                    {
                        listener.playRemoteUrl(cloudUrl);
                    }
                    return;
                } else
                {
                    // Cloud transcoded urls are stored under type 96
                    saveResult(cloudUrl, 96);
                    Log.w("Scheduler", (new StringBuilder("cloud transcode ok: ")).append(cloudUrl).toString());
                }
            }

            startNetSniff(type);
        }
        else
        {
            startNetSniff(typeDefault);
        }
    }

    /**
     * Updates the first sub item of the same type in place, or else appends a new one. A new type
     * 96 entry keeps the url as transcodedUrl and other types as directUrl, but an update always
     * writes transcodedUrl and clears directUrl. For example, saving 'u' with type 2 appends {type
     * 2, directUrl u}, and saving again turns it into transcodedUrl u.
     */
    void saveResult(String url, int type)
    {
        if (!StringUtils.isEmpty(url))
        {
            // currentTask is set by sniff(); cancel() sets it to null, and then nothing is stored.
            VideoItem2 task = currentTask;
            if (task == null)
            {
                return;
            }
            ArrayList subItems = task.subItems;
            if (!subItems.isEmpty())
            {
                for (int i = 0; i < subItems.size(); i++)
                {
                    VideoDefinition definition = (VideoDefinition)subItems.get(i);
                    if (definition.type == type)
                    {
                        definition.directUrl = null;
                        definition.transcodedUrl = url;
                        return;
                    }
                }

            }

            VideoDefinition definition = new VideoDefinition();
            definition.type = type;
            if (type == 96)
            {
                definition.directUrl = null;
                definition.transcodedUrl = url;
            }
            else
            {
                definition.directUrl = url;
                definition.transcodedUrl = null;
            }
            subItems.add(definition);
        }
    }

    /**
     * Zero; sniffed urls are saved on the item only when the sniff type equals this.
     */
    static int typeDefault = 0;
    private static int typeLocal = 1;
    private boolean cancelled;
    /**
     * The referer being sniffed; LocalSniffCallback drops answers for any other url.
     */
    String videoUrl;
    private VideoItem2 currentTask;
    PlayerCallback listener;
    private String requestUrl;
    private Context context;
    private ConfigManager settings;
    LocalSniffer localSniffer;
}
