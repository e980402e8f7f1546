/*
 * Holds one paged video listing, its filter and sort conditions, and a separate flash video list.
 * parseVideoList first decides, from cmd and the previous loadFrom, whether to reset. It then
 * replaces the list with entries de-duplicated by works id, and for loadFrom 2 it advances the
 * paging cursor in steps of 18 and updates hasMore. parseFilters rebuilds conds and orders as
 * FilterCondition lists, whose chosen value setConditionSelection changes. The videos list is
 * guarded by its own monitor, and getters return the live lists.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.model.VideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListData {
    final static String TAG = VideoListData.class.getSimpleName();

    private int loadFrom = 0;   // 加载自哪里
    private int cursor;     // 来源编号
    private int cmd;        // 请求命令
    private int begin = 0;  // remote page begin
    /**
     * Field initializers run in order, so this starts at 0 + 18 = 18, the same value reset
     * restores.
     */
    private int nextBegin = begin + 18;
    private int videoNum;   // 符合条件的视频总数
    private boolean hasMore = false;    // 是否还有更多数据
    private boolean fromFirstPage = true;   // 是否第一页
    private long lastUpdate;    // 最后一次请求时间
    private String keyword = "";    // 查询关键字
    private String tag = "";    // 标签
    private String extra = "";  // 额外参数
    private final List conds = new ArrayList(); // 筛选条件列表
    private final List orders = new ArrayList(); // 排序条件列表
    private ArrayList flashVideos = new ArrayList(); // 热闪视频
    private final ArrayList videos = new ArrayList();

    public final void parseVideoList(JSONObject json, int from) {
        if (json.has("video_list")) {
            VideoInfo video;
            JSONObject obj = json.optJSONObject("video_list");

            Log.d(TAG, "parse mCmd=" + cmd + ",from=" + from);

            // 如果cmd为0或者loadFrom不等于2，则reset
            if (cmd == 0 || loadFrom != 2) {
                // reset clears the videos, cmd, begin, videoNum and hasMore. loadFrom still holds
                // the previous load's value here, because it is updated only below.
                reset();
            }

            // 设置videoNum
            videoNum = obj.optInt("video_num");

            // 设置videos
            synchronized (this.videos) {
                if (obj.has("videos")) {
                    // Each parse replaces the list instead of appending; de-duplication only
                    // applies within this batch.
                    videos.clear();
                    JSONArray arr = obj.optJSONArray("videos");
                    for (int i = 0; i < arr.length(); ++i) {
                        video = new VideoInfo(arr.optJSONObject(i));

                        // A source id of -1 is replaced with the cursor set by setCursor.
                        if (video.getSourceId() == -1) {
                            video.setSourceId(cursor);
                        }

                        addVideo(video);
                    }
                }
            }

            loadFrom = from;

            // loadFrom为2时更新分页信息
            if (loadFrom == 2) {

                // fromFirstPage reflects begin before the update. For example, a first page starts
                // at 0, so it is true; a server "end" of 18 then gives begin 18, nextBegin 36 and
                // hasMore when 18 < videoNum.
                fromFirstPage = begin == 0;
                begin = obj.optInt("end");
                nextBegin = begin + 18;
                Log.d(TAG, "video_num=" + videoNum);
                Log.d(TAG, "new begin=" + begin);
                hasMore = begin < videoNum;
            }
        }

        // index_flash单独处理
        if (json.has("index_flash")) {
            // Same handling as FlashVideoList: replaced only when the key is present, with bad
            // entries logged and skipped.
            synchronized (this.flashVideos) {
                flashVideos.clear();
                JSONArray arr = json.optJSONArray("index_flash");
                for (int i = 0; i < arr.length(); ++i) {
                    try {
                        JSONObject object = arr.getJSONObject(i);
                        VideoInfo video = new VideoInfo(object);
                        flashVideos.add(video);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 设置来源编号
     */
    public final void setCursor(final int cursor) {
        this.cursor = cursor;
    }

    public final void setCmd(final int cmd) {
        this.cmd = cmd;
    }

    /**
     * 设置关键字
     */
    public final void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获取关键字
     */
    public final String getKeyword() {
        return this.keyword;
    }

    public final void setTag(final String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * 对应位置筛选条件被选择的值
     *
     * @param pos   索引
     * @param index 值索引
     */
    public final void setConditionSelection(final int pos, final int index) {
        // An out-of-range pos is ignored. The value index is not checked here, and
        // getSelectedValue returns null for one past the end.
        if (pos >= 0 && pos < conds.size()) {
            FilterCondition cond = (FilterCondition) conds.get(pos);
            if (cond != null) {
                cond.selectedIndex = index;
            }
        }
    }

    /**
     * 得到筛选条件列表
     */
    public final List getConditions() {
        return conds;
    }

    public final List getOrders() {
        return orders;
    }

    /**
     * 设置额外参数
     */
    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    public final String getExtra() {
        return this.extra;
    }

    /**
     * @return 返回数据来源
     */
    public final int getLoadFrom() {
        return this.loadFrom;
    }

    public final long getLastUpdate() {
        return lastUpdate;
    }

    public final void setLastUpdate(final long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * 加入视频，worksId相同的不重复加入
     *
     * @param video
     */
    private void addVideo(final VideoInfo video) {
        // 开启过滤时跳过影音数据
        if (!DeviceInfo.isYingyinBlocked() || !video.isYingyin()) {
            // A video is dropped only when DeviceInfo.isYingyinBlocked() and video.isYingyin() are
            // both true. The monitor is re-entrant, so the caller's lock on videos is held again
            // safely, and the linear scan rejects a second entry with an equal works id.
            synchronized (this.videos) {
                Iterator iter = videos.iterator();
                while (iter.hasNext()) {
                    VideoInfo info = (VideoInfo) iter.next();
                    if (info.getWorksId().equals(video.getWorksId()))
                        return;
                }
                videos.add(video);
            }
        }
    }

    /**
     * 符合条件的视频总数
     */
    public final int getVideoNum() {
        return videoNum;
    }

    /**
     * @return 当前返回的videos数量跟videoNum关系
     */
    public final boolean hasMoreVideos() {
        synchronized (this.videos) {
            // For loads other than 2, any non-empty list sets hasMore to true, and it stays true
            // until reset, even if a later load is empty.
            if (loadFrom != 2 && videos.size() > 0) {
                hasMore = true;
            }
            return hasMore;
        }
    }

    public final boolean isFromFirstPage() {
        Log.d(TAG, "isFromeFirstPage().mIsFromFirstPage = " + fromFirstPage);
        return fromFirstPage;
    }

    /**
     * 获取下一页索引开始
     */
    public final int getBegin() {
        return begin;
    }

    /**
     * 获取参数：nextBegin
     */
    public final int getNextBegin() {
        return nextBegin;
    }

    public final ArrayList getVideos() {
        synchronized (this.videos) {
            return this.videos;
        }
    }

    public final void parseFilters(JSONObject json) {

        // Each list is rebuilt only when its key is present, so a response carrying only "orders"
        // keeps the existing conditions.
        if (json.has("conds")) {
            JSONArray arr = json.optJSONArray("conds");
            synchronized (this.conds) {
                conds.clear();
                for (int i = 0; i < arr.length(); ++i)
                    conds.add(new FilterCondition(this, arr.optJSONObject(i)));
            }
        }

        if (json.has("orders")) {
            JSONArray arr = json.optJSONArray("orders");
            synchronized (this.orders) {
                orders.clear();
                for (int i = 0; i < arr.length(); ++i) {
                    orders.add(new FilterCondition(this, arr.optJSONObject(i)));
                }
            }
        }
    }


    /**
     * 重置视频列表数据
     */
    public final void reset() {
        // loadFrom, fromFirstPage, the filter lists and the flash list are left unchanged.
        this.cmd = 0;
        this.begin = 0;
        this.nextBegin = 18;
        this.videoNum = 0;
        synchronized (this.videos) {
            this.videos.clear();
        }
        this.hasMore = false;
    }
}
