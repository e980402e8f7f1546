/*
 * Write-side access to the database. A lazily created singleton holds DbOpenHelper's writable
 * handle, and each method wraps one DAO call in a lock on DbOpenHelper.class, so writes serialize
 * with AppDatabase reads and with schema changes. Insert-based methods turn the DAO's row id into
 * a boolean by treating -1 as failure. Action-driven methods dispatch on DBWriter.Action. Several
 * methods also answer existence queries through the writable handle.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBWriter;

public final class AppDbWriter implements DBWriter {
	private static AppDbWriter instance = null;
	private SQLiteDatabase database = null;

	/**
	 * The constructor is public, so instances other than the shared one can be built. Each asks
	 * DbOpenHelper for its writable database.
	 */
	public AppDbWriter() {
		this.database = DbOpenHelper.getInstance(VideoApplication.getInstance())
				.getWritableDatabase();
	}

	public static AppDbWriter getInstance() {
		synchronized (DbOpenHelper.class) {
			if (instance == null) {
				instance = new AppDbWriter();
			}
			return instance;
		}
	}

	public final boolean hasBrowseHistory() {
		 synchronized (DbOpenHelper.class) {
		      return new SearchHistoryDao(this.database).hasAny();
		 }
	}

	public final boolean hasAddressHistory(String patter) {
		 synchronized (DbOpenHelper.class) {
		      return new AddressHistoryDao(this.database).contains(patter);
		 }
	}

	public final boolean hasHistoryRecord(BrowseHistoryRecord record) {
		 synchronized (DbOpenHelper.class) {
		      return new SearchHistoryDao(this.database).contains(record);
		 }
	}

	/**
	 * Add succeeds unless insert returns -1. Delete and Update ignore the DAO result and report
	 * true. Clear leaves the table untouched and reports false, as does any other action.
	 */
	public final boolean writeWatchHistory(Album album, DBWriter.Action action) {
		 synchronized (DbOpenHelper.class) {
		      boolean ret = true;
		      WatchHistoryDao dao = new WatchHistoryDao(this.database);

		      switch (action) {
		      case Add:
		        ret = dao.insert(album) != -1L;
		        break;
		      case Delete:
		        dao.delete(album);
		        break;
		      case Update:
		        dao.update(album);
		        break;
		      case Clear:
		        ret = false;
		        break;
		      default:
		        ret = false;
		        break;
		      }
		      return ret;
		 }
	}
	
	/**
	 * Same dispatch as writeWatchHistory, except that Clear empties the task table through
	 * dao.clear() and reports true.
	 */
	public final boolean writeVideoTask(CollectItem collect, DBWriter.Action action) {
		 synchronized (DbOpenHelper.class) {
		      boolean ret = true;
		      VideoTaskDao dao = new VideoTaskDao(this.database);
		      switch (action) {
		      case Add:
		        ret = dao.insert(collect) != -1L;
		        break;
		      case Delete:
		        dao.delete(collect);
		        break;
		      case Update:
		        dao.update(collect);
		        break;
		      case Clear:
		        dao.clear();
		        break;
		      default:
		        ret = false;
		        break;
		      }
		      return ret;
		 }
	}

	/**
	 * TaskCacheDao deletes any row for url before inserting, so this replaces the cached content.
	 * It reports false only when the insert returns -1.
	 */
	public final boolean putTaskCache(String url, String content) {
		 synchronized (DbOpenHelper.class) {
		      return new TaskCacheDao(this.database).putTaskCache(url, content) != -1L;
		 }
	}

	public final boolean hasAddressRecord(BrowseHistoryRecord record) {
		 synchronized (DbOpenHelper.class) {
		      return new AddressHistoryDao(this.database).hasRecord(record);
		 }
	}

	/**
	 * Inserts dir as a new row through addScanDir and returns whether the insert succeeded.
	 * Nothing here checks for duplicates, so two calls with the same dir store two rows.
	 */
	public final boolean hasScanDir(String dir) {
		 synchronized (DbOpenHelper.class) {
		      return new ScanDirDao(this.database).addScanDir(dir);
		 }
	}

	public final boolean clearNavigation() {
		synchronized (DbOpenHelper.class) {
			return new NavigationDao(this.database).clear();
		}
	}

	public final boolean writeNavigation(NavigationItem item) {
		synchronized (DbOpenHelper.class) {
			return new NavigationDao(this.database).insert(item);
		}
	}
	
	public final void removeMark(String markPath) {
		 synchronized (DbOpenHelper.class) {
		      new MarkDao(this.database).delete(markPath);
		 }
	}

	public final void deleteAddressRecord(String url) {
		synchronized (DbOpenHelper.class) {
			new AddressHistoryDao(this.database).delete(url);
		}
	}

	public final void clearBrowseHistory() {
		synchronized (DbOpenHelper.class) {
			new SearchHistoryDao(this.database).clear();
		}
	}
}
