package com.baidu.video.model.movie;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import unnamed.TicketPickDataCreator;

/**
 * The show a user picked for buying tickets: who (account uid and bound phone), which cinema,
 * movie and show. The ticket page is opened with getParams() as its query.
 */
public class TicketPickData implements Parcelable {
	public static final Parcelable.Creator<TicketPickData> CREATOR = new TicketPickDataCreator();

	private FilmTimes filmTimes;
	private String lbsUid = "";
	private String movieId = "";
	private String seqNo = "";
	private String cinemaId = "";
	private String date = "";
	private String time = "";
	private String phone = "";
	private String movieName = "";

	public TicketPickData() {
	}

	public TicketPickData(Parcel parcel) {
		filmTimes = (FilmTimes) parcel.readParcelable(FilmTimes.class.getClassLoader());
		lbsUid = parcel.readString();
		movieId = parcel.readString();
		seqNo = parcel.readString();
		cinemaId = parcel.readString();
		date = parcel.readString();
		time = parcel.readString();
		phone = parcel.readString();
		movieName = parcel.readString();
	}

	public final void setFilmTimes(FilmTimes filmTimes) {
		this.filmTimes = filmTimes;
	}

	public final void setLbsUid(String lbsUid) {
		this.lbsUid = lbsUid;
	}

	public final void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public final void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public final void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	/** The ticket page's title: the movie's name. */
	public final String getTitle() {
		return movieName;
	}

	/** The ticket page's query: the picked show and the buyer. */
	public final List<NameValuePair> getParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", lbsUid));
		params.add(new BasicNameValuePair("cinema_id", cinemaId));
		params.add(new BasicNameValuePair("movie_id", movieId));
		params.add(new BasicNameValuePair("seq_no", seqNo));
		params.add(new BasicNameValuePair("date", date));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("phone", phone));
		return params;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(filmTimes, flags);
		parcel.writeString(lbsUid);
		parcel.writeString(movieId);
		parcel.writeString(seqNo);
		parcel.writeString(cinemaId);
		parcel.writeString(date);
		parcel.writeString(time);
		parcel.writeString(phone);
		parcel.writeString(movieName);
	}
}
