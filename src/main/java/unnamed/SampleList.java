/*
 * Holds SpeedSample objects read by position. getSample casts each element, so the list must
 * contain only SpeedSample values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SampleList {
	List samples = new ArrayList();

	SampleList() {
	}

	public final SpeedSample getSample(int index) {
		return (SpeedSample) samples.get(index);
	}

	public final int getSampleCount() {
		return samples.size();
	}
}
