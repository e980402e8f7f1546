/*
 * Reacts to connectivity broadcasts by changing the shared TransferQueue. When started tasks
 * exist, a lost link resets the limiter and calls limit(). A new link cancels notifications or
 * tasks depending on the wifiOnly flag. All state lives in the queue given to the constructor and
 * in static TaskManager fields.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Network state listener<br>
 * Restart or cancel all tasks if network state changed
 */
final class NetworkChangeReceiver extends BroadcastReceiver
{
	NetworkChangeReceiver(TransferQueue manager)
	{
		this.manager = manager;
	}
	final TransferQueue manager;
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Log.i(this.getClass().getName(), "onReceive");

		NetworkInfo networkInfo;
		// The no-connectivity extra is checked first; when it is false, the network-info extra
		// picks the branch, and a missing info object leads to no action.
		if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
		{
			Log.i(this.getClass().getName(), "EXTRA_NO_CONNECTIVITY");
			if (manager.getStartQueueTaskCount() > 0)
			{
				manager.limiter.reset();
				manager.limit();
			}
		} else
		{
			if((networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO)) != null)
			{
				if(networkInfo.isConnected() )
				{
					if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) 
					{
						Log.i(this.getClass().getName(), "TYPE_WIFI CONNECTED" );
						if(manager.wifiOnly)
						{
							// With wifiOnly set, a Wi-Fi connection clears every notification
							// before the limiter's initial state may be restarted.
							TransferQueue.taskManager.getNotifier().cancelAll();
							// restart the limiter's initial state only if it is the current one
							if (manager.limiter.currentState == manager.limiter.initialState)
							{
								manager.limiter.initialState.start();
							}
						}
					}
					else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
					{
						Log.i(this.getClass().getName(), "TYPE_MOBILE CONNECTED");
						if(manager.wifiOnly)
						{
							// With wifiOnly set, a mobile link cancels tasks at once without
							// notification; otherwise started tasks are limited first and then
							// cancelled the same way.
							TransferQueue.taskManager.cancelWithoutNotification();
						}
						else if (manager.getStartQueueTaskCount() > 0)
						{
							manager.limiter.reset();
							manager.limit();
							TransferQueue.taskManager.cancelWithoutNotification();
						}
					}
				}
				else
				{
					
					if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
					{
						Log.i(this.getClass().getName(), "TYPE_WIFI DISCONNECTED");
						if (manager.getStartQueueTaskCount() > 0)
						{
							manager.limiter.reset();
							manager.limit();
							// The two disconnect branches differ only in this flag: Wi-Fi loss
							// sets paused to true, mobile loss sets it to false.
							manager.paused = true;
						}
					}
					else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
					{
						Log.i(this.getClass().getName(), "TYPE_MOBILE DISCONNECTED");
						if (manager.getStartQueueTaskCount() > 0)
						{
							manager.limiter.reset();
							manager.limit();
							manager.paused = false;
						}
					}
				}
			}
		}
	}
}
