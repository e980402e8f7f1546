package unnamed;

/**
 * The album table: the albums of the watch history and the favourites. WatchHistoryDao reads and
 * writes its rows; the video_* columns hold the album's current video
 * (video_definition: its definition, VideoItem2.videoType).
 */
class AlbumTable {
	static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s REAL, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT, %s INTEGER)",
			new Object[] {
					"album", "_ID", "id", "title", "type", "source_type", "img_url", "refer", "url",
					"site", "year", "actors", "directors", "types", "cur_episode", "episode_count",
					"rating", "finished", "progress", "duration", "in_history", "in_favorites",
					"video_id", "video_name", "video_referer", "video_page_url", "video_episode",
					"video_type", "video_position", "video_tvid", "video_definition" });
}
