/*
 * Builds and reads the definition list of a video. parseResponse checks a play-info response,
 * merges its mtl entries as transcoded urls and its mpl entries as direct urls fetched from each
 * entry's page, then puts a cloud-transferred url on the type-96 entry when one exists.
 * getCurrentResolutionUrl later picks the entry matching the item's videoType, falls back to the
 * first entry, and returns its url. New entries go in by toResolutionType rank and existing ones
 * are matched by type, so this code adds at most one entry per type.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a play-info response into the resolution items of a VideoItem2.
 */
public class ResponseParser {

    /**
     * Merges one JSON array into list. Type 0 fills transcodedUrl from "m3u", and any other type
     * fills directUrl by fetching the "m4u" page. An element whose "vd" matches an existing item
     * only updates that url. Otherwise a new item is built and added by rank, and types other than
     * 96, 1 and 2 are dropped.
     */
    private static void fillResolutionList(final ArrayList<VideoDefinition> list,
            final JSONArray subList, int type) {
        Log.i(ResponseParser.class.getName(), "fillResolutionList");
        boolean found = false;
        for (int i = 0; i < subList.length(); i++) {
            JSONObject sub = (JSONObject)subList.opt(i);
            for (VideoDefinition item : list) {
                if (sub.optInt("vd") != item.type) {
                    continue;
                }
                found = true;
                if (0 == type) {
                    item.transcodedUrl = sub.optString("m3u");
                } else {
                    item.directUrl = fetchMp4Url(sub.optString("m4u"));
                }
                // The break ends the inner loop at the first match, so only one item is updated
                // per element.
                break;
            }
            if (!found) {
                VideoDefinition resolution = new VideoDefinition();
                resolution.type = sub.optInt("vd");
                resolution.vid = sub.optString("vid");
                resolution.platform = sub.optInt("plt");
                resolution.fileName = sub.optString("fle");
                if (0 == type) {
                    resolution.transcodedUrl = sub.optString("m3u");
                } else {
                    resolution.directUrl = fetchMp4Url(sub.optString("m4u"));
                }
                int resType = toResolutionType(resolution.type);
                if (-1 != resType) {
                    int order = 0;
                    // Example: with list types [96, 2] (ranks 0, 2) and a new type 1 (rank 1), the
                    // loop stops at index 1 because 1 < 2, giving 96, 1, 2. Equal ranks never stop
                    // the loop, so a tie goes after the existing item.
                    for (; order < list.size(); order++) {
                        if (resType < toResolutionType(list.get(order).type)) {
                            break;
                        }
                    }
                    list.add(order, resolution);
                }
            }
            // found must be reset for the next element, or one match would stop every later new
            // type from being added.
            found = false;
        }
    }

    /**
     * Downloads the given page, keeps its JSON part, and returns data.l when "code" equals
     * "A00000". A failed download, a parse error or any other code gives null.
     */
    private static String fetchMp4Url(String m4uPage) {
        Log.i(ResponseParser.class.getName(), "fetchMp4Url " + m4uPage);

        String response = HttpFetcher.fetch(m4uPage);
        if (response != null) {
            // A page with no object is left whole and fails to parse below.
            String jsonData = JsonParser.parse(response);

            try {
                JSONObject json = new JSONObject(jsonData);
                if (json.has("code") && "A00000".equals(json.getString("code"))) {
                    return json.optJSONObject("data").optString("l");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** 清晰度类型到排序序号的映射，不支持的类型返回 -1. */
    private static int toResolutionType(int type) {
        int result = -1;
        switch (type) {
        // Example: 0x60 is 96 and maps to rank 0, so that type sorts first.
        case 0x60:
            result = 0;
            break;
        case 1:
            result = 1;
            break;
        case 2:
            result = 2;
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Fills mediaItem.subItems in place, keeping and updating the items already there. A response
     * that is not valid JSON is only logged, and the list and cloud step are both left alone.
     */
    public static void parseResponse(String response, VideoItem2 mediaItem) {
        Log.i(ResponseParser.class.getName(), "parseResp " + response);

        try {
            JSONObject json = new JSONObject(response);
            ArrayList<VideoDefinition> list = mediaItem.subItems;
            // A missing or different code skips merging but not the cloud step, which still runs
            // if the list already had items.
            if (json.has("code") && "A00000".equals(json.optString("code"))) {
                if (json.has("data") && json.optJSONObject("data") != null) {
                    JSONObject data = json.optJSONObject("data");
                    if (data.has("mtl") && data.optJSONArray("mtl") != null) {
                        fillResolutionList(list, data.optJSONArray("mtl"), 0);
                    }
                    if (data.has("mpl") && data.optJSONArray("mpl") != null) {
                        fillResolutionList(list, data.getJSONArray("mpl"), 1);
                    }
                }
            }

            // The cloud url is applied only to a non-empty list. It overrides the type-96 entry
            // and clears its transcoded url so the direct one is picked, or it adds a type-96
            // entry at index 0, which is where its rank places it.
            if (0 != list.size()) {
                String cloudUrl = CloudTransfer.getCloudTransferredUrl(mediaItem);
                if (cloudUrl != null) {
                    boolean found = false;
                    for (VideoDefinition item : list) {
                        if (96 == item.type) {
                            item.directUrl = cloudUrl;
                            item.transcodedUrl = null;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        VideoDefinition item = new VideoDefinition();
                        item.type = 96;
                        item.directUrl = cloudUrl;
                        item.transcodedUrl = null;
                        list.add(0, item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据分辨率类型获得播放地址
     */
    public static String getCurrentResolutionUrl(final VideoItem2 info, final Album task) {
        String url = null;
        // An empty list returns null and leaves videoType unchanged.
        if (!info.subItems.isEmpty()) {
            int videoType = info.videoType;
            // A videoType of 0 is replaced with 96 on a low-end device and 2 on others, and the
            // choice is written back to the item.
            if (videoType == 0) {
                if (DeviceInfo.isLowEndDevice()) {
                    videoType = 96;
                    Log.w("Scheduler", "Low end device");
                } else {
                    videoType = 2;
                }
                info.videoType = videoType;
            }
            Log.w("Scheduler", "Current Resolution type: " + videoType);
            boolean found = false;
            VideoDefinition item = null;
            ArrayList<VideoDefinition> list = info.subItems;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                if (item.type == videoType) {
                    found = true;
                    break;
                }
            }
            // If no entry has the type, the first entry is used and its type is written to both
            // the item and the task's current video. For example, wanting 2 with [96, 1] selects
            // 96.
            if (!found) {
                Log.w("Scheduler", "current resolution Type not existed");
                item = list.get(0);
                info.videoType = item.type;
                task.currentVideo.videoType = item.type;
            }
            // directUrl wins over transcodedUrl. With neither, pageUrl keeps its earlier value and
            // that value is returned.
            if (item.directUrl != null) {
                info.pageUrl = item.directUrl;
            } else if (item.transcodedUrl != null){
                info.pageUrl = item.transcodedUrl;
            } else {
                Log.w("Scheduler", "Invalid resolution info found");
            }
            url = info.pageUrl;
        }
        return url;
    }
}
