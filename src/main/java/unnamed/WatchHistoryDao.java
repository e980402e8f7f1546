package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of the watch history and the favourites (AlbumManager keeps both lists), newest
 * first. Rows are found by their row id, since an update may change the album's id.
 */
class WatchHistoryDao {
	static final String CREATE_SQL = AlbumTable.CREATE_SQL;
	private static final String[] COLUMNS = {
			"_ID", "id", "title", "type", "source_type", "img_url", "refer", "url", "site", "year",
			"actors", "directors", "types", "cur_episode", "episode_count", "rating", "finished",
			"progress", "duration", "in_history", "in_favorites", "video_id", "video_name",
			"video_referer", "video_page_url", "video_episode", "video_type", "video_position",
			"video_tvid", "video_definition" };
	private SQLiteDatabase database = null;

	public WatchHistoryDao(SQLiteDatabase db) {
		this.database = db;
	}

	public final List<Album> getAll() {
		List<Album> albums = new ArrayList<Album>();
		Cursor cursor = null;
		try {
			cursor = this.database.query("album", COLUMNS, null, null, null, null, "_ID desc");
			while (cursor.moveToNext()) {
				Album album = new Album();
				album.rowId = cursor.getLong(0);
				album.id = cursor.getString(1);
				album.title = cursor.getString(2);
				album.type = cursor.getInt(3);
				album.sourceType = cursor.getInt(4);
				album.imgUrl = cursor.getString(5);
				album.refer = cursor.getString(6);
				album.url = cursor.getString(7);
				album.site = cursor.getString(8);
				album.year = cursor.getString(9);
				album.actors = cursor.getString(10);
				album.directors = cursor.getString(11);
				album.types = cursor.getString(12);
				album.curEpisode = cursor.getString(13);
				album.episodeCount = cursor.getInt(14);
				album.rating = cursor.getFloat(15);
				album.finished = cursor.getInt(16) != 0;
				album.progress = cursor.getInt(17);
				album.duration = cursor.getInt(18);
				album.inHistory = cursor.getInt(19) != 0;
				album.inFavorites = cursor.getInt(20) != 0;
				VideoItem2 video = album.currentVideo;
				video.videoId = cursor.getString(21);
				video.name = cursor.getString(22);
				video.referer = cursor.getString(23);
				video.pageUrl = cursor.getString(24);
				video.episode = cursor.getString(25);
				video.type = cursor.getInt(26);
				video.position = cursor.getInt(27);
				video.tvid = cursor.getString(28);
				video.videoType = cursor.getInt(29);
				video.task = album;
				albums.add(album);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return albums;
	}

	/**
	 * Returns the new row id, or -1 if the insert fails.
	 */
	public final long insert(Album album) {
		album.rowId = this.database.insert("album", null, toValues(album));
		return album.rowId;
	}

	public final void update(Album album) {
		this.database.update("album", toValues(album), "_ID=?",
				new String[] { String.valueOf(album.rowId) });
	}

	public final void delete(Album album) {
		this.database.delete("album", "_ID=?", new String[] { String.valueOf(album.rowId) });
	}

	private static ContentValues toValues(Album album) {
		ContentValues values = new ContentValues();
		values.put("id", album.id);
		values.put("title", album.title);
		values.put("type", album.type);
		values.put("source_type", album.sourceType);
		values.put("img_url", album.imgUrl);
		values.put("refer", album.refer);
		values.put("url", album.url);
		values.put("site", album.site);
		values.put("year", album.year);
		values.put("actors", album.actors);
		values.put("directors", album.directors);
		values.put("types", album.types);
		values.put("cur_episode", album.curEpisode);
		values.put("episode_count", album.episodeCount);
		values.put("rating", album.rating);
		values.put("finished", album.finished);
		values.put("progress", album.progress);
		values.put("duration", album.duration);
		values.put("in_history", album.inHistory);
		values.put("in_favorites", album.inFavorites);
		VideoItem2 video = album.currentVideo;
		if (video != null) {
			values.put("video_id", video.videoId);
			values.put("video_name", video.name);
			values.put("video_referer", video.referer);
			values.put("video_page_url", video.pageUrl);
			values.put("video_episode", video.episode);
			values.put("video_type", video.type);
			values.put("video_position", video.position);
			values.put("video_tvid", video.tvid);
			values.put("video_definition", video.videoType);
		}
		return values;
	}
}
