/*
 * Callback receiving the FilmTimes whose buy button was tapped in MovieTimeAdapter.
 */
package unnamed;

import com.baidu.video.model.movie.FilmTimes;

public abstract interface PlayTimeClickListener {
	public abstract void onPlayTimeClick(FilmTimes times);
}
