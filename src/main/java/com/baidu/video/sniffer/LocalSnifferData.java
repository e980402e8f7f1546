/*
 * Holds a sniffed link's url and title and flattens them into a Parcel, writing url first and then
 * title; the Parcel constructor must read them back in that same order.
 */
package com.baidu.video.sniffer;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LocalSnifferDataCreator;

public class LocalSnifferData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new
            LocalSnifferDataCreator();
    public String url;
    public String title;

    public LocalSnifferData(String url, String title) {
        this.url = url;
        this.title = title;
    }

    private LocalSnifferData(Parcel in) {
        url = in.readString();
        title = in.readString();
    }

    /**
     * Lets code outside this class build an instance from a Parcel; the byte argument is ignored.
     */
    public LocalSnifferData(Parcel in, byte b) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(title);
    }
}
