package com.baidu.video.sniffer;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.video.util.Turple;

import java.util.ArrayList;
import java.util.List;

/**
 * What sniffing a web page found: the page, its own media url (playUrl, "" when the page lists
 * episodes instead), the playable episodes as Turple(episode page url, episode label), and every
 * url found (urls; empty when nothing was found).
 */
public class SmallSiteUrl implements Parcelable {
    private String pageUrl = "";
    private String playUrl = "";
    private String title = "";
    private final ArrayList<Turple> sniffedItems = new ArrayList<Turple>();
    private final ArrayList<String> urls = new ArrayList<String>();

    public SmallSiteUrl() {
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl == null ? "" : pageUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl == null ? "" : playUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public List getSniffedItems() {
        return sniffedItems;
    }

    public List getUrls() {
        return urls;
    }

    /** Adds a playable episode: its page and its label; the page counts as a url found. */
    public void addItem(String page, String label) {
        sniffedItems.add(new Turple(page, label));
        if (!urls.contains(page)) {
            urls.add(page);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pageUrl);
        out.writeString(playUrl);
        out.writeString(title);
        out.writeInt(sniffedItems.size());
        for (Turple item : sniffedItems) {
            out.writeString((String) item.getFirst());
            out.writeString((String) item.getSecond());
        }
        out.writeStringList(urls);
    }

    public static final Parcelable.Creator<SmallSiteUrl> CREATOR = new Parcelable.Creator<SmallSiteUrl>() {
        @Override
        public SmallSiteUrl createFromParcel(Parcel in) {
            SmallSiteUrl url = new SmallSiteUrl();
            url.pageUrl = in.readString();
            url.playUrl = in.readString();
            url.title = in.readString();
            for (int n = in.readInt(); n > 0; n--) {
                url.sniffedItems.add(new Turple(in.readString(), in.readString()));
            }
            in.readStringList(url.urls);
            return url;
        }

        @Override
        public SmallSiteUrl[] newArray(int size) {
            return new SmallSiteUrl[size];
        }
    };
}
