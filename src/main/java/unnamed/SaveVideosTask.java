/*
 * Sets each video's collected flag from the collect manager's answer for its album and copies it
 * to the album. It then sends message 5 to the presenter's handler, holding the list's lock
 * throughout.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class SaveVideosTask extends AsyncWorkTask {
	final VideoListPresenter presenter;
	private final List videos;

	SaveVideosTask(VideoListPresenter presenter, List videos) {
		super();
		this.presenter = presenter;
		this.videos = videos;
	}

	public final void work() {
		synchronized (videos) {
			Iterator iterator = videos.iterator();

			while (iterator.hasNext()) {
				VideoItem video = (VideoItem) iterator.next();
				video.collected = presenter.dataManager
						.isCollected(video.album);

				video.album.inFavorites = video.collected;
			}

			presenter.handler.sendEmptyMessage(5);
		}
	}
}
