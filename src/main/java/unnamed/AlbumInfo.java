/*
 * Holds the details of one show parsed from JSON and mirrors them into an Album play record,
 * playInfo, which the player side reads. parse fills the scalar fields, the actor, director, type,
 * area and season arrays and the site list. It then derives the 60-episode segment window and the
 * season name, and copies title, image, episode and rating into playInfo. setCurrentSite picks a
 * site by index and, for category 1, pushes its URL and tvid into playInfo's current video, while
 * parseVideos builds the episode list inside playInfo. category must be set through
 * setIdAndCategory before parse and parseVideos, because both branch on it.
 */
package unnamed;

import android.util.Log;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumInfo {
    private final static String TAG = AlbumInfo.class.getSimpleName();

    private String id;
    private String title;       // 标题
    private String imgUrl;      // 预览图
    private String url;         // 本剧的播放页面地址
    private String intro;       // 简介
    private float rating;       // 评分
    private long startTime;
    private long endTime;
    private boolean finished;   // 是否完结

    private String duration;    // 时长
    private String pubtime;     // 发布时间
    private String hot;         // 热度

    private String[] directors; // 导演列表
    private String[] types;     // 类型列表
    private String[] actors;    // 演员列表
    private String[] areas;     // 地区
    private int seasonNum;      // 季数

    private Season[] seasons;   // 该剧的季列表

    private String curEpisode = "";  // 当前集
    private String maxEpisode = "";  // 最大集(一共有几集)
    private boolean specialSite;  //整部特殊站点
    private String bdhdUrl;
    private int currentSite = -1;   // 当前站点位置，-1表示未设置
    private String currentSiteUrl = "";
    private int category;       // 类别

    /**
     * Returns the live site list, so callers see every later clear or add made by parseSites and
     * reset.
     */
    public final ArrayList getSites() {
        return sites;
    }

    public final Album getPlayInfo() {
        return this.playInfo;
    }

    /**
     * Keeps id and playInfo.id in step; parse calls this so the play record always carries the
     * parsed id.
     */
    public final void setId(String id) {
        this.id = id;
        this.playInfo.id = id;
    }

    /**
     * 获取影视剧的ID
     *
     * @return 返回影视剧的ID
     */
    public final String getId() {
        return id;
    }

    public final int getBeginEpisode() {
        return this.beginEpisode;
    }

    public final int getEndEpisode() {
        return this.endEpisode;
    }

    public final void setStartTime(long time) {
        startTime = time;
    }

    public final void setEndTime(long time) {
        endTime = time;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    /**
     * Computes how many 60-episode segments curEpisode spans, rounding up: "125" gives 125/60 = 2,
     * and 2*60 != 125 so the result is 3, while "120" gives exactly 2 and "0" gives 0. An empty or
     * non-numeric value falls through to 1.
     */
    private void computeEpisodeCount() {
        try {
            if (!StringUtils.isEmpty(curEpisode)) {
                int i = Integer.parseInt(curEpisode);
                episodeCount = i / 60;
                if (episodeCount * 60 != i) {
                    ++episodeCount;
                }
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        episodeCount = 1;
    }

    /**
     * A finished show always gets the fixed window 0 to 60. Otherwise the window ends at
     * curEpisode and begins at the last multiple of 60 below it, stepping back one block when
     * curEpisode is an exact positive multiple: "125" gives 120 to 125, "120" gives 60 to 120, and
     * "45" gives 0 to 45. An empty or non-numeric value falls back to 0 to 60.
     */
    private void computeBeginEnd() {
        if (finished) {
            beginEpisode = 0;
            endEpisode = 60;
        } else {
            try {
                if (!StringUtils.isEmpty(curEpisode)) {
                    int i = Integer.parseInt(curEpisode);
                    beginEpisode = ((i % 60 == 0) && i / 60 > 0) ? 1 : 0;
                    beginEpisode = (i / 60 - beginEpisode) * 60;
                    endEpisode = i;
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            beginEpisode = 0;
            endEpisode = 60;
        }
    }

    /**
     * Takes the name of the season whose seasonId equals the album id. If seasons exist but none
     * matches, seasonName keeps its previous value, and id must be non-null whenever seasons is
     * set.
     */
    private void resolveSeasonName() {
        if (seasons != null) {
            for (int i = 0; i < seasons.length; ++i) {
                if (id.equals(seasons[i].seasonId)) {
                    seasonName = seasons[i].seasonName;
                    break;
                }
            }
        } else {
            seasonName = "";
        }
    }


    public final int getEpisodeCount() {
        return episodeCount;
    }


    public final void setBeginEpisode(int begin) {
        beginEpisode = begin;
        Log.d(TAG, "setBegin.begin=" + begin);
    }

    /**
     * Clamps the end to the numeric curEpisode: end 80 with curEpisode "75" stores 75. If
     * curEpisode is not a number, Integer.valueOf throws, the exception is caught, and the
     * requested end is stored unchanged.
     */
    public final void setEndEpisode(int end) {
        int e = end;

        Log.d(TAG, "setEnd.end=" + e);
        Log.d(TAG, "setEnd.curEpisode=" + curEpisode);
        try {
            if (e > Integer.valueOf(curEpisode)) {
                e = Integer.valueOf(curEpisode);
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        endEpisode = e;
    }

    /**
     * True only for an index in the range 0 to sites.size() - 1. The unset value -1 and any stale
     * index past the list make the site getters return "".
     */
    private boolean hasCurrentSite() {
        Log.d(TAG, "currentSit=" + this.currentSite);
        return (sites != null) && (this.currentSite < sites.size()) && (this.currentSite >= 0);
    }

    public final String getCurrentSiteLogo() {
        String img = "";
        if (hasCurrentSite()) {
            Log.i(TAG, "getCurrentSiteLogo=" + ((SiteInfo) sites.get(this.currentSite)).logo);
            img = ((SiteInfo) sites.get(this.currentSite)).logo;
        }
        return img;
    }

    public final String getCurrentSiteUrl() {
        String url = "";
        if (hasCurrentSite()) {
            url = ((SiteInfo) sites.get(this.currentSite)).siteUrl;
        }
        return url;
    }

    /**
     * 获取当前站点的URL
     *
     * @return 返回当前站点的URL.
     */
    public final String getCurrentSiteUrlForPlay() {
        String result = "";
        if (hasCurrentSite()) {
            result = ((SiteInfo) sites.get(this.currentSite)).siteUrl;
        }
        return result;
    }

    /**
     * 设置当前站点位置
     *
     * @param index 站点的位置索引.
     */
    public final void setCurrentSite(int index) {
        // The index is stored even when it is out of range; in that case every URL copied below
        // becomes "". currentSiteUrl caches the URL so getSiteUrl keeps it after the list changes.
        this.currentSite = index;
        this.playInfo.site = getCurrentSiteUrl();
        this.currentSiteUrl = getCurrentSiteUrl();
        // Only category 1 ties the play record's URL, referer and tvid to the chosen site.
        if (1 == this.category) {
            this.playInfo.currentVideo.referer = getCurrentSiteUrl();
            this.playInfo.url = getCurrentSiteUrl();
            String tvId = "";
            if (hasCurrentSite()) {
                tvId = ((SiteInfo) sites.get(this.currentSite)).tvid;
            }
            // tvId starts as "", so having no valid site, a blank tvid or "0" all store a null
            // tvid.
            if (tvId.trim().length() == 0 || "0".equals(tvId)) {
                this.playInfo.currentVideo.setTvid(null);
            } else {
                this.playInfo.currentVideo.setTvid(tvId);
            }
        }
    }

    /**
     * 获取影视剧的标题
     *
     * @return 返回影视剧的标题
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 获取影视剧的预览图
     *
     * @return 返回影视剧的预览图
     */
    public final String getImgUrl() {
        return imgUrl;
    }

    /**
     * 获取影视剧的简介
     *
     * @return 返回影视剧的简介
     */
    public final String getIntro() {
        return intro;
    }

    /**
     * 获取影视剧的评分
     *
     * @return 返回影视剧的评分
     */
    public final float getRating() {
        return rating;
    }

    /**
     * 获取影视剧的发布时间
     *
     * @return 返回影视剧的发布时间
     */
    public final String getPubtime() {
        return pubtime;
    }

    /**
     * 获取某部电视剧是否完结
     *
     * @return true表示完结、 false表示尚未完结
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     * 获取影视剧的季列表
     *
     * @return 返回影视剧的季列表
     */
    public final Season[] getSeasons() {
        return seasons;
    }

    public final void setIdAndCategory(String id, int category) {
        this.id = id;
        this.category = category;
        this.playInfo.type = category;
        // Appending to a StringBuilder turns a null id into the text "null" instead of a null
        // reference.
        this.playInfo.id = new StringBuilder().append(id).toString();
    }

    /**
     * @param json 被解析的某剧集的JSON信息
     */
    public final void parse(JSONObject json) {
        // When the JSON has no "id", the current id is kept, or "" if none has been set yet.
        setId(json.optString("id", id == null ? "" : id));
        title = json.optString("title");
        imgUrl = json.optString("img_url");
        url = json.optString("url");
        intro = json.optString("intro");
        rating = (float) json.optDouble("rating", 0);
        // Only is_finish == 1 counts as finished; a missing key reads as 0.
        finished = (json.optInt("is_finish") == 1);
        duration = json.optString("duration");
        pubtime = json.optString("pubtime");
        hot = json.optString("hot");
        seasonNum = json.optInt("season_num");
        curEpisode = json.optString("cur_episode");
        maxEpisode = json.optString("max_episode");

        // site_type 2 marks a special site. It must be set before parseSites runs below, because
        // parseSites renames the sites when this flag is true.
        specialSite = (json.optInt("site_type") == 2);

        bdhdUrl = json.optString("bdhd");

        if (specialSite) {
            Log.d(TAG, "---------> title=" + title);
            Log.d(TAG, "---------> bdhdUrl=" + bdhdUrl);
        }

        Log.d(TAG, "isFinish=" + finished);

        // Each of these arrays is replaced only when its key is present and holds a JSON array;
        // otherwise the previous array and the matching playInfo text stay as they were.
        if (json.has("actor")) {
            JSONArray arr = json.optJSONArray("actor");
            if (arr != null) {
                actors = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    actors[i] = arr.optString(i);
                }
                this.playInfo.actors = joinStrings(actors, ",");
            }
        }

        if (json.has("area")) {
            JSONArray arr = json.optJSONArray("area");
            if (arr != null) {
                areas = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    areas[i] = arr.optString(i);
                }
            }
        }

        if (json.has("director")) {
            JSONArray arr = json.optJSONArray("director");
            if (arr != null) {
                directors = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    directors[i] = arr.optString(i);
                }
                this.playInfo.directors = joinStrings(directors, ",");
            }
        }

        if (json.has("type")) {
            JSONArray arr = json.optJSONArray("type");
            if (arr != null) {
                types = new String[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    types[i] = arr.optString(i);
                }
                this.playInfo.types = joinStrings(types, ",");
            }
        }

        if (json.has("seasons")) {
            JSONArray arr = json.optJSONArray("seasons");
            if (arr != null) {
                seasons = new Season[arr.length()];
                for (int i = 0; i < arr.length(); ++i) {
                    seasons[i] = new Season(this, arr.optJSONObject(i));
                }
            }
        }

        // parseSites also calls setCurrentSite, so the current-site URL is ready for the category
        // 1 block below. The episode window is computed from the curEpisode just read, and the
        // season name from the seasons just built.
        parseSites(json);

        computeEpisodeCount();
        computeBeginEnd();

        resolveSeasonName();

        this.playInfo.imgUrl = imgUrl;
        // seasonName is appended directly with no separator and is "" when there are no seasons.
        // parseVideos builds episode names from this combined title, so parse must run before it.
        this.playInfo.title = title + seasonName;
        this.playInfo.curEpisode = curEpisode;
        this.playInfo.finished = finished;
        this.playInfo.rating = rating;

        // For category 1 the single current video is set up to play from the chosen site's URL.
        if (category == 1) {
            VideoItem2 playInfoTemp = this.playInfo.currentVideo;
            playInfoTemp.videoId = this.id;
            playInfoTemp.referer = this.getCurrentSiteUrlForPlay();
            playInfoTemp.name = title;
            playInfoTemp.type = 1;
            playInfoTemp.task = null;

            // 特殊站点改用类型6和bdhd地址
            if (specialSite) {
                // Switching playInfo.type to 6 also changes the type given to items built
                // later by parseVideos.
                playInfoTemp.type = 6;
                this.playInfo.type = 6;
                playInfoTemp.pageUrl = this.bdhdUrl;
                playInfoTemp.episode = "1";
            }

            this.playInfo.url = this.getCurrentSiteUrlForPlay();
        }
    }

    /**
     * 返回导演列表
     *
     * @return 返回用两个空格拼接的导演列表
     */
    public final String getDirectorsText() {
        // The three text getters join with two spaces for display, while parse stores comma-joined
        // copies in playInfo.
        return joinStrings(directors, "  ");
    }

    /**
     * 返回演员列表
     *
     * @return 返回用两个空格拼接的演员列表
     */
    public final String getActorsText() {
        return joinStrings(actors, "  ");
    }

    /**
     * 返回类型列表
     *
     * @return 返回用两个空格拼接的类型列表
     */
    public final String getTypesText() {
        return joinStrings(types, "  ");
    }

    /**
     * 把不定个字符串进行拼接
     *
     * @param args    不定个字符串
     * @param divider 拼接字符串使用的连接字符
     * @return 返回用divider进行拼接的字符
     */
    private static String joinStrings(String[] args, String divider) {
        // A null or empty array yields "". Otherwise a divider is appended after every item and
        // the last one is cut off: ["a","b"] with "," builds "a,b," and returns "a,b".
        if (args == null || args.length == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; ++i) {
            builder.append(args[i]);
            builder.append(divider);
        }
        return builder.subSequence(0, builder.length() - divider.length()).toString();
    }

    /**
     * 获取当前的分类类别
     *
     * @return 返回分类类别
     */
    public final int getCategory() {
        return category;
    }

    /**
     * 获取当前剧集
     */
    public final String getCurEpisode() {
        return curEpisode;
    }

    /**
     * 电视剧、动漫有多少集
     */
    public final String getMaxEpisode() {
        return maxEpisode;
    }

    public final boolean isSpecialSite() {
        return specialSite;
    }

    public final String getBdhdUrl() {
        return bdhdUrl;
    }

    /**
     * 设置当前年份.
     * */
    public final void setYear(String year) {
        // Null becomes "", so getYear never returns null after this call, and playInfo.year always
        // matches.
        this.year = null == year ? "" : year;
        this.playInfo.year = this.year;
    }

    /**
     * 获取当前年份.
     *
     * @return Return the year.
     * */
    public final String getYear() {
        return this.year;
    }

    /**
     * 获取所有年份.
     *
     * @return Return the array of year.
     * */
    public final String[] getYears() {
        return this.years;
    }

    /**
     * Returns the URL cached by the last setCurrentSite, whereas getCurrentSiteUrl reads the site
     * list at the time of the call.
     */
    public final String getSiteUrl() {
        return this.currentSiteUrl;
    }

    /**
     * 解析videos中的剧集信息
     *
     * @param json 被解析的某剧集videos的JSON信息
     */

    public final void parseVideos(JSONObject json) throws JSONException {
        // A missing or empty "videos" array throws before anything is built, so the episode list
        // already in playInfo stays untouched.
        JSONArray arr = json.optJSONArray("videos");
        if (arr == null || arr.length() == 0) {
            throw new JSONException("list is null !");
        }

        List videos = new ArrayList();

        for (int i = 0; i < arr.length(); ++i) {
            JSONObject object;

            // 类别3按原顺序，其它类别未完结时反序
            if (category == 3) {
                object = arr.getJSONObject(i);
            } else {
                if (finished) {
                    object = arr.getJSONObject(i);
                } else {
                    // Reversed read: with 3 entries, i = 0 takes entry 2 and i = 2 takes entry 0.
                    object = arr.getJSONObject(arr.length() - 1 - i);
                }
            }


            // With false the factory builds a VideoItem2.
            MediaItem playItem = PlayItemFactory.createItem(false);
            VideoItem2 video = playItem.asVideo();

            video.episode = object.optString("episode");
            String url = object.optString("url");
            video.extraInfo = object.optString("img_url");
            video.referer = UrlUtils.toReferer(url);
            String tvid = object.optString("tvid");
            // A missing tvid or "0" is stored as null, the same rule setCurrentSite applies.
            if (tvid.length() == 0 || "0".equals(tvid)) {
                video.setTvid(null);
            } else {
                video.setTvid(tvid);
            }
            video.name = this.playInfo.title + video.episode;

            // Type 3 items use the entry's "title" plus the season name as the subtitle; all other
            // types use the episode text.
            if (this.playInfo.type == 3) {
                String issue = object.optString("title");
                video.subtitle = issue + this.seasonName;
            } else {
                video.subtitle = video.episode;
            }

            video.checked = (object.optInt("is_play") == 1);
            video.task = this.playInfo;
            // The type may be 6 here if parse switched a special site.
            video.type = this.playInfo.type;
            video.videoId = this.playInfo.id;
            videos.add(video);
        }
        // ascending is true exactly when the loop kept the source order, that is for category 3 or
        // a finished show.
        this.playInfo.ascending = (category == 3) || finished;
        this.playInfo.setVideos(videos);
    }

    /**
     * 解析网站列表
     *
     * @param json 被解析的某剧集的JSON信息
     */
    public final void parseSites(JSONObject json) {
        // Nothing changes unless "sites" is present, and the list is cleared only when the value
        // is a JSON array.
        if (json.has("sites")) {
            JSONArray arr = json.optJSONArray("sites");
            if (arr != null) {
                sites.clear();
                // For a special site, every site is renamed to a label from the string resources
                // plus a running number starting at 1, giving label1, label2 and so on.
                int specialSiteCount = 1;

                for (int i = 0; i < arr.length(); ++i) {
                    SiteInfo site = new SiteInfo(arr.optJSONObject(i));
                    if (specialSite) {
                        String yingyinStr = VideoApplication.getInstance().getResources().getString(R.string.yingyin_site);
                        site.siteName = yingyinStr + specialSiteCount;
                        specialSiteCount++;
                    }
                    sites.add(site);
                }
            }
            // Keeps an index chosen earlier, otherwise selects the first site. This runs whenever
            // the key exists, so the URLs and tvid are refreshed from the new list.
            setCurrentSite(currentSite != -1 ? currentSite : 0);
        }
    }

    /**
     * Looks for the incoming site whose URL equals the current site's URL and makes its
     * max_episode the new curEpisode, then recomputes the segment count and window. Without a
     * match or with an empty value, nothing changes.
     */
    public final void updateMaxEpisode(JSONObject json) {
        String max = null;

        Log.d(TAG, "cursiteUrl=" + getCurrentSiteUrl());
        if (json.has("sites")) {
            JSONArray arr = json.optJSONArray("sites");
            if (arr != null) {
                for (int i = 0; i < arr.length(); ++i) {
                    SiteInfo site = new SiteInfo(arr.optJSONObject(i));
                    Log.d(TAG, "site.url=" + site.siteUrl);
                    if (site.siteUrl.equals(getCurrentSiteUrl())) {
                        max = site.maxEpisode;
                        Log.d(TAG, "site=" + getCurrentSiteUrl() + ", max=" + max);
                        break;
                    }
                }
            }
            if (!StringUtils2.isEmpty(max)) {
                this.curEpisode = max;
                computeEpisodeCount();
                computeBeginEnd();
            }
        }
    }

    private ArrayList sites = new ArrayList();


    private String[] years = null;
    private String year = "";

    private int beginEpisode = 0; // 当前分段的起始集
    private int endEpisode = 60;   // 当前分段的结束集

    private int episodeCount = 1; // 按60集分段的段数

    private String seasonName = "";

    /**
     * One play record is created per object and mutated in place by every parse, setter and reset;
     * it is never replaced.
     */
    private Album playInfo = new Album();


    /**
     * 解析年份列表，仅类别3
     * */
    public final void parseYears(JSONObject json) {

        // Only category 3 reads years, so for other categories years stays null.
        if (3 == category && json.has("years"))  {
            JSONArray arr = json.optJSONArray("years");
            if (arr != null) {
                years = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    years[i] = arr.optString(i);
                }
                // 默认设置第一个：
                if (years.length > 0 && StringUtils2.isEmpty(this.year)) {
                    setYear(years[0]);
                }
            }
        }
    }


    /**
     * 数据重置
     */
    public final void reset() {
        // Sets curEpisode and maxEpisode to "0", not "". id, title, seasons, currentSite and
        // playInfo's other fields are kept.
        this.playInfo.videos.clear();
        sites.clear();
        this.directors = null;
        this.types = null;
        this.actors = null;
        this.areas = null;
        this.beginEpisode = 0;
        this.endEpisode = 60;
        this.curEpisode = "0";
        this.maxEpisode = "0";
    }
}
