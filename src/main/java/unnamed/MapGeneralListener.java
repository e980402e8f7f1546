/*
 * Map library general listener holding a NearbyMapActivity; both the network-state and
 * permission-state callbacks ignore their error codes.
 */
package unnamed;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.video.ui.NearbyMapActivity;

public final class MapGeneralListener implements MKGeneralListener {

	final NearbyMapActivity activity;

	public MapGeneralListener(NearbyMapActivity activity) {
		this.activity = activity;
	}

	public final void onGetNetworkState(int errorCode) {
	}
	
	public final void onGetPermissionState(int errorCode) {
	}
}
