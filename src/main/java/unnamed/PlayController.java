package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.TestPlayer;
import com.baidu.video.player.TopBar;

/**
 * TestPlayer's controller. handleIntent reads back the album and item PlayerLauncher bundled and
 * starts the session (PlayerManager); PlayActionHandler turns the session's steps into an engine
 * (VideoPlayer or CyberPlayerController) and PlayerEventHandler turns the engine's events into the
 * screen's state. The bars, popups and error view act through the OnControlOperateListener side.
 * Positions are in the engine's unit (seconds for VideoPlayer).
 */
public final class PlayController implements OnControlOperateListener {
    public PlayerUiController view;
    public PlayerManager session;
    public PlayEngine engine = null;
    PlayerCallback3 callback;

    public PlayController(PlayerUiController view) {
        this.view = view;
        this.callback = new PlayerEventHandler(this);
        this.session = new PlayerManager(new PlayActionHandler(this));
    }

    public final void handleIntent(Intent intent) {
        MediaItem item = MediaItem.fromBundle(intent.getBundleExtra("video"));
        session.play(item, toAlbum(intent.getBundleExtra("album")));
    }

    /** The album as PlayerLauncher bundled it; null stays null. */
    private static Album toAlbum(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Album album = new Album();
        album.id = bundle.getString("id");
        album.refer = bundle.getString("refer");
        album.title = bundle.getString("listname");
        album.imgUrl = bundle.getString("image");
        album.rating = bundle.getFloat("rating");
        album.site = bundle.getString("site");
        album.year = bundle.getString("year");
        album.type = bundle.getInt("type");
        MediaItem current = MediaItem.fromBundle(bundle.getBundle("current"));
        if (current != null && !current.isLocal()) {
            album.currentVideo = current.asVideo();
        }
        album.curEpisode = bundle.getString("newest");
        album.hasNew = bundle.getBoolean("havenew");
        album.finished = bundle.getBoolean("isfinish");
        album.push = bundle.getBoolean("push");
        album.inHistory = bundle.getBoolean("inHistoryList");
        album.inFavorites = bundle.getBoolean("favorite");
        return album;
    }

    public final MediaItem getCurrentVideo() {
        return session != null ? session.currentRequest : null;
    }

    public final Album getCurrentAlbum() {
        return session != null ? session.currentOptions : null;
    }

    /** The playing item as a remote video; null for a local file. */
    public final VideoItem2 getCurrentSource() {
        MediaItem item = getCurrentVideo();
        return item != null ? item.asVideo() : null;
    }

    public final void onActivityResume() {
        if (engine != null) {
            engine.resume();
        }
    }

    /**
     * Stops the engine and keeps its position in the item (the session saves it to the history
     * when it is released). exit also closes the player.
     */
    public final void release(boolean exit) {
        if (engine != null) {
            engine.stop();
            if (session != null && session.currentRequest != null) {
                session.currentRequest.position = engine.getPosition();
            }
            engine = null;
        }
        if (exit && view != null) {
            view.exitPlayer();
        }
    }

    /** The first touch closed the first-run guide: playback goes on. */
    public final void onTouchStart() {
        play();
    }

    /** Leaves a prepared engine playing: isPrepared() pauses it, isPlaying() toggles it back on. */
    public final void play() {
        if (engine != null) {
            engine.isPrepared();
            engine.isPlaying();
        }
    }

    public final void beginSeek() {
        if (engine != null) {
            engine.prepareUi();
        }
    }

    @Override
    public final void seekTo(int position) {
        if (engine != null) {
            engine.setPosition(position);
        }
    }

    /** Pauses or resumes; true when it plays now. */
    @Override
    public final boolean isPlaying() {
        return engine != null && engine.isPlaying();
    }

    public final void refreshControl() {
        if (view == null || session == null) {
            return;
        }
        Album album = getCurrentAlbum();
        VideoItem2 source = getCurrentSource();
        boolean playlist = album != null && album.videos.size() > 1;
        view.setControlsState(session.hasCurrent(), session.playlist.previousItem() != null, playlist,
                album != null && album.inFavorites, true, source != null && source.subItems.size() > 1, playlist);
        TopBar topBar = TestPlayer.getTopBar(view.player);
        if (topBar != null && album != null) {
            topBar.showLikeButton();
        }
    }

