package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;
import com.baidu.video.player.TaskHandler.State;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Drives one playback: takes a request, finds or resolves its source and hands paths to the player
 * view through the message handler. View calls are made only from PlayHandler.
 */
public final class PlayRequestSession {

	MessageHandler handler = new PlayHandler(this);
	boolean started = false;
	public PlayRequest request = null;
	PlayOptions options = null;
	private ResolutionLoader resolver = null;
	TaskHandler taskHandler = null;
	PlayQueue queue = null;
	PlayerView playerView = null;
	public boolean ready = false;
	public String currentUrl = null;
	public Context context = null;

	AsyncTask resolveTask = null;
	private AsyncTask localTask = null;
	private LoaderListener loaderListener = new LoaderListenerImpl(this);
	private TaskListener taskListener = new TaskListenerImpl(this);
	BroadcastReceiver mediaReceiver = new MediaReceiver(this);
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	public PlayRequestSession(PlayerView playView) {

		context = VideoApplication.getInstance();

		playerView = playView;
		resolver = new ResolutionLoader(loaderListener);

		taskHandler = new TaskHandler(taskListener);
		queue = new PlayQueue();
	}
	
	public final void play(PlayRequest request, PlayOptions options) {
		
		if (request != null) {
			startRequest(request, options);
		} else {
			sendState(1);
		}
	}
	
	final void startRequest(PlayRequest request, PlayOptions options) {
		
		Log.i(getClass().getName(), "request ");
		// From here on the queue's returned request and options are the current ones; later steps
		// read these fields, not the arguments.
		this.request = queue.setRequest(request);
		this.options = queue.setOptions(options);
		queue.begin();
		// A local request plays only if its path is non-empty and the file exists, otherwise state
		// 6 is sent. The start-play event is posted in both cases.
		if ( this.request.isLocal()) {
			
		    String localPath = this.request.getLocalItem().getPath();
		    Log.i(getClass().getName(), "want play local video "+localPath );
		    if( !StringUtils.isEmpty(localPath) && new File(localPath).exists() ){
		        playLocal(localPath);
		    } else {
		        sendState(6);
		    }
		    postEvent(EventId.eStartPlay);
		} else {
			// Every other request goes to LocalPlayTask on a background thread.
			localTask = new LocalPlayTask(this);
			localTask.execute();
		}
	}

	/**
	 * Each unregister is wrapped on its own because unregisterReceiver throws when the receiver
	 * was never registered, and registration only happens after onResolved queues messages 11 and
	 * 12.
	 */
	public final void destroy() {
	    
		Log.i(getClass().getName(), "destroy");
		if (localTask != null) {
			localTask.cancel(true);
		}
		localTask = null;
		if (resolveTask != null) {
		    resolveTask.cancel(true);
        }
        resolveTask = null;
        
        try {
            context.unregisterReceiver(mediaReceiver);//移除广播监听
        } catch(Exception e) {
            e.printStackTrace();
        }
        // A null receiver makes PlayHandler skip registration if message 12 or 11 arrives after
        // destroy.
        mediaReceiver = null;
        try {
            context.unregisterReceiver(connectivityReceiver);//移除广播监听
        } catch(Exception e) {
            e.printStackTrace();
        }
        connectivityReceiver = null;
        
		resolver.cancel();
		queue.release();
		taskHandler.stopTask();
		if (handler != null) {
			handler.removeAll();
		}
		postEvent(EventId.eStopPlay);
	}

	/**
	 * Does nothing when the queue has no next request. When both the current and the next request
	 * are non-local, the next one keeps the current definition.
	 */
	public final void replay() {
		
		PlayRequest request = null;
		request = queue.nextRequest();
		if (request != null) {
			if ( !request.isLocal() && !this.request.isLocal()) {
				request.getVideoInfo().definition = this.request.getVideoInfo().definition;
			}
			playerView.play(request, options);
		}
	}

	public final boolean hasPendingRequest() {

		return queue.nextRequest() != null;
	}
	
