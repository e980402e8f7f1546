package com.baidu.video.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.movie.R;

import unnamed.MapGeneralListener;

/**
 * The radar's map tab. NearbyFragment runs it inside its map container (LocalActivityManager) and
 * works its views: the map (bmapView) and the refresh button (refresh_view). The map engine's
 * network and permission reports go to MapGeneralListener.
 */
public class NearbyMapActivity extends Activity {
    MapGeneralListener generalListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_map);
        generalListener = new MapGeneralListener(this);
    }
}
