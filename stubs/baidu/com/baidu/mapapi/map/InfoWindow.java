// Stand-in for the Baidu map SDK's InfoWindow: a View shown over the MapView.
package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;
	public InfoWindow(View view, LatLng position, int yOffset) { this.view = view; }
}
