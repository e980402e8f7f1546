/*
 * Called when a location report finishes. It drops from the manager's reportTasks every
 * LocationReporter whose reportTime equals the reported time. Matches are gathered first and
 * removed afterwards under the list's lock, so the iterator never sees the list change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

// Removes finished report tasks by their start time
final class TaskListener implements ReportCallback {
	final AlbumManager owner;
	
	TaskListener(AlbumManager manager) {
		owner = manager;
	}
	
	@Override
	public final void onReported(long reportTime) {
		ArrayList matched = 
		    new ArrayList();
		synchronized (owner.reportTasks) {
		    Iterator iter = owner.reportTasks.iterator();
		    while (iter.hasNext()) {
		        LocationReporter reporter = (LocationReporter)(iter.next());
		        if (reportTime == reporter.reportTime) {
		            matched.add(reporter);
		        }
		    }
		    owner.reportTasks.removeAll(matched);
		}				
	}
}
