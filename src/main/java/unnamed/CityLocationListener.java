/*
 * Receives location fixes and keeps the first complete one, meaning a city plus a numeric
 * longitude and latitude. That fix goes into the activity's settings when settings exist, and then
 * the client is stopped and the activity's listener is unregistered. Incomplete fixes are ignored,
 * so listening goes on until a usable one arrives.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;

public final class CityLocationListener implements BDLocationListener {
	final VideoActivity activity;
	
	public CityLocationListener(VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceiveLocation(BDLocation location) {
		if ((location != null) && (location.getCity() != null) && 
				(!Double.isNaN(location.getLongitude())) && (!Double.isNaN(location.getLatitude()))) {
			if (VideoActivity.getSettings(this.activity) != null) {
				// Every occurrence of the city_filter string resource is removed from the city
				// name before it is saved.
				VideoActivity.getSettings(this.activity).setCurrentLocation(location.getCity().replace(this.activity.getString(R.string.city_filter), ""));
				VideoActivity.getSettings(this.activity).setCurrentCoord(new LatLng(location.getLongitude(), location.getLatitude()));
			}
			// one valid fix is enough, stop listening
			this.activity.locationClient.stop();
			this.activity.locationClient.unRegisterLocationListener(this.activity.locationListener);
		} 
	}

	@Override
	public final void onReceivePoi(BDLocation location) {
		// POI results are ignored.
		return;
	}
}
