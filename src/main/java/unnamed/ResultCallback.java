package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;

/**
 * Passes network results to the owner's listener and turns a failed parse into PARSE_EXCEPTION.
 */
final class ResultCallback implements HttpCallBack {
	final NearbyHotspotRequest owner;
	
	ResultCallback(NearbyHotspotRequest owner) {
		super();
		this.owner = owner;
	}

	
	@Override
	public void onStart() {
		 owner.setCancelled(true);
	}

	@Override
	public void onSuccess(HttpTask task, HttpResponse response) {
		if (owner.parseResponse(response)) {
            owner.listener.onSuccess(task);
        } else {
            owner.listener.onFailure(task, EXCEPTION_TYPE.PARSE_EXCEPTION);
        }
		
		// The cancelled flag is cleared only after the listener has run.
		owner.setCancelled(false);
	}

	@Override
	public void onFailure(HttpTask task, EXCEPTION_TYPE type,
			Exception exception) {
		if (this.owner.listener != null) {
            this.owner.listener.onFailure(task, type);
        }
		
		owner.setCancelled(false);
	}

}
