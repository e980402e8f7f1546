/*
 * Speed sample spanning start to end; getDuration returns end minus start.
 */
package unnamed;

import java.util.List;

public final class SpeedSample {
	private long start;
	private long end;
	public List samples;
	public int index;

	public final long getDuration() {
		return this.end - this.start;
	}
}
