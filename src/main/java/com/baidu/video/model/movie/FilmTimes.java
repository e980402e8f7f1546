package com.baidu.video.model.movie;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.FilmTimesCreator;

/**
 * One show of a movie at a cinema: day, start time, hall, language, type (2D/3D...) and price.
 * The name is the show's group (the type filter of the day table); seqNo identifies the show when
 * a ticket is bought.
 */
public class FilmTimes implements Parcelable {
	public static final Parcelable.Creator CREATOR = new FilmTimesCreator();

	private String name = "";
	private String date = "";
	private String time = "";
	private String language = "";
	private String type = "";
	private String price = "";
	private String room = "";
	private String seqNo = "";

	public FilmTimes() {
	}

	public FilmTimes(Parcel parcel, byte unused) {
		name = parcel.readString();
		date = parcel.readString();
		time = parcel.readString();
		language = parcel.readString();
		type = parcel.readString();
		price = parcel.readString();
		room = parcel.readString();
		seqNo = parcel.readString();
	}

	/**
	 * Missing keys give empty strings.
	 */
	public static FilmTimes fromJson(JSONObject json) {
		FilmTimes times = new FilmTimes();
		times.name = json.optString("name");
		times.date = json.optString("date");
		times.time = json.optString("time");
		times.language = json.optString("language");
		times.type = json.optString("type");
		times.price = json.optString("price");
		times.room = json.optString("room");
		times.seqNo = json.optString("seq_no");
		return times;
	}

	public final String getName() {
		return name;
	}

	public final String getDate() {
		return date;
	}

	public final String getTime() {
		return time;
	}

	public final String getLanguage() {
		return language;
	}

	public final String getType() {
		return type;
	}

	public final String getPrice() {
		return price;
	}

	public final String getRoom() {
		return room;
	}

	public final String getSeqNo() {
		return seqNo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(date);
		parcel.writeString(time);
		parcel.writeString(language);
		parcel.writeString(type);
		parcel.writeString(price);
		parcel.writeString(room);
		parcel.writeString(seqNo);
	}
}
