/*
 * Callback that reports a task's video name and status codes and supplies the album to play.
 */
package unnamed;

public interface TaskCallback
{
	public void showVideoName(String videoname);
	public void showStatus(String url, int status);
	public Album getPlayInfo();
}
