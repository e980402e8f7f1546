package unnamed;

import com.baidu.video.model.NetRequestCommand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One paged video list (the nearby whole-city list): the list url, the kind asked ("req") and the
 * page to ask next. parse() takes an answer ({"videos": [...], "has_more": bool}): getItems() then
 * holds that page's videos and the next page is the one after it; resetPage() goes back to the
 * first.
 */
public final class VideoListRequest {
    private String url = "";
    private String req = "";
    private int page = 1;
    private boolean hasMore = true;
    private List items = new ArrayList();
    private NetRequestCommand command = NetRequestCommand.LOAD;
    private long requestId;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getReq() {
        return req;
    }

    public int getPage() {
        return page;
    }

    public void resetPage() {
        page = 1;
        hasMore = true;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List getItems() {
        return items;
    }

    public void setCommand(NetRequestCommand command) {
        this.command = command;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void parse(String json) throws JSONException {
        JSONObject answer = new JSONObject(json);
        JSONArray videos = answer.getJSONArray("videos");
        List parsed = new ArrayList();
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            VideoItem item = new VideoItem();
            item.videoId = video.getString("works_id");
            item.sourceId = video.optInt("category", 1);
            item.title = video.optString("title");
            item.label = item.title;
            item.imageUrl = video.optString("img_url");
            item.hot = video.optInt("hot");
            item.duration = video.optString("duration");
            item.album.id = item.videoId;
            item.album.title = item.title;
            item.album.type = item.sourceId;
            item.album.imgUrl = item.imageUrl;
            item.album.currentVideo.name = item.title;
            item.album.currentVideo.referer = video.optString("page_url");
            item.album.currentVideo.pageUrl = video.optString("play_url");
            parsed.add(item);
        }
        items = parsed;
        hasMore = answer.optBoolean("has_more", false);
        page++;
    }
}
