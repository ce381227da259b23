// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout holding marker views, not the real map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	public MapView(Context c) { super(c); }
	public MapView(Context c, AttributeSet a) { super(c, a); }
	public BaiduMap getMap() { return map; }
	public void onPause() {}
	public void onResume() {}
	public void onDestroy() { map.clear(); }
}
