package unnamed;

/**
 * Receives the reportTime given to LocationReporter once a successful fix has been handled.
 */
public interface ReportCallback {
	void onReported(long reportTime);
}
