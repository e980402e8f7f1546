/*
 * Read-side access to the app's SQLite database. A lazily created singleton takes one readable
 * handle from DbOpenHelper, and each query method builds a fresh DAO around that handle. Every
 * method locks on DbOpenHelper.class, the same monitor that AppDbWriter and DbOpenHelper use, so
 * within this process reads never interleave with writes or with schema creation.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.VideoApplication;

import java.util.ArrayList;
import java.util.List;

public final class AppDatabase {
	/**
	 * Created on the first getInstance call. Its constructor opens the database, so that first
	 * call may run onCreate or onUpgrade.
	 */
	private static AppDatabase instance = null;
	private SQLiteDatabase database = null;

	private AppDatabase() {
		this.database = DbOpenHelper.getInstance(VideoApplication.getInstance())
				.getReadableDatabase();
	}

	public static AppDatabase getInstance() {
		synchronized (DbOpenHelper.class) {
			if (instance == null) {
				instance = new AppDatabase();
			}

			return instance;
		}
	}

	public final List getSearchHistory() {
		synchronized (DbOpenHelper.class) {
			return new SearchHistoryDao(this.database).getAll();
		}
	}

	public final List getAddressHistory() {
		synchronized (DbOpenHelper.class) {
			return new AddressHistoryDao(database).getAll();
		}
	}

	public final int getHistoryCount() {
		synchronized (DbOpenHelper.class) {
		      return new SearchHistoryDao(this.database).count();
		}
	}

	public final List getWatchHistory() {
		synchronized (DbOpenHelper.class) {
			return new WatchHistoryDao(this.database).getAll();
		}
	}
	
	public final List getDownloadTasks() {
		 synchronized (DbOpenHelper.class) {
		      return new VideoTaskDao(this.database).getAll();
		 }
	}
	
	public final String getTaskCache(String url) {
		 synchronized (DbOpenHelper.class) {
		      return new TaskCacheDao(this.database).getTaskCache(url);
		 }
	}
	
	public final ArrayList getScanDirs() {
		 synchronized (DbOpenHelper.class) {
		      return new ScanDirDao(this.database).getScanDirs();
		 }
	}
	
	public final List getNavigationItems() {
		synchronized (DbOpenHelper.class) {
			return new NavigationDao(database).getAll();
		}
	}

	public final boolean hasMark(String markPath) {
		 synchronized (DbOpenHelper.class) {
		      // blank paths count as present; marks not found are purged
		      boolean hasMark = StringUtils3.isBlank(markPath) || new MarkDao(this.database).contains(markPath);
		      if (!hasMark) {
		    	  // The purge goes through the writer's getInstance and removeMark, which lock the
		    	  // same class monitor already held here. This works because Java monitors are
		    	  // reentrant.
		    	  AppDbWriter.getInstance().removeMark(markPath);
		      }
		      return hasMark;
		 }
	}
}
