/*
 * Keeps the one in-memory set of album records behind watch history and favorites, and sends every
 * change to the database through AppDbWriter. getInstance creates the instance lazily and loads it
 * with reload, which reads all records from AppDatabase and splits them into historyList and
 * favoriteList by their inHistory and inFavorites flags. save, setFavorite, removeFromHistory and
 * removeFavorite each look up an existing record first: by currentVideo.referer for local albums,
 * by id otherwise. They then change flags and write Add, Update or Delete. fetchEpisodes hands
 * episode loading to AlbumResultCallback, and reportTasks tracks the report tasks started from
 * save.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBWriter.Action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumManager {
    private static final String TAG = AlbumManager.class.getSimpleName();

    /**
     * Full record list from AppDatabase. reload replaces it with a fresh read, and it is the only
     * list the find methods search.
     */
    private List records = new ArrayList();
    
    private List unusedList = new ArrayList();
    
    /**
     * Both lists are built by reload from records. An album with both flags set sits in both
     * lists.
     */
    private List historyList = new ArrayList();
    private List favoriteList = new ArrayList();
    
    private static AlbumManager instance = null;
    

    /**
     * Limit checked by save against historyList as it stood before that save, because the list is
     * rebuilt only at the end of save.
     */
    private final int maxHistorySize = 60;
    
    private AlbumManager() {
    }

    /**
     * Synchronized so that concurrent first callers share one instance. The first call also runs
     * reload, so it reads the database on the calling thread.
     */
    public static synchronized AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
            instance.reload();
        }
        return instance;
    }

    /**
     * Marks as watched
     * 
     * @param task  The dirty task
     */
    public final void save(Album task) {
            // Reports only when the radar is on (server and user) and the video type is 6.
            if (((ConfigManager) ConfigManagerProvider.getConfigManager(VideoApplication.getInstance().getApplicationContext())).isRadarEnabled()) {
        if (task.currentVideo.type == 6) {
        	Log.w("Scheduler", "Start send report...");
        	new ReportTask(this, task).execute();
        }
            }
        // Local albums are matched by the referer of their current video, and others by album id,
        // so a local task must have a non-null currentVideo.
        Album candidate = null;
        if (task.isLocal()) {
        	candidate = findBySourceId(task.currentVideo.referer);
        }
        else {
            candidate = findByAlbumId(task.id);
        }
        // An existing record takes over the task's current video and type and is marked as in
        // history. The passed task object is not changed in this branch.
        if (null != candidate) {
            candidate.dirty = false;
            candidate.currentVideo = task.currentVideo;
            candidate.type = task.type;
            candidate.inHistory = true;
            
            AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Update);
        } else {
            task.inHistory = true;
            if (! task.isLocal()) {
            	VideoItem2 info = task.currentVideo;
            	if (info != null) {
            	// For types 2, 3 and 4 the video name becomes the album title followed by the
            	// episode, so title "Show" and episode "12" give "Show12". An empty title leaves
            	// the name as it is.
            	switch (info.type) {
            	case 2:
            	case 3:
            	case 4:
            		if (! "".equals(task.title)) {
            			info.name = task.title + info.episode;
            		}
            		break;
            	}
            	}
            }

            records.add(task);
            AppDbWriter.getInstance().writeWatchHistory(task, Action.Add);
        }

        records = AppDatabase.getInstance().getWatchHistory();

        // With 60 entries from the previous reload, the entry at index 59 loses its history flag.
        // It is updated if it is also a favorite and deleted otherwise.
        if (historyList.size() >= maxHistorySize) {
        	Album toRemove = (Album)historyList.get(historyList.size() - 1);
        	toRemove.inHistory = false;
        	if (toRemove.inFavorites) {
        		AppDbWriter.getInstance().writeWatchHistory(toRemove, Action.Update);
        	} else {
        		AppDbWriter.getInstance().writeWatchHistory(toRemove, Action.Delete);
        	}
        }
        
        // Rebuilds historyList and favoriteList so that the saved entry and any trimmed one show
        // up in both lists.
        reload();
    }
    
    /**
     * Removes a task from the watch history
     * 
     * @param task  The task
     */
    public final void removeFromHistory(Album task) {
    	Album candidate = null;
        if (task.isLocal()) {
            candidate = findBySourceId(task.currentVideo.referer);
        }
        else {
            candidate = findByAlbumId(task.id);
        }
        // Only proceeds when task.inHistory is set. The history flag is cleared on both task and
        // candidate, while the list removal and database write use candidate.
        if (null != candidate && task.inHistory) {
            task.inHistory = false;
            candidate.inHistory = false;

        	// The lists are edited in place here instead of through reload, so callers of
        	// getHistory see the change without a database read.
        	historyList.remove(candidate);
    		// A favorite keeps its row and stays in records, with only the history flag cleared
    		// through Update. Anything else is dropped from records and deleted.
    		if (! candidate.inFavorites) {
            	records.remove(candidate);
            	
            	AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Delete);
    		} else {
        		AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Update);
    		}
        }
    }
    
    /**
     * remove an task from favorites
     */
    public final void removeFavorite(Album task) {
    	Album candidate = null;
        if (task.isLocal()) {
            candidate = findBySourceId(task.currentVideo.referer);
        }
        else {
            candidate = findByAlbumId(task.id);
        }

        // task.inFavorites is cleared on the passed object. candidate keeps its flag until the
        // in-history branch below clears it.
        if (null != candidate) {
            Log.d(TAG, "removeFavoriteAlbum.id" + task.id);
            task.inFavorites = false;

            favoriteList.remove(candidate);
            
            // A record not in history is deleted outright. One still in history is deleted and
            // then added again with inFavorites false, so it stays in records and historyList.
            if (! candidate.inHistory) {
            	records.remove(candidate);
            	
            	AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Delete);
            	Log.d(TAG, "removeFavoriteAlbum.Delete");
            } else {
            	AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Delete);
            	candidate.inFavorites = false;
        		AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Add);
            	
            	Log.d(TAG, "removeFavoriteAlbum.Update");
            }
        }
    }
    
    /**
     * Find an task by albumId
     * 
     * @param albumId  The albumId 
     * 
     * @return  The task
     */
    public final Album findByAlbumId(String albumId) {
        // Null and empty ids return null without scanning.
        if (albumId == null) {
            return null;
        }
        if ("".equals(albumId)) {
            return null;
        }
        
        // Linear scan that returns the first record whose id equals albumId. Every record's id
        // must be non-null.
        Iterator it = records.iterator();

        while (it.hasNext()) {
            Album tmp = (Album) it.next();
            if (tmp.id.equals(albumId))
                return tmp;
        }

        return null;
    }

    /**
     * Find an task by title
     * 
     * @param title  The title
     * 
     * @return  The task
     */
    public final Album findByTitle(String title) {
        // Returns the first record with an equal title. A null title matches nothing as long as
        // every record title is non-null.
        Iterator it = records.iterator();

        while (it.hasNext()) {
            Album tmp = (Album) it.next();
            if (tmp.title.equals(title))
                return tmp;
        }

        return null;
    }
    
    
    /**
     * Find an task by sourceid
     * 
     * @param sourceId  The source id
     * 
     * @return  The task
     */
    public final Album findBySourceId(String sourceId) {
    	Iterator it = records.iterator();
        while (it.hasNext()) {
            Album tmp = (Album) it.next();

            // Records without a current video or referer are skipped, so a null sourceId never
            // matches.
            if ((tmp.currentVideo != null) && (tmp.currentVideo.referer != null) 
            		&& tmp.currentVideo.referer.equals(sourceId)) {
                return tmp;
            }
        }
        
        return null;
    }
    
    /**
     * Replaces records with a fresh database read and rebuilds both lists in database order. The
     * lists are cleared and refilled in place, so references already returned by getHistory and
     * getFavorites stay current.
     */
    private void reload() {
        records = AppDatabase.getInstance().getWatchHistory();
        favoriteList.clear();
        historyList.clear();
        
        Iterator iter = records.iterator();
        while (iter.hasNext()) {
            Album t = (Album)(iter.next());
            if (t.inFavorites) {
                favoriteList.add(t);
                
                Log.d(TAG, "refresh.favorite.id=" + t.id);
            }
            if (t.inHistory) {
                historyList.add(t);
            }
        }
    }
    
    /**
     * Returns the live list itself. It changes on the next reload or removal.
     */
    public final List getHistory() {
        return historyList;
    }
    
    public final List getFavorites() {
        return favoriteList;
    }
    
    /**
     * Add to favorites
     * 
     * @param task      The task
     */
    public final void setFavorite(Album task) {
        Log.d(TAG, "setFavorite.value.id=" + task.id);

        Album candidate = null;
        if (task.isLocal()) {
            candidate = findBySourceId(task.currentVideo.referer);
        }
        else {
            candidate = findByAlbumId(task.id);
        }
        // An existing record that is not yet a favorite gets the flag plus the task's progress,
        // duration and image. task.id is then set to the record's id. An existing favorite is left
        // unchanged.
        if (null != candidate) {
        	if (! candidate.inFavorites) {
	            candidate.inFavorites = true;
	           
	            candidate.progress = task.progress;
	            candidate.duration = task.duration;
	            candidate.imgUrl = task.imgUrl;
	            
	            AppDbWriter.getInstance().writeWatchHistory(candidate, Action.Update);
				task.id = candidate.id;
        	}
        } else {
            // A new album is stored as a favorite only. After reload it appears in favoriteList
            // but not in historyList.
            task.inFavorites = true;
            task.inHistory = false;
            Log.d(TAG, "setFavorite.Add");

            AppDbWriter.getInstance().writeWatchHistory(task, Action.Add);
        } 
        
        Log.d(TAG, "setFavorite.id=" + task.id);
        
        reload();
    }

    /**
     * Fetches episodes from server
     * 
     * @param task  The related task
     */
    public final void fetchEpisodes(Album task) {
    	// Runs only while episodesLoaded is unset. The url template is chosen by album type and
    	// filled with id, site and episode count in that order.
    	if (! task.episodesLoaded) {
    		String uri = String.format(Constants.getDetailUrl(task.type),
    				task.id, task.site, task.episodeCount);
    		HttpFetcher fetcher = new HttpFetcher();
		    fetcher.fetch(uri, new AlbumResultCallback(this, task));
		}
    }
    
    // Pending report tasks and the callback that removes them once finished
    ReportCallback taskCallback = new TaskListener(this);
    /**
     * Shared with ReportTask and TaskListener, which both lock on this list before changing it.
     */
    ArrayList reportTasks = new ArrayList();
}
