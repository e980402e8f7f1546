/*
 * Keeps collected albums as AlbumManager favorites. setCollected adds or removes an album and
 * posts a collect-update event on EventBus2, while getCollected and isCollected read the favorites
 * back. Each constructor call bumps a static counter, and the new object becomes the static
 * instance only when that slot is empty; reset() clears both. The three data methods synchronize
 * on the instance.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.video.event.EventId;

import java.util.List;

public class CollectManagerImpl implements CollectManager {
    private static final String TAG = CollectManagerImpl.class.getSimpleName();
    private Context context = null;

    private static CollectManagerImpl instance = null;

    private static volatile int instanceCount = 0;

    CollectManagerImpl(Context context) {
        this.context = context;
        synchronized (this) {
            if (instance == null) {
                instance = this;
            }
        }
        instanceCount++;
    }

    public static Resettable getInstance() {
        return instance;
    }

    @Override
    public final synchronized List getCollected() {
        return AlbumManager.getInstance().getFavorites();
    }

    @Override
    public final synchronized boolean setCollected(Album album, boolean isCollected) {
        boolean ret = false;
        if(album == null) {
            return false;
        }

        Log.d(TAG, "setCollect...img:" + album.imgUrl);
        if (isCollected) {
            AlbumManager.getInstance().setFavorite(album);
        } else {
            AlbumManager.getInstance().removeFavorite(album);
        }

        EventBus2.getInstance().post(EventId.eCollectUpdate, null);
        ret = true;
        return ret;
    }

    @Override
    public final synchronized boolean isCollected(Album album) {
        boolean ret = false;
        if(album != null) {
            // Looks the stored record up by id, so false comes back both when no record exists and
            // when the record is not marked inFavorites.
            Album albuminfo = AlbumManager.getInstance().findByAlbumId(album.id);
            if(albuminfo != null) {
                ret = albuminfo.inFavorites;
            }
        }
        return ret;
    }

    @Override
    public final void reset() {
        instanceCount = 0;
        instance = null;
    }
}
