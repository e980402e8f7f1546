/*
 * Starts a location report for the album's current video on AsyncTask's background thread. It
 * registers a LocationReporter stamped with the current time in the manager's reportTasks, then
 * starts that reporter's LocationThread. TaskListener later removes it by that time stamp.
 */
package unnamed;

import android.os.AsyncTask;

final class ReportTask extends AsyncTask {
	final AlbumManager owner;
	private final Album task;
	
	ReportTask(AlbumManager manager, Album downloadtask) {
		owner = manager;
		task = downloadtask;
	}

	@Override
	protected final Object doInBackground(Object... args) {			
	    LocationReporter reportTask = new LocationReporter(task.currentVideo, owner.taskCallback, System.currentTimeMillis());
	    
	    synchronized (owner.reportTasks) {
	        owner.reportTasks.add(reportTask);
	    }
	    reportTask.locationThread = new LocationThread(reportTask, "handler");
	    reportTask.locationThread.start();
	    
	    return args;
	}
}
