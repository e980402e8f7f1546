/*
 * Holds the listing data for one video: the JSON constructor fills the fields from one server
 * record, create() builds a bare item from a title, link and image, and the Parcelable methods
 * copy a subset of the fields through a Parcel. writeToParcel and the private Parcel constructor
 * must keep the same field order, since a Parcel is read back by position. The getters only return
 * the stored values; sourceId is the only field with a setter.
 */
package com.baidu.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.SourceIdResolver;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.VideoInfoCreator;

public class VideoInfo implements Parcelable {
    private static final String TAG = VideoInfo.class.getSimpleName();
    /**
     * Starts at -1 and stays there for items from create() and for JSON records whose works_type
     * maps to kind 1, 2 or 3; only kind 0 records get an id from SourceIdResolver.
     */
    private int sourceId = -1;
    private int kind = 0;
    private int hot;
    private int playFilter;
    private float rating;
    private String title;
    private String tag;
    private String url;
    private String imgUrl;
    private String intro;
    private String update;
    private String duration;
    private String worksId;
    private boolean yingyin;

    public String toString() {
        return "id=" + this.worksId + ", title=" + this.title + ", url=" + this.url + ", imgUrl=" + this.imgUrl + ", update=" + this.update + ", duration=" + this.duration + ", rating=" + this.rating + ", playfilter=" + this.playFilter;
    }

    public final int getPlayFilter() {
        return this.playFilter;
    }

    public final void setSourceId(int paramInt) {
        this.sourceId = paramInt;
    }

    public final int getSourceId() {
        return this.sourceId;
    }

    public final boolean isYingyin() {
        return this.yingyin;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getUpdate() {
        return this.update;
    }

    public final float getRating() {
        return this.rating;
    }

    public final String getWorksId() {
        return this.worksId;
    }

    public final int getKind() {
        return this.kind;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven values in a fixed order that the private Parcel constructor reads back one for
     * one. tag, kind and yingyin are not written, so a copy rebuilt from a Parcel has tag null,
     * kind 0 and yingyin false whatever the source held.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.title);
        paramParcel.writeInt(this.sourceId);
        paramParcel.writeString(this.url);
        paramParcel.writeString(this.imgUrl);
        paramParcel.writeString(this.intro);
        paramParcel.writeInt(this.hot);
        paramParcel.writeString(this.update);
        paramParcel.writeString(this.duration);
        paramParcel.writeFloat(this.rating);
        paramParcel.writeString(this.worksId);
        paramParcel.writeInt(this.playFilter);
    }

    public VideoInfo() {

    }

    public VideoInfo(JSONObject paramJSONObject) {
        this.title = paramJSONObject.optString("title");
        this.tag = paramJSONObject.optString("tag").trim();
        this.url = paramJSONObject.optString("url");
        this.imgUrl = paramJSONObject.optString("img_url");
        // When img_url is missing or empty, the imgh_url value is used instead; if both are
        // absent, imgUrl ends up as the empty string optString returns.
        if (StringUtils2.isEmpty(this.imgUrl)) {
            this.imgUrl = paramJSONObject.optString("imgh_url");
        }
        this.intro = paramJSONObject.optString("intro");
        this.hot = paramJSONObject.optInt("hot");
        this.update = paramJSONObject.optString("update");
        this.duration = paramJSONObject.optString("duration");
        // The JSON value is divided by ten: a rating of 85 becomes 8.5f, and a missing rating
        // gives 0.
        this.rating = ((float) paramJSONObject.optDouble("rating", 0.0D) / 10.0F);
        this.worksId = paramJSONObject.optString("works_id");
        // yingyin is true when either is_yingyin or terminal_type equals 1; a missing key reads as
        // 0 through optInt.
        if (paramJSONObject.optInt("is_yingyin") == 1) {
            this.yingyin = true;
        } else {
            if (paramJSONObject.optInt("terminal_type") == 1) {
                this.yingyin = true;
            } else {
                this.yingyin = false;
            }
        }
        // A missing works_type reads as the empty string, which takes the last branch: kind 0,
        // with that string handed to SourceIdResolver.parseId.
        String str = paramJSONObject.optString("works_type");
        if (str.equals("browser")) {
            this.kind = 1;
        } else if (str.equals("player") || str.equals("short")) {
            this.kind = 2;
        } else if (str.equals("channel")) {
            this.kind = 3;
        } else {
            this.kind = 0;
            this.sourceId = SourceIdResolver.parseId(str, true);
        }
        this.playFilter = StringUtils.parsePlayFilter(paramJSONObject.optString(
                "play_filter"));
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding a field means adding
     * it at the same position in both methods.
     */
    private VideoInfo(Parcel paramParcel) {
        title = paramParcel.readString();
        sourceId = paramParcel.readInt();
        url = paramParcel.readString();
        imgUrl = paramParcel.readString();
        intro = paramParcel.readString();
        hot = paramParcel.readInt();
        update = paramParcel.readString();
        duration = paramParcel.readString();
        rating = paramParcel.readFloat();
        worksId = paramParcel.readString();
        playFilter = paramParcel.readInt();
    }

    /**
     * The byte argument is ignored; this constructor only gives outside code a way to reach the
     * private Parcel constructor.
     */
    public VideoInfo(Parcel paramParcel, byte unused) {
        this(paramParcel);
    }

    /**
     * Sets only title, url and imgUrl; every other field keeps its default, so sourceId is -1,
     * kind is 0 and tag is null.
     */
    public static VideoInfo create(String title2, String url2, String imgUrl2) {
        VideoInfo video = new VideoInfo();
        video.title = title2;
        video.url = url2;
        video.imgUrl = imgUrl2;
        return video;
    }

    public static final Parcelable.Creator CREATOR = new VideoInfoCreator();

}
