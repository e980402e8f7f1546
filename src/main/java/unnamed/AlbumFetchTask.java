/*
 * Looks up the album for the selection's id and passes the result to the controller's handler as
 * message 2, with the album as the message object.
 */
package unnamed;

import android.os.Message;

final class AlbumFetchTask extends AsyncWorkTask {
	final VideoDetailController manager;
	private final AlbumInfo selection;
	
	AlbumFetchTask(VideoDetailController manager, AlbumInfo selection) {
		this.manager = manager;
		this.selection = selection;
	}
	
	@Override
	public final void work() {
		Album album = AlbumManager.getInstance().findByAlbumId(this.selection.getId());
		this.manager.handler.sendMessage(Message.obtain(this.manager.handler, 2, album));
	}
}