	/**
	 * Called from ResolveTask's worker thread, which is why playback goes through playLocal and
	 * playRemote. These switch to the main thread.
	 */
	final void onResolved() {
		
		boolean local = false;
		VideoInfo info = request.getVideoInfo();
		
    	if (info.siteType == 6) {
    		ToastUtils.cancel(context);
            ToastUtils.show(context, "播放影音版影片");
    		// With an empty list, adding 2 and then 96 gives [96, 2]. A definition of 0 defaults
    		// to 96, and only 96 plays the proxy url.
    		addStreamEntry(2, info.url, info);
    		String proxyUrl = ProxyUrlBuilder.build(info);
    		if (! StringUtils.isEmpty(proxyUrl)) {
    			if (request.getVideoInfo().definition == 0) {
    				request.getVideoInfo().definition = 96;
    			}
    			addStreamEntry(96, null, request.getVideoInfo());
    			if (request.getVideoInfo().definition == 96) {
    			    playRemote(proxyUrl);
    			    taskHandler.current = null;
    			}
    		}
    	} else {
            ToastUtils.cancel(context);
            ToastUtils.show(context, "播放正版影片");
    		TaskHandler.State state = taskHandler.state;
    		// Only these two task states start playback here. Any other state still gets messages
    		// 13, 11 and 12 below.
    		if (state == TaskHandler.State.BigSiteStream || state == TaskHandler.State.BigSitePart) {
                // An empty url shows the resolving state and asks the resolver to load; the result
                // comes back through loaderListener.
                if (StringUtils.isEmpty( info.url ) ) {
                    if (handler != null) {
                        handler.sendMessage(8);
                    }
                    resolver.load(info);
                } else {
                    // The url is played as remote only when it equals some stream entry's playUrl;
                    // otherwise it is handed to playLocal.
                    ArrayList localList = info.streams;
                    if (localList != null) {
                        for (int i = 0; i < localList.size(); i++) {
                            if (!info.url.equals(((StreamEntry) localList.get(i)).playUrl))
                                continue;
                            local = true;
                            break;
                        }
                    }
                    if (local) {
                        playRemote(info.url);
                    } else {
                        playLocal(info.url);
                    }
                }
    		}
    	}
		// Queued in this order whatever branch ran: 13 starts the task handler, then 11 and 12
		// register the connectivity and media receivers.
		if (handler != null) {
    		handler.sendMessage(13);
			handler.sendMessage(11);
			handler.sendMessage(12);
    	}
		postEvent(EventId.eStartPlay);
	}

	// True when the current request plays from local storage, fully or in part.
	final boolean isLocalPlay() {
		return request.isLocal() || taskHandler.state == TaskHandler.State.BigSiteLocal
				|| taskHandler.state == TaskHandler.State.BigSitePart
				|| taskHandler.state == TaskHandler.State.SmallSiteLocal
				|| taskHandler.state == TaskHandler.State.SmallSitePart;
	}

	/**
	 * On the main thread message 1 is sent directly; elsewhere a runnable is posted through
	 * ThreadHelper.
	 */
	final void playLocal(String path) {

		ThreadHelper.getInstance();
		if (ThreadHelper.isMainThread()) {//if is Main Thread
			if (handler != null) {
				handler.sendMessage( handler.obtainMessage(1, path) );
			}
		} else {//回调出去 传递到Msg中 dealwith 
			ThreadHelper.getInstance().post( new LocalPlayRunnable(this, path) );
		}
	}

	final void playRemote(String path) {

		ThreadHelper.getInstance();
		if (ThreadHelper.isMainThread()) {
			if (handler != null) {
				handler.sendMessage( handler.obtainMessage(4, path) );
			}
		} else {//回调出去
			ThreadHelper.getInstance().post( new RemotePlayRunnable(this, path) );
		}
	}

	/**
	 * The state travels in arg1 of message 2, which PlayHandler passes to playerView.onState.
	 */
	final void sendState(int state) {

		if (handler != null) {
			handler.sendMessage( handler.obtainMessage(2, state, 0) );
		}
	}

	final void postEvent(EventId eventId) {

		EventBus2 bus = EventBus2.getInstance();
		PlayEvent event = new PlayEvent(request);
		bus.post(eventId, event);
	}

	/**
	 * Does nothing if an entry with this definition already exists; otherwise the new entry is
	 * prepended. info.streams must be non-null.
	 */
	private static void addStreamEntry(int defi, String url, VideoInfo info) {

		ArrayList list = info.streams;
		Iterator iterator = list.iterator();
		StreamEntry entry = null;
		while (iterator.hasNext()) {
			entry = (StreamEntry) iterator.next();
			if (entry.definition != defi) {
				continue;
			}
			return;
		}
		entry = new StreamEntry();
		entry.url = url;
		entry.definition = defi;
		list.add(0, entry);
	}
}