    // The top bar

    @Override
    public final void goBack() {
        if (view != null) {
            view.player.onBackPressed();
        }
    }

    @Override
    public final void setProgressLevel(int level) {
        seekTo(level);
    }

    @Override
    public final void setVolumeLevel(int level) {
        if (view != null && TestPlayer.getBottomBar(view.player) != null) {
            TestPlayer.getBottomBar(view.player).setIncreaseVol(level - TestPlayer.getBottomBar(view.player).getGestureVol());
        }
    }

    @Override
    public final void setBrightLevel(int level) {
        if (view != null && TestPlayer.getTopBar(view.player) != null) {
            TestPlayer.getTopBar(view.player).applyBrightness(view.player, level);
        }
    }

    @Override
    public final void showEpisodes() {
        if (view != null && TestPlayer.getTopBar(view.player) != null) {
            TestPlayer.getTopBar(view.player).showPlaylist(getCurrentAlbum(), getCurrentSource());
        }
    }

    @Override
    public final void showControls() {
        if (view != null) {
            view.showControls();
        }
    }

    @Override
    public final void hideControls() {
        if (view != null) {
            view.hideControls();
        }
    }

    /** Queues the playing video's download; false when it is local or already downloading. */
    @Override
    public final boolean startDownload() {
        VideoItem2 source = getCurrentSource();
        if (source == null) {
            return false;
        }
        VideoTask task = DownloadTasks.buildVideoTask(source, getCurrentAlbum());
        DownloadManager manager = VideoApplication.getInstance().getDownloadManager();
        if (manager.find(task.getKey()) != null) {
            return false;
        }
        manager.start(task);
        return true;
    }

    @Override
    public final void showBrightnessPanel() {
        showControls();
    }

    @Override
    public final void showResolutions() {
        if (view != null && TestPlayer.getTopBar(view.player) != null) {
            TestPlayer.getTopBar(view.player).showResolutionList(getCurrentSource());
        }
    }

    /** Toggles the album's favourite; true when it is one now. */
    @Override
    public final boolean isFavorite() {
        Album album = getCurrentAlbum();
        if (album == null) {
            return false;
        }
        if (album.inFavorites) {
            AlbumManager.getInstance().removeFavorite(album);
        } else {
            AlbumManager.getInstance().setFavorite(album);
        }
        return album.inFavorites;
    }

    /** An episode picked in the episode list. */
    @Override
    public final void selectItem(int position) {
        Album album = getCurrentAlbum();
        if (album != null && position >= 0 && position < album.videos.size()) {
            session.callback.playRequest((VideoItem2) album.videos.get(position), album);
        }
    }

    // The bottom bar

    @Override
    public final void pauseForSeek() {
        beginSeek();
    }

    @Override
    public final void playNext() {
        session.reloadCurrent();
    }

    @Override
    public final void playPrevious() {
        MediaItem previous = session.playlist.previousItem();
        if (previous != null) {
            session.callback.playRequest(previous, getCurrentAlbum());
        }
    }

    @Override
    public final void previewSeek(int position) {
        if (engine != null) {
            engine.seekTo(position);
        }
    }

    @Override
    public final boolean toggleFullScreen() {
        return engine != null && engine.isSeekable(0, 0);
    }

    // The error view

    /** Plays the current item again, from the position kept when it stopped. */
    @Override
    public final void reload() {
        MediaItem item = getCurrentVideo();
        if (item != null) {
            session.callback.playRequest(item, getCurrentAlbum());
        }
    }

    @Override
    public final void playWebVideo() {
        VideoItem2 source = getCurrentSource();
        if (view != null && source != null && !StringUtils.isEmpty(source.referer)) {
            view.player.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(source.referer)));
        }
    }

    @Override
    public final void playNormal() {
        reload();
    }

    // The definition popup

    @Override
    public final void selectResolution(int index) {
        VideoItem2 source = getCurrentSource();
        if (source == null || index < 0 || index >= source.subItems.size()) {
            return;
        }
        VideoDefinition definition = (VideoDefinition) source.subItems.get(index);
        if (source.videoType != definition.type) {
            source.videoType = definition.type;
            session.messageHandler.sendMessage(session.messageHandler.obtainMessage(5,
                    new MessageData(getCurrentVideo(), getCurrentAlbum())));
        }
    }
}
