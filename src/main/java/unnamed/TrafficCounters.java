/*
 * Mutable pair of byte counts, one for data received and one for data sent.
 */
package unnamed;

public final class TrafficCounters {
	public long bytesReceived;
	public long bytesSent;
}
