/*
 * Tracks the item and album being played and keeps them in step with the stored records.
 * resolveItem and resolveTask replace incoming objects with stored ones from LocalRecordManager or
 * AlbumManager when a match exists. saveProgress copies the album's position and video type onto
 * the current item, and restoreProgress writes the item's progress back and posts a play-list
 * update event. nextItem and previousItem walk the local records or the album's videos around the
 * current item; local items use the records, and other items need a current album.
 */
package unnamed;

import com.baidu.video.event.EventId;

import java.util.Iterator;

public final class PlayListManager {
    private MediaItem currentItem = null;
    private Album currentTask = null;

    PlayListManager() {
    }

    /**
     * For a local item, a stored record with the same source URL replaces it so earlier progress
     * is reused; otherwise the given item becomes current.
     */
    public final MediaItem resolveItem(MediaItem item) {
        if(item.isLocal()) {
            CollectItem record;
            if((record = LocalRecordManager.getInstance().findRecord(item.getSource().getUrl())) != null) {
                this.currentItem = record;
                return this.currentItem;
            }
        }

        this.currentItem = item;
        return this.currentItem;
    }

    /**
     * Returns null for null. Otherwise it returns the stored album when one is found (local albums
     * by the current video's referer, others by id), or the given album when none is found.
     */
    public final Album resolveTask(Album task) {
        if(task == null) {
            return null;
        } else {
            Album stored;
            if(task.isLocal()) {
                stored = AlbumManager.getInstance().findBySourceId(task.currentVideo.referer);
                // A stored local album without a usable current video takes the incoming one.
                if(stored != null && (stored.currentVideo == null || stored.currentVideo.videoId == null)) {
                    stored.currentVideo = task.currentVideo;
                }
            } else {
                stored = AlbumManager.getInstance().findByAlbumId(task.id);
            }

            if(stored != null) {
                // The album changed since it was stored, so its video list must be loaded again.
                if(stored.episodeCount != task.episodeCount || stored.updateTime != task.updateTime) {
                    stored.episodesLoaded = false;
                    stored.episodeCount = task.episodeCount;
                    stored.updateTime = task.updateTime;
                    stored.videos.clear();
                }

                this.currentTask = stored;
            } else {
                this.currentTask = task;
            }

            return this.currentTask;
        }
    }

    /**
     * Once an album is set, currentItem is used without a null check, so both must be set.
     * Episodes are fetched first; if the album's current video is the current item, its position
     * is copied over. Non-local items also take the album's video type, and the item becomes the
     * album's current video.
     */
    public final void saveProgress() {
        if(this.currentTask != null) {
        	AlbumManager.getInstance().fetchEpisodes(this.currentTask);
            if(this.currentTask.currentVideo.isSameAs(this.currentItem)) {
                this.currentItem.position = this.currentTask.currentVideo.position;
            }

            if(!this.currentItem.isLocal()) {
            	VideoItem2 taskVideo = this.currentTask.currentVideo;
            	this.currentItem.asVideo().videoType = this.currentTask.currentVideo.videoType;
            }

            this.currentTask.currentVideo = this.currentItem.asVideo();
        }

    }

    /**
     * Local items are written back through LocalRecordManager. Other items need an album: its
     * current video takes the item's position and tvid, and then the album is saved. Both paths
     * post a play-list update; a non-local item with no album does nothing.
     */
    public final void restoreProgress() {
        if(this.currentItem != null) {
            if(this.currentItem.isLocal()) {
                LocalRecordManager.getInstance().update(this.currentItem.getSource());
                notifyPlayListUpdated();
            } else if(this.currentTask != null) {
            	this.currentTask.currentVideo.position = this.currentItem.position;
            	this.currentTask.currentVideo.setTvid(this.currentItem.asVideo().tvid);
            	AlbumManager.getInstance().save(this.currentTask);
                notifyPlayListUpdated();
            }
        }

    }

    /**
     * Returns the entry right after the one matching the current item. It returns null when there
     * is no current item, the match is last or absent, or a non-local item has no album. Example:
     * in [A, B, C] with current item B, matching B sets found and C is returned on the next step.
     */
    public final MediaItem nextItem() {
        if(this.currentItem != null) {
            Iterator iterator;
            boolean found;
            if(this.currentItem.isLocal()) {
                found = false;
                iterator = LocalRecordManager.getInstance().reload().iterator();

                while(iterator.hasNext()) {
                    CollectItem record = (CollectItem)iterator.next();
                    if(found) {
                        return record;
                    }

                    if(record.isSameAs(this.currentItem)) {
                        found = true;
                    }
                }
            } else if(this.currentTask != null) {
                found = false;
                iterator = this.currentTask.videos.iterator();

                while(iterator.hasNext()) {
                	VideoItem2 video = (VideoItem2)iterator.next();
                    if(found) {
                        return video;
                    }

                    if(video.isSameAs(this.currentItem)) {
                        found = true;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Keeps the last entry seen before the match, so in [A, B, C] with current item B it returns
     * A. It returns null for the first entry, for no match, or for a non-local item without an
     * album.
     */
    public final MediaItem previousItem() {
        if(this.currentItem != null) {
            MediaItem previous;
            if(this.currentItem.isLocal()) {
                previous = null;
                Iterator<CollectItem> records = LocalRecordManager.getInstance().reload().iterator();

                while(true) {
                    while(records.hasNext()) {
                        CollectItem record = records.next();
                        if(record.isSameAs(this.currentItem)) {
                            return previous;
                        }

                        previous = record;
                    }

                    return null;
                }
            }

            // Reached only for non-local items, because the local branch always returns.
            if(this.currentTask != null) {
                previous = null;
                Iterator<VideoItem2> videos = this.currentTask.videos.iterator();

                while(true) {
                    while(videos.hasNext()) {
                    	VideoItem2 video = videos.next();
                        if(!video.isSameAs(this.currentItem)) {
                            previous = video;
                            continue;
                        }

                        return previous;
                    }

                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Posts ePlayListUpdate with an empty Event on the shared event bus.
     */
    private static void notifyPlayListUpdated() {
    	EventBus2.getInstance().post(EventId.ePlayListUpdate, new Event());
    }
}
