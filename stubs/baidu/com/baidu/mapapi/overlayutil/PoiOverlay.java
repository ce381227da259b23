// Stand-in for the Baidu demo overlay util's PoiOverlay: one marker per POI of a PoiResult.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.*;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import java.util.*;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private final Map<Marker, Integer> index = new HashMap<>();
	private PoiResult result;
	public PoiOverlay(BaiduMap map) { this.map = map; }
	public void setData(PoiResult r) { result = r; }
	public void addToMap() {
		if (result == null) return;
		List<PoiInfo> l = result.getAllPoi();
		for (int i = 0; i < l.size(); i++) index.put(map.addMarker(l.get(i).location, l.get(i).name), i);
	}
	/**
	 * Only centres on the first POI, while the Baidu overlay util zooms to fit all markers.
	 */
	public void zoomToSpan() {
		List<PoiInfo> l = result == null ? List.of() : result.getAllPoi();
		if (!l.isEmpty()) map.setMapStatus(MapStatusUpdateFactory.newLatLng(l.get(0).location));
	}
	public PoiResult getPoiResult() { return result; }
	public boolean onPoiClick(int index) { return false; }
	public boolean onMarkerClick(Marker m) {
		Integer i = index.get(m);
		return i != null && onPoiClick(i);
	}
}
