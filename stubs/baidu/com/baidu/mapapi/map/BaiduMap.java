// Stand-in for the Baidu map SDK's BaiduMap: markers are small clickable Views (contentDescription = title) in the MapView.
package com.baidu.mapapi.map;

import android.view.*;
import android.widget.FrameLayout;
import com.baidu.mapapi.model.LatLng;
import java.util.*;

public class BaiduMap {
	public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
	private final MapView view;
	private final List<View> markers = new ArrayList<>();
	private View info;
	private MyLocationData loc;
	private OnMarkerClickListener listener;
	BaiduMap(MapView view) { this.view = view; }
	/**
	 * These do nothing here, whereas the Baidu SDK moves the map view and shows the location
	 * layer.
	 */
	public void setMapStatus(MapStatusUpdate u) {}
	public void animateMapStatus(MapStatusUpdate u) {}
	public void setMyLocationEnabled(boolean on) {}
	public void setMyLocationData(MyLocationData d) { loc = d; }
	public MyLocationData getLocationData() { return loc; }
	public void setOnMarkerClickListener(OnMarkerClickListener l) { listener = l; }
	public void clear() {
		for (View m : markers) view.removeView(m);
		markers.clear();
		hideInfoWindow();
	}
	public void showInfoWindow(InfoWindow w) {
		hideInfoWindow();
		info = w.view;
		if (info.getParent() != null) ((ViewGroup) info.getParent()).removeView(info);
		view.addView(info, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
	}
	public void hideInfoWindow() {
		if (info != null) view.removeView(info);
		info = null;
	}
	public Marker addMarker(LatLng position, String title) {
		Marker m = new Marker(position, title);
		View v = new View(view.getContext());
		v.setBackgroundColor(0xFFE53935);
		v.setContentDescription(title);
		v.setOnClickListener(x -> { if (listener != null) listener.onMarkerClick(m); });
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(24, 24);
		int i = markers.size();
		lp.leftMargin = 8 + 32 * (i % 10);
		lp.topMargin = 8 + 32 * (i / 10);
		markers.add(v);
		view.addView(v, lp);
		return m;
	}
}
