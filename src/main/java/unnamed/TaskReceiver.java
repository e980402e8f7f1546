/*
 * Follows the handler's current video task. A task read from the "videotask" extra is ignored
 * unless its key is non-blank and equal to the handler's task key. The "videotask_notify" code
 * then selects the action. Code 5 reports the name, code 4 stores the task and reports an error
 * status, and code 1 stores the task and then starts p2p playback or reports status 250.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.video.download.task.VideoTask;
import com.baidu.video.player.TaskHandler;

public final class TaskReceiver extends BroadcastReceiver
{
	final TaskHandler handler;
	
	public TaskReceiver(final TaskHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		final VideoTask task = (VideoTask)intent.getParcelableExtra("videotask");
		
		if ((task != null) && (task.getKey() != null) && (task.getKey().trim().length() > 0)
			&& (this.handler.task != null))
		{
			// A missing notify extra is treated as 5, the create case.
			final int notify = intent.getIntExtra("videotask_notify", 5);
			
			if (task.getKey().equals(this.handler.task.getKey()))
			{
				switch (notify)
				{
					case 5:
						
						Log.i(getClass().getName(), "Create");
						Log.i(this.handler.getClass().getName(), "onTaskCreate");
						
						if (this.handler.callback != null)
						{
							this.handler.callback.showVideoName(task.getName());
						}
						
						break;
						
					case 4:
						
						Log.i(getClass().getName(), "Error");	
						Log.i(this.handler.getClass().getName(), "onTaskError");
						this.handler.task = task;
						
						// Error code 2 gets its own status, 251, instead of 202.
						if (task.getErrorCode() == 2)
						{
							if (this.handler.callback != null)
							{
								this.handler.callback.showStatus("", 251);
							}
						}
						else
						{
							final int errorCode = task.getErrorCode();
							Log.i(this.handler.getClass().getName(), "onError " + errorCode);
							
							// error codes are reported offset by 200
							if (this.handler.callback != null)
							{
								this.handler.callback.showStatus("", errorCode + 200);
							}
						}
						
						break;
						
					case 1:
						
						Log.i(getClass().getName(), "Start");
						Log.i(this.handler.getClass().getName(), "onTaskPlay");
						this.handler.task = task;
						
						if (this.handler.task.getHandle() != 0L)
						{
							this.handler.startPlay(String.format("p2p://%d", Long.valueOf(this.handler.task.getHandle())));
						}
						else if (this.handler.callback != null)
						{
							this.handler.callback.showStatus("", 250);
						}
						
						break;
						
					default:
						
						break;
				}
			}
		}
	}
}
